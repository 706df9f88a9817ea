package textutil;

/**
 * A title for a video that has none: the file name at the end of its URL.
 */
public final class TitleUtils {

    private TitleUtils() {
    }

    public static String getTitle(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
