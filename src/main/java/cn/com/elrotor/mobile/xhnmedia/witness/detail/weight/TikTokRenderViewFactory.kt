/*
 * Gives the player a new TextureRenderView each time it needs a render surface. create() is a
 * static shorthand for building the factory, so Java code can call it without naming the
 * companion.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.weight

import android.content.Context
import com.dueeeke.videoplayer.render.IRenderView
import com.dueeeke.videoplayer.render.RenderViewFactory
import com.dueeeke.videoplayer.render.TextureRenderView

/**
 * The player's render view for the full-screen pages: a texture view filling its page.
 */
class TikTokRenderViewFactory : RenderViewFactory() {
    override fun createRenderView(context: Context): IRenderView = TextureRenderView(context)

    companion object {
        @JvmStatic
        fun create() = TikTokRenderViewFactory()
    }
}
