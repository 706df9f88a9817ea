/*
 * Makes DatabaseManager.getDatabase return a Realm built through its OsSharedRealm constructor
 * with null; the nested shadows empty that constructor and BaseRealm's, so the null is never
 * touched. On that Realm, transactions run at once on the calling thread and close does nothing.
 * Each insertOrUpdate appends the item to the static ShadowDownloadManager.items list, which
 * ShadowDownloadManager.reset replaces.
 */
package downloader;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.OsSharedRealm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import realmbean.DownloadItem;

/**
 * The downloader's database for tests (Realm's native core can't run on the JVM): a Realm object
 * never opened, whose transactions run their body at once and whose writes of an item go to
 * {@link ShadowDownloadManager#items}.
 */
@Implements(DatabaseManager.class)
public class ShadowDatabaseManager {

    @Implementation
    protected static Realm getDatabase() {
        return ReflectionHelpers.callConstructor(Realm.class, ReflectionHelpers.ClassParameter.from(OsSharedRealm.class, null));
    }

    @Implements(Realm.class)
    public static class ShadowRealm extends ShadowBaseRealm {
        @RealObject
        Realm realm;

        protected void __constructor__(OsSharedRealm sharedRealm) {
        }

        @Implementation
        protected void executeTransaction(Realm.Transaction transaction) {
            transaction.execute(realm);
        }

        @Implementation
        protected void insertOrUpdate(RealmModel item) {
            // A model that is not a DownloadItem fails the cast. An item inserted again is
            // appended again, because ids are not compared.
            ShadowDownloadManager.items.add((DownloadItem) item);
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(className = "io.realm.BaseRealm")
    public static class ShadowBaseRealm {
        protected void __constructor__(OsSharedRealm sharedRealm) {
        }
    }
}
