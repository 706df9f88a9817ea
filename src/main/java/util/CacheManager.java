/*
 * Works on the context's internal and external cache directories, either of which may be null.
 * getCacheSize walks them recursively and sums file lengths; clearCache recursively deletes their
 * contents.
 */
package util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's cache: its internal and external cache directories.
 */
public class CacheManager {

    /**
     * Deletes everything in the cache directories (the directories themselves stay).
     */
    public static void clearCache(Context context) {
        for (File dir : dirs(context)) {
            // A null external directory, or one that can't be listed, is skipped.
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    /**
     * The size of the cache directories, formatted for display (e.g. "1.50 kB").
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : dirs(context)) {
            size += sizeOf(dir);
        }
        return Formatter.formatFileSize(context, size);
    }

    private static File[] dirs(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long sizeOf(File file) {
        // A missing file counts as 0, and a directory that can't be listed adds nothing.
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

    private static void delete(File file) {
        // Children go first, since File.delete only removes an empty directory. A failed delete is
        // ignored and leaves the file in place.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
