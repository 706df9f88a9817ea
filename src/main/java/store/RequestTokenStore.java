/*
 * A process-wide holder of two plain strings, set and read through the shared instance. Nothing is
 * persisted, so both start out null and are null again after the process restarts.
 */
package store;

/**
 * Values JS hands over for later native screens: the pending course info that RoomLauncher
 * consumes, and the download request token.
 */
public class RequestTokenStore {
    private static final RequestTokenStore instance = new RequestTokenStore();

    private String courseInfo;
    private String requestToken;

    public static RequestTokenStore getInstance() {
        return instance;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(String courseInfo) {
        this.courseInfo = courseInfo;
    }
}
