/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served): whether the library's own
 * gallery pauses loading thumbnails while it scrolls or flings.
 */
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }
}
