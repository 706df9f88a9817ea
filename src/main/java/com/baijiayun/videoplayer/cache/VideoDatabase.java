/*
 * Declares the Room database that stores VideoCacheBean rows and hands out one shared instance
 * named video_play.db, built lazily under double-checked locking.
 */
package com.baijiayun.videoplayer.cache;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.baijiayun.videoplayer.VideoCacheBean;
import com.baijiayun.videoplayer.VideoCacheDao;

@Database(entities = {VideoCacheBean.class}, version = 1, exportSchema = false)
public abstract class VideoDatabase extends RoomDatabase {

    // Marked volatile so that a thread skipping the lock still sees a fully built instance, which
    // double-checked locking depends on.
    public static volatile VideoDatabase instance;

    public abstract VideoCacheDao getVideoCacheDao();

    // Only the first successful call uses its context; later calls return the existing instance
    // and ignore their argument.
    public static VideoDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context, VideoDatabase.class, "video_play.db")
                            .build();
                }
            }
        }
        return instance;
    }

}
