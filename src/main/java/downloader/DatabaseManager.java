/*
 * Builds the download Realm configuration once and hands each thread its own open Realm instance.
 */
package downloader;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import provider.AppContextProvider;

/**
 * Opens the downloader's Realm (file download.realm, schema DownloadModule).
 */
public class DatabaseManager {
    private static RealmConfiguration config;
    private static final ThreadLocal<Realm> DATABASE = new ThreadLocal<>();

    /**
     * Synchronized so only one thread builds the config; Realm.init has to run before the builder
     * is used.
     */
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
     * The calling thread's Realm (a Realm is used only on the thread that opened it).
     */
    public static Realm getDatabase() {
        Realm database = DATABASE.get();
        // A Realm closed on this thread, as download does in its finally, is replaced by a new one
        // on the next call.
        if (database == null || database.isClosed()) {
            database = Realm.getInstance(getConfig());
            DATABASE.set(database);
        }
        return database;
    }
}
