/*
 * Maps a file extension to a MIME type for opening downloads.
 */
package com.dranevia.helper;

import android.webkit.MimeTypeMap;

/**
 * File helpers for opening downloaded files.
 */
public class FileOpenHelper {
    /**
     * The MIME type of a file extension, or the any-type wildcard when it is unknown; never null.
     */
    public static String getMimeType(String extension) {
        // Lowercased first, so "PDF" finds the same type as "pdf"; null goes straight to the
        // fallback.
        String type = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type != null ? type : "*/*";
    }
}
