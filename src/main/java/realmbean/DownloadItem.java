/*
 * Realm-persisted state of one download: its identity and owner, what kind of file it is and where
 * it comes from, its folder and chapter, and live progress counters. Records are keyed by id. The
 * fields uid, fileUrl and videoId are indexed for faster equality queries. The folder and chapter
 * fields are links to separate Realm objects, not embedded copies.
 */
package realmbean;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * One download record. status: 1 done, 2 downloading, 3 waiting, 4 paused, 5 failed. type is a
 * {@code DownloadManager.DownloadItemType} value.
 */
public class DownloadItem extends RealmObject {
    /**
     * Codes for the status field. A new object starts with status 0, which matches none of them.
     */
    public static final int STATUS_COMPLETE = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAITING = 3;
    public static final int STATUS_PAUSE = 4;
    public static final int STATUS_ERROR = 5;

    /**
     * Primary key, so each id names at most one stored record. It must be set before the object
     * first becomes managed by Realm, because a primary key can't be changed afterwards.
     */
    @PrimaryKey
    private String id;
    @Index
    private String uid;
    private int type;
    private int status;
    private String downloadClassification;
    private int courseType;
    private int sourceType;
    private String groupId;
    /**
     * A link, so several items can point at one DownloadParent row, which is identified by its
     * primary key folderId.
     */
    private DownloadParent folder;
    /**
     * Chapter has no primary key, so rows of equal chapterId are not merged.
     */
    private Chapter chapter;
    private String fileName;
    private String fileExtension;
    @Index
    private String fileUrl;
    @Index
    private long videoId;
    private String token;
    private String extraInfo;
    private String path;
    private long index;
    private int progress;
    private long downloadedSize;
    private long totalSize;
    private long speed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the raw int with no check against the DownloadItemType values.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes any int without checking it against the STATUS_ constants.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getDownloadClassification() {
        return downloadClassification;
    }

    public void setDownloadClassification(String downloadClassification) {
        this.downloadClassification = downloadClassification;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public DownloadParent getFolder() {
        return folder;
    }

    public void setFolder(DownloadParent folder) {
        this.folder = folder;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }
}
