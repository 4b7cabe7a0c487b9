/*
 * Wraps a Witness with a mutable checked flag; the row's check box writes it, and the presenter
 * reads it to count, check all and delete.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage.item;

import cn.com.elrotor.mobile.common.beans.Witness;

/**
 * One of one's own videos in the manage list, and whether it is checked for deletion.
 */
public class WitnessManageVideoItem {
    public final Witness witness;
    public boolean checked;

    public WitnessManageVideoItem(Witness witness) {
        this.witness = witness;
    }
}
