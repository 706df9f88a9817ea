/*
 * Holds one update offer as read-only fields: version code and name, notes, apk url, and the
 * forced and ignorable flags.
 */
package app.http;

/**
 * The update info the update host answers with: the offered version, its notes, where its apk is
 * and whether it must be installed ({@link #isForced()}) or may be ignored.
 */
public class Request {
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String updateUrl;
    private boolean forced;
    private boolean ignorable;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isForced() {
        return forced;
    }

    /**
     * Same value as isForced, under a second name.
     */
    public boolean isForceUpdate() {
        return isForced();
    }

    public boolean isIgnorable() {
        return ignorable;
    }
}
