/*
 * Collects the fields of one download through chained setters, each returning the same builder,
 * and turns them into a waiting DownloadItem with a new folder and chapter attached to it. start()
 * builds that item and hands it to DownloadManager.enqueue, so every field must be set before
 * start() is called. Setters called afterwards do not reach the queued item. Fields never set stay
 * null or 0 and are copied into the item as they are.
 */
package downloader;

import realmbean.Chapter;
import realmbean.DownloadItem;
import realmbean.DownloadParent;

/**
 * One download to start: its fields are set in a chain, then {@link #start()} records it and queues
 * it in the downloader.
 */
public class DownloadTaskBuilder {
    /**
     * Fixed at construction; its value() goes into both the item's id and its type field.
     */
    private final DownloadManager.DownloadItemType type;
    private String downloadClassification;
    private int courseType;
    private String parentName;
    private String parentId;
    private String fileId;
    private String fileName;
    private String fileExtension;
    private String fileUrl;
    private String extraInfo;
    private String chapterName;
    private String chapterId;
    private long videoId;
    private int sourceType;
    private String token;

    public DownloadTaskBuilder(DownloadManager.DownloadItemType type) {
        this.type = type;
    }

    public DownloadTaskBuilder setDownloadClassification(String downloadClassification) {
        this.downloadClassification = downloadClassification;
        return this;
    }

    public DownloadTaskBuilder setCourseType(int courseType) {
        this.courseType = courseType;
        return this;
    }

    public DownloadTaskBuilder setParentName(String parentName) {
        this.parentName = parentName;
        return this;
    }

    public DownloadTaskBuilder setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public DownloadTaskBuilder setFileId(String fileId) {
        this.fileId = fileId;
        return this;
    }

    public DownloadTaskBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadTaskBuilder setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
        return this;
    }

    public DownloadTaskBuilder setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public DownloadTaskBuilder setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public DownloadTaskBuilder setChapterName(String chapterName) {
        this.chapterName = chapterName;
        return this;
    }

    public DownloadTaskBuilder setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public DownloadTaskBuilder setVideoId(long videoId) {
        this.videoId = videoId;
        return this;
    }

    public DownloadTaskBuilder setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public DownloadTaskBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * The record this task downloads into, waiting to start. Its id joins the user, the type and
     * the file id, so the same file started twice is one record.
     */
    public DownloadItem buildItem() {
        // The uid is read once so that the id and the uid field always agree within one item.
        String uid = DownloadManager.getUid();
        DownloadItem item = new DownloadItem();
        // For example, uid "u1", a type whose value() gives 2 and fileId "f9" make the id
        // "u1_2_f9". A second start for that file yields the same id.
        item.setId(uid + "_" + type.value() + "_" + fileId);
        item.setUid(uid);
        item.setType(type.value());
        item.setStatus(DownloadItem.STATUS_WAITING);
        item.setDownloadClassification(downloadClassification);
        item.setCourseType(courseType);
        item.setSourceType(sourceType);
        // parentId is used twice, as the group id and as the folder id, so an item's group always
        // matches its folder.
        item.setGroupId(parentId);
        DownloadParent folder = new DownloadParent();
        folder.setFolderId(parentId);
        folder.setName(parentName);
        item.setFolder(folder);
        Chapter chapter = new Chapter();
        chapter.setChapterId(chapterId);
        chapter.setName(chapterName);
        // The chapter takes the parent's name as its course name; no separate course name is
        // collected.
        chapter.setCourseName(parentName);
        item.setChapter(chapter);
        item.setFileName(fileName);
        item.setFileExtension(fileExtension);
        item.setFileUrl(fileUrl);
        item.setVideoId(videoId);
        item.setToken(token);
        item.setExtraInfo(extraInfo);
        // The build time in milliseconds becomes the index, so an item built later gets a larger
        // index. A repeated start for the same id brings a newer index.
        item.setIndex(System.currentTimeMillis());
        return item;
    }

    public void start() {
        // Each call builds a fresh item, so calling start twice enqueues two separate objects.
        DownloadManager.enqueue(buildItem());
    }
}
