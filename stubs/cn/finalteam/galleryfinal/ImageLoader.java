/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served): how the library's own gallery
 * loads thumbnails; the system's picker that the stand-in uses loads its own.
 */
package cn.finalteam.galleryfinal;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
}
