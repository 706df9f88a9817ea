/*
 * A mutable result with three parts, each set on its own and null until set.
 */
package data;

import java.util.List;
import java.util.Map;

import model.DownloadingGroup;

import realmbean.DownloadItem;
import realmbean.DownloadParent;

/**
 * One emission of a download list: the items still downloading, the finished ones by folder, and
 * the groups of finished items.
 */
public class DownloadListResult {
    private List<DownloadItem> downloadingItems;
    private Map<DownloadParent, List<DownloadItem>> folders;
    private List<DownloadingGroup> groups;

    /**
     * Returns the downloading items given to setDownloadingItems.
     */
    public List<DownloadItem> getItems() {
        return downloadingItems;
    }

    public void setDownloadingItems(List<DownloadItem> downloadingItems) {
        this.downloadingItems = downloadingItems;
    }

    public Map<DownloadParent, List<DownloadItem>> getFolderMap() {
        return folders;
    }

    public void setFolders(Map<DownloadParent, List<DownloadItem>> folders) {
        this.folders = folders;
    }

    public List<DownloadingGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<DownloadingGroup> groups) {
        this.groups = groups;
    }

    public boolean isEmpty() {
        // Counts only the downloading items and the folders, and treats null as empty; groups are
        // left out and checked by isGroupEmpty. Example: no downloading items, one folder and no
        // groups is not empty, while isGroupEmpty is true.
        return (downloadingItems == null || downloadingItems.isEmpty()) && (folders == null || folders.isEmpty());
    }

    public boolean isGroupEmpty() {
        return groups == null || groups.isEmpty();
    }
}
