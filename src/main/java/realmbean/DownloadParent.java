/*
 * A Realm folder record keyed by folderId. Equality and hashing depend on that id alone, so two
 * objects for the same folder compare equal whether they are managed or not.
 */
package realmbean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The folder a download belongs to: the course (or parent) it was started from.
 */
public class DownloadParent extends RealmObject {
    @PrimaryKey
    private String folderId;
    private String name;

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadParent)) {
            return false;
        }
        // Reads through the getters so that a managed Realm proxy compares by its stored id. A
        // null id never equals anything but the same instance.
        String id = getFolderId();
        return id != null && id.equals(((DownloadParent) o).getFolderId());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: every object without an id hashes to 0.
        String id = getFolderId();
        return id == null ? 0 : id.hashCode();
    }
}
