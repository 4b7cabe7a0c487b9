/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer), not served by any registry: makes a VideoView's
 * render view.
 */
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
