/*
 * Mutable holder of one group id, read and written through its getter and setter.
 */
package model;

/**
 * Finished downloads of one group (folder) id.
 */
public class DownloadingGroup {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
