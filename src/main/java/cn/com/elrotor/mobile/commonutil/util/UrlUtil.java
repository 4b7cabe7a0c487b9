/*
 * Derives a key for a page address: its id query parameter if it has one, otherwise the address
 * without query or fragment. null gives the empty string.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.net.Uri;

/**
 * Keys of a web page's address: what its favourite is stored under.
 */
public class UrlUtil {

    /**
     * The page's id parameter, or else its address without the query.
     */
    public static String getPageId(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        // Opaque URIs such as mailto: throw on getQueryParameter, so only hierarchical ones are
        // asked.
        String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
        return id != null ? id : getUrlKey(url);
    }

    /**
     * The address without its query and fragment.
     */
    public static String getUrlKey(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        // The cut is made at whichever of ? or # comes first: for a/b#x?y the # wins, giving a/b.
        for (char c : new char[]{'?', '#'}) {
            int i = url.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return url.substring(0, end);
    }
}
