package downloader;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import provider.AppContextProvider;

/**
 * Opens the downloader's Realm (file download.realm, schema DownloadModule).
 */
public class DatabaseManager {
    private static RealmConfiguration config;
    private static Realm database;

    public static synchronized RealmConfiguration getConfig() {
        if (config == null) {
            Realm.init(AppContextProvider.getInstance().getContext());
            config = new RealmConfiguration.Builder()
                    .name("download.realm")
                    .modules(new DownloadModule())
                    .allowQueriesOnUiThread(true)
                    .allowWritesOnUiThread(true)
                    .build();
        }
        return config;
    }

    /**
     * The main thread's Realm; other threads open their own with {@link #getConfig()}.
     */
    public static synchronized Realm getDatabase() {
        if (database == null || database.isClosed()) {
            database = Realm.getInstance(getConfig());
        }
        return database;
    }
}
