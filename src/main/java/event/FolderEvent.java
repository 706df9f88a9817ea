/*
 * Mutable event carrying the id of the chosen folder. The id starts null, so set it before
 * posting.
 */
package event;

/**
 * Posted on the default EventBus when a download folder is picked.
 */
public class FolderEvent {
    private String folderId;

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }
}
