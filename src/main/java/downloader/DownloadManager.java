/*
 * Keeps a Realm record for each download, filtered by the current uid, and runs downloads one at a
 * time on a single worker thread. enqueue stores the item and submits download(id). That method
 * reads the record back by id on the worker's own Realm, streams the response into a file in the
 * folder, and writes status, sizes, progress and speed back to the record. delete cancels the
 * running future, drops the task, removes the file and removes the records. For video types the
 * URL comes from the SDK video info, and getTask keeps one SDK DownloadTask per item in memory.
 */
package downloader;

import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.videoplayer.bean.PlayItem;
import com.baijiayun.videoplayer.bean.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import downloadconfig.DownloadConfig;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import provider.AppContextProvider;

import realmbean.DownloadItem;

/**
 * The downloader: records downloads in the Realm and fetches files over HTTP into the configured
 * folder with progress; a video is fetched from the play URL of its video info, and its player SDK
 * download task holds what local play reads.
 */
public class DownloadManager {

    /**
     * The int values are what DownloadItem.type stores and what query matches on.
     */
    public enum DownloadItemType {
        TYPE_PLAY_BACK(4),
        TYPE_CUSTOM(5),
        TYPE_VIDEO(6),
        TYPE_VIDEO_AUDIO(7),
        TYPE_LIBRARY(8);

        private final int value;

        DownloadItemType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private static final long PROGRESS_INTERVAL_MS = 500;
    /**
     * One worker thread, so downloads run one after another in enqueue order, and the thread-local
     * Realm that download uses belongs to that thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * The future of each queued or running download, by item id. enqueue skips ids found here,
     * download removes its id when it ends, and delete cancels through it.
     */
    private static final Map<String, Future<?>> RUNNING = new ConcurrentHashMap<>();
    /**
     * In memory only, so the SDK tasks are rebuilt after the process restarts.
     */
    private static final Map<String, DownloadTask> TASKS = new ConcurrentHashMap<>();
    private static DownloadConfig config;
    private static String uid;

    public static void setConfig(DownloadConfig downloadConfig) {
        config = downloadConfig;
    }

    public static DownloadConfig getConfig() {
        return config;
    }

    public static void setUid(String downloadUid) {
        uid = downloadUid;
    }

    public static String getUid() {
        if (uid != null) {
            return uid;
        }
        // setUid wins over the config's uid, and without either the uid is -1. Example: a config
        // uid of 42 and no setUid gives 42.
        return config != null && config.getUid() != null ? config.getUid() : "-1";
    }

    public static DownloadTaskBuilder createTask(DownloadItemType type) {
        return new DownloadTaskBuilder(type);
    }

    /**
     * The user's downloads of the given types (all types when null), oldest first.
     */
    public static RealmResults<DownloadItem> queryByFileTypes(LifecycleOwner owner, DownloadItemType[] types) {
        return query(types).findAll();
    }

    /**
     * The user's downloads of one classification, of the given types (all types when null).
     */
    public static RealmResults<DownloadItem> queryByClassification(LifecycleOwner owner, DownloadItemType[] types, String classification) {
        return query(types).equalTo("downloadClassification", classification).findAll();
    }

    private static RealmQuery<DownloadItem> query(DownloadItemType[] types) {
        RealmQuery<DownloadItem> query = DatabaseManager.getDatabase().where(DownloadItem.class)
                .equalTo("uid", getUid());
        // Null or empty types add no type filter. Each type becomes its int value for the in
        // clause; for example, TYPE_VIDEO and TYPE_LIBRARY give 6 and 8.
        if (types != null && types.length > 0) {
            Integer[] values = new Integer[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i].value();
            }
            query.in("type", values);
        }
        return query.sort("index");
    }

    /**
     * Records the item (a finished one is left as it is) and starts it.
     */
    public static void enqueue(DownloadItem item) {
        Realm realm = DatabaseManager.getDatabase();
        DownloadItem stored = find(realm, item.getId());
        if (stored != null && stored.getStatus() == DownloadItem.STATUS_COMPLETE) {
            return;
        }
        // insertOrUpdate writes the caller's item fields into the record, so an errored or
        // unfinished item starts again with them.
        realm.executeTransaction(r -> r.insertOrUpdate(item));
        String id = item.getId();
        // An id that is already queued or running gets its record updated but no second download.
        if (!RUNNING.containsKey(id)) {
            RUNNING.put(id, EXECUTOR.submit(() -> download(id)));
        }
    }

    /**
     * Stops the items, removes their files and their records.
     */
    public static void delete(List<DownloadItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (DownloadItem item : items) {
            ids.add(item.getId());
            // cancel(true) interrupts the worker, which checks for it between reads and stops; a
            // queued future that hasn't started never runs.
            Future<?> running = RUNNING.remove(item.getId());
            if (running != null) {
                running.cancel(true);
            }
            TASKS.remove(item.getId());
            if (item.getPath() != null) {
                new File(item.getPath()).delete();
            }
        }
        // All records are removed in one transaction, after the in-memory state and the files are
        // gone.
        DatabaseManager.getDatabase().executeTransaction(realm -> realm.where(DownloadItem.class)
                .in("id", ids.toArray(new String[0]))
                .findAll()
                .deleteAllFromRealm());
    }

    /**
     * The player SDK's task of a video item (null for files).
     */
    public static DownloadTask getTask(DownloadItem item) {
        if (item == null || !isVideoType(item.getType())) {
            return null;
        }
        // The first call for an id makes the task from the item's video id; later calls return
        // that same task.
        return TASKS.computeIfAbsent(item.getId(), id -> {
            DownloadModel model = new DownloadModel();
            model.videoId = item.getVideoId();
            return new DownloadTask(model);
        });
    }

