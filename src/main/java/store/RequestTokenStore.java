package store;

/**
 * Values JS hands over for later native screens: the download request token and the pending course
 * info that RoomLauncher consumes.
 */
public class RequestTokenStore {
    private static final RequestTokenStore instance = new RequestTokenStore();

    private String requestToken;
    private String courseInfo;

    public static RequestTokenStore getInstance() {
        return instance;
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
