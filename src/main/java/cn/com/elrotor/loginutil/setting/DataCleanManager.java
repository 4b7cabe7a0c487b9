/*
 * Measures and empties the app's cache directories. getTotalCacheSize adds up the file sizes under
 * the internal and external cache, walking each tree recursively, and formats the sum.
 * clearAllCache deletes everything below those directories and below any extra paths the caller
 * names. The directories themselves are kept; only their contents go.
 */
package cn.com.elrotor.loginutil.setting;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache on the device: its size, and deleting it.
 */
public class DataCleanManager {

    /**
     * The size of the app's internal and external cache, e.g. "0K", "12.50KB", "3.20MB".
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable, and sizeOf
        // counts that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes the app's internal and external cache and everything in the given folders.
     */
    public static void clearAllCache(Context context, String... folders) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        for (String folder : folders) {
            deleteContents(new File(folder));
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The child is emptied first because File.delete cannot remove a directory that still
            // holds entries.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Units step by 1024. For example, 1536 bytes is 1.5 KB, shown as "1.50KB"; 3,355,443 bytes is
     * 3276.8 KB, which is over 1023, so it shows as "3.20MB". Anything under 1024 bytes is "0K".
     */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