    public static DownloadTask getDownloadModel(DownloadItem item) {
        return getTask(item);
    }

    private static boolean isVideoType(int type) {
        return type == DownloadItemType.TYPE_PLAY_BACK.value()
                || type == DownloadItemType.TYPE_VIDEO.value()
                || type == DownloadItemType.TYPE_VIDEO_AUDIO.value();
    }

    private static DownloadItem find(Realm realm, String id) {
        return realm.where(DownloadItem.class).equalTo("id", id).findFirst();
    }

    /**
     * The video's play URL (the first CDN of the best definition, as the player prefers them) from
     * its video info, which the player loads the same way; the length goes to the task's model.
     */
    private static String videoUrl(DownloadItem item) {
        // blockingFirst waits on the download thread, and a failed request throws; download
        // catches that as a RuntimeException and marks the item as failed.
        VideoItem video = PlayerDataLoader.getInstance(AppContextProvider.getInstance().getContext())
                .getLoadVideoInfoObservable(item.getVideoId(), item.getToken(), "").blockingFirst();
        // getTask can't return null here, as only video types reach this method.
        getTask(item).getVideoDownloadInfo().videoDuration = (int) video.duration;
        VideoItem.PlayInfo info = video.playInfo;
        if (info != null) {
            // The definitions are tried in this order, and the first with a non-empty CDN list
            // gives its first URL; if none has one, the video's own url is used.
            for (PlayItem play : new PlayItem[]{info._1080p, info._720p, info.superHD, info.high, info.low, info.audio}) {
                if (play != null && play.cdnList != null && play.cdnList.length > 0) {
                    return play.cdnList[0].url;
                }
            }
        }
        return video.url;
    }

    /**
     * Runs on the download thread with its own Realm: fetches the item's file (a video's from its
     * play URL) and writes status, sizes, progress and speed as it goes.
     */
    private static void download(String id) {
        Realm realm = DatabaseManager.getDatabase();
        try {
            DownloadItem item = find(realm, id);
            // The record may be gone by the time the worker starts, for example after delete; then
            // nothing is fetched.
            if (item == null) {
                return;
            }
            // Without a configured folder, the files go next to the Realm file.
            File dir = new File(config != null && config.getDownloadPath() != null
                    ? config.getDownloadPath()
                    : DatabaseManager.getConfig().getRealmDirectory().getPath());
            dir.mkdirs();
            String extension = item.getFileExtension();
            // The name starts with the hash of the id, and the extension is added only when it is
            // missing. Example: an id hash of 12345, the name lesson and the extension mp4 give
            // 12345_lesson.mp4, and so does the name lesson.mp4.
            File file = new File(dir, item.getId().hashCode() + "_" + item.getFileName()
                    + (extension == null || extension.isEmpty() || item.getFileName().endsWith("." + extension) ? "" : "." + extension));
            // The path is stored before the request, so delete can find and remove a partial file
            // even when the fetch fails.
            realm.executeTransaction(r -> {
                item.setStatus(DownloadItem.STATUS_DOWNLOADING);
                item.setPath(file.getAbsolutePath());
            });
            try (Response response = OkHttpClientSingleton.getInstance().newCall(new Request.Builder()
                    .url(isVideoType(item.getType()) ? videoUrl(item) : item.getFileUrl()).build()).execute()) {
                ResponseBody body = response.body();
                // A status outside 2xx or a missing body counts as a failure and goes to the catch
                // below.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length; writeProgress then stores
                // progress 0 until the end.
                long total = body.contentLength();
                long done = 0;
                long lastDone = 0;
                long lastTime = System.currentTimeMillis();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // On interruption the method returns without a status change; the streams,
                        // the response and the Realm are still closed by the try blocks and the
                        // finally.
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                            // Bytes per second over the last interval: 262144 bytes in 500 ms
                            // gives 524288.
                            long speed = (done - lastDone) * 1000 / (now - lastTime);
                            writeProgress(realm, item, done, total, speed);
                            lastDone = done;
                            lastTime = now;
                        }
                    }
                }
                // At the end, the bytes actually read become both sizes, which also covers an
                // unknown content length.
                long size = done;
                realm.executeTransaction(r -> {
                    item.setDownloadedSize(size);
                    item.setTotalSize(size);
                    item.setProgress(100);
                    item.setSpeed(0);
                    item.setStatus(DownloadItem.STATUS_COMPLETE);
                });
            } catch (IOException | RuntimeException e) {
                // An item deleted during the download is no longer valid, so nothing is written
                // for it.
                if (item.isValid()) {
                    realm.executeTransaction(r -> {
                        item.setSpeed(0);
                        item.setStatus(DownloadItem.STATUS_ERROR);
                    });
                }
            }
        } finally {
            // Removing the id lets the item be enqueued again. Closing the Realm makes getDatabase
            // open a new one the next time it is called on this thread.
            RUNNING.remove(id);
            realm.close();
        }
    }

    private static void writeProgress(Realm realm, DownloadItem item, long done, long total, long speed) {
        if (!item.isValid()) {
            return;
        }
        realm.executeTransaction(r -> {
            item.setDownloadedSize(done);
            item.setTotalSize(total);
            // The division is done in long before the cast: 5000000 of 20000000 bytes gives 25.
            item.setProgress(total > 0 ? (int) (done * 100 / total) : 0);
            item.setSpeed(speed);
        });
    }
}
