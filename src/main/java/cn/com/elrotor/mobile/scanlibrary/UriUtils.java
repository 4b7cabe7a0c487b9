/*
 * Finds a readable path for an album pick in three tries: a file URI's own path, then the media
 * store's DATA column, and last a byte copy into the cache directory. Each step returns as soon as
 * it has a path. Null means there was no URI or the stream could not be opened or read.
 */
package cn.com.elrotor.mobile.scanlibrary;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file of an image picked from the album.
 */
public class UriUtils {

    /**
     * The path of the picked image: the file itself, the media store's record of it, or else a
     * copy in the app's cache; null when it can't be read.
     */
    public static String getImagePath(Context context, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // A row whose DATA value is null falls through to the copy.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no such column: the picker's provider is not the media store
        }
        // Every copy uses this one name, so a later pick overwrites the file of an earlier one.
        File copy = new File(context.getCacheDir(), "scan_picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
