/*
 * Shadows DownloadManager's static Realm calls with static lists that tests fill and inspect. Both
 * queries wrap whatever items holds at the time, enqueue and delete record their arguments, and
 * find searches items by id. The state is static, so it carries from one test to the next unless
 * reset runs. With download set, enqueue also calls the real DownloadManager.enqueue through the
 * reflector, and that code's database writes land back in items through ShadowDatabaseManager.
 */
package downloader;

import static org.robolectric.util.reflector.Reflector.reflector;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import io.realm.ListResults;
import io.realm.Realm;
import io.realm.RealmResults;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import realmbean.DownloadItem;

/**
 * The downloader's Realm side for tests: queries answer {@link #items}, started and deleted items
 * are recorded. With {@link #download} set, a started item goes on into the downloader itself, its
 * records kept in {@link #items}.
 */
@Implements(DownloadManager.class)
public class ShadowDownloadManager {
    public static List<DownloadItem> items = new ArrayList<>();
    public static List<DownloadItem> enqueued = new ArrayList<>();
    public static List<DownloadItem> deleted = new ArrayList<>();
    public static String classification;
    public static boolean download;

    @Implementation
    protected static RealmResults<DownloadItem> queryByFileTypes(LifecycleOwner owner, DownloadManager.DownloadItemType[] types) {
        // The types are ignored, so every item in the list is returned.
        return new ListResults<>(items);
    }

    @Implementation
    protected static RealmResults<DownloadItem> queryByClassification(LifecycleOwner owner, DownloadManager.DownloadItemType[] types, String downloadClassification) {
        // The classification is stored so a test can check which one was asked for; no filtering
        // is applied, and all items come back.
        classification = downloadClassification;
        return new ListResults<>(items);
    }

    @Implementation
    protected static void enqueue(DownloadItem item) {
        enqueued.add(item);
        if (download) {
            reflector(DownloadManagerReflector.class).enqueue(item);
        }
    }

    @Implementation
    protected static DownloadItem find(Realm realm, String id) {
        // Takes the first item whose id equals the given one, or null when none does; a null id
        // throws NullPointerException.
        return items.stream().filter(i -> id.equals(i.getId())).findFirst().orElse(null);
    }

    @Implementation
    protected static void delete(List<DownloadItem> list) {
        deleted.addAll(list);
    }

    /**
     * Fresh lists are assigned rather than cleared, so a list a test still holds from before keeps
     * its contents.
     */
    public static void reset() {
        items = new ArrayList<>();
        enqueued = new ArrayList<>();
        deleted = new ArrayList<>();
        classification = null;
        download = false;
    }

    @ForType(DownloadManager.class)
    interface DownloadManagerReflector {
        @Static
        @Direct
        void enqueue(DownloadItem item);
    }
}
