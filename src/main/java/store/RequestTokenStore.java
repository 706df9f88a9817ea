package store;

/**
 * Values JS hands over for later native screens: the pending course info that RoomLauncher
 * consumes. The download request token is taken and dropped.
 */
public class RequestTokenStore {
    private static final RequestTokenStore instance = new RequestTokenStore();

    private String courseInfo;

    public static RequestTokenStore getInstance() {
        return instance;
    }

    /**
     * Nothing reads the download request token, so it isn't kept.
     */
    public void setRequestToken(String requestToken) {
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(String courseInfo) {
        this.courseInfo = courseInfo;
    }
}
