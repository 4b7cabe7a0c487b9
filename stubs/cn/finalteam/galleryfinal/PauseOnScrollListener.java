/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served): whether the library's own
 * gallery pauses loading thumbnails while it scrolls or flings; the system's picker that the
 * stand-in uses has no such setting.
 */
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {
    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
    }
}
