package cn.com.elrotor.mobile.xhnmedia.witness.detail.controller

import android.content.Context
import com.dueeeke.videoplayer.controller.BaseVideoController

/**
 * The player's controller for the full-screen pages: it draws nothing itself; each page's
 * WitnessDetailViewV2, added as its component, shows the states and takes the taps.
 */
class TikTokController(context: Context) : BaseVideoController(context)
