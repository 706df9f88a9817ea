/*
 * Builds an unmanaged DownloadItem whose folder and chapter are filled from the arguments, so
 * tests get consistent records without a database.
 */
package downloader;

import realmbean.Chapter;
import realmbean.DownloadItem;
import realmbean.DownloadParent;

/**
 * Unmanaged download records for tests.
 */
public class TestItems {
    public static DownloadItem item(String id, int status, int type, String folderId, String courseName, long index) {
        DownloadItem item = new DownloadItem();
        item.setId(id);
        item.setStatus(status);
        item.setType(type);
        // The group id and the folder's id take the same folderId value.
        item.setGroupId(folderId);
        DownloadParent folder = new DownloadParent();
        folder.setFolderId(folderId);
        folder.setName(courseName);
        item.setFolder(folder);
        Chapter chapter = new Chapter();
        chapter.setCourseName(courseName);
        item.setChapter(chapter);
        // The file name is derived from the id: "a" gives "a.pdf". The total size is always 2048.
        item.setFileName(id + ".pdf");
        item.setIndex(index);
        item.setTotalSize(2048);
        return item;
    }
}
