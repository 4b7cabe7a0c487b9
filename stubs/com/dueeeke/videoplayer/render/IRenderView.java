/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer), not served by any registry: the view a video
 * is drawn on.
 */
package com.dueeeke.videoplayer.render;

import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public interface IRenderView {
    void attachToPlayer(AbstractPlayer player);

    View getView();
}
