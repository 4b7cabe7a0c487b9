/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served): the picker's colours; the
 * system's picker that the stand-in uses has its own.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
