package downloader;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import io.realm.ListResults;
import io.realm.RealmResults;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import realmbean.DownloadItem;

/**
 * The downloader's Realm side for tests: queries answer {@link #items}, started and deleted items
 * are recorded.
 */
@Implements(DownloadManager.class)
public class ShadowDownloadManager {
    public static List<DownloadItem> items = new ArrayList<>();
    public static List<DownloadItem> enqueued = new ArrayList<>();
    public static List<DownloadItem> deleted = new ArrayList<>();
    public static String classification;

    @Implementation
    protected static RealmResults<DownloadItem> queryByFileTypes(LifecycleOwner owner, DownloadManager.DownloadItemType[] types) {
        return new ListResults<>(items);
    }

    @Implementation
    protected static RealmResults<DownloadItem> queryByClassification(LifecycleOwner owner, DownloadManager.DownloadItemType[] types, String downloadClassification) {
        classification = downloadClassification;
        return new ListResults<>(items);
    }

    @Implementation
    protected static void enqueue(DownloadItem item) {
        enqueued.add(item);
    }

    @Implementation
    protected static void delete(List<DownloadItem> list) {
        deleted.addAll(list);
    }

    public static void reset() {
        items = new ArrayList<>();
        enqueued = new ArrayList<>();
        deleted = new ArrayList<>();
        classification = null;
    }
}
