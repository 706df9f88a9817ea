/*
 * An immutable download config made through its Builder. Fields left unset stay null, and
 * DownloadManager then falls back to the uid -1 and to the Realm directory for files.
 */
package downloadconfig;

import android.content.Context;

/**
 * Where and for whom the downloader stores files: the user id, the play domain and the folder.
 */
public class DownloadConfig {
    private final Context context;
    private final String uid;
    private final String domain;
    private final String downloadPath;

    private DownloadConfig(Builder builder) {
        this.context = builder.context;
        this.uid = builder.uid;
        this.domain = builder.domain;
        this.downloadPath = builder.downloadPath;
    }

    public Context getContext() {
        return context;
    }

    public String getUid() {
        return uid;
    }

    public String getDomain() {
        return domain;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public static class Builder {
        private final Context context;
        private String uid;
        private String domain;
        private String downloadPath;

        public Builder(Context context) {
            // Only the application context is kept, so the config doesn't hold an Activity alive;
            // a null context stays null.
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public DownloadConfig build() {
            // The config copies the builder's current values, so later builder changes don't reach
            // a config that is already built.
            return new DownloadConfig(this);
        }
    }
}
