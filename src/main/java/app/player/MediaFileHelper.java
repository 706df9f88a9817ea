package app.player;

import android.text.TextUtils;

import com.dranevia.helper.FileOpenHelper;

public class MediaFileHelper {
    /**
     * Get file extension from full file name
     *
     * @param fullName full file name
     * @return file extension
     */
    public static String getFileExtension(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            return "";
        }
        // Only the part after the last slash is searched, so "a.b/c" yields "" rather than "b/c".
        int lastSlashPosition = fullName.lastIndexOf('/');
        if (lastSlashPosition != -1) {
            fullName = fullName.substring(lastSlashPosition + 1);
        }
        int lastDot = fullName.lastIndexOf('.');
        // Text after the last dot: "x.tar.gz" gives "gz", and "x." gives "".
        return lastDot >= 0 ? fullName.substring(lastDot + 1) : "";
    }

    /**
     * check file is media file by mime type
     * @param filePath file path
     * @return true if is media file, false if not
     */
    public static boolean isMediaFile(String filePath) {
        String fileExtension = getFileExtension(filePath);
        String mimeType = FileOpenHelper.getMimeType(fileExtension);

        // Any MIME type containing "video" or "audio" counts as media.
        return mimeType.contains("video") || mimeType.contains("audio");
    }
}
