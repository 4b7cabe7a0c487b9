/*
 * Receives the confirm tap of WitnessDeleteDialog; cancel never reaches it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views

interface WitnessDeleteDialogCallback {
    fun onConfirm()
}
