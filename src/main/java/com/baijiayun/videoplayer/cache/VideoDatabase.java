package com.baijiayun.videoplayer.cache;

import android.content.Context;

import c3.l0_2;
import c3.p2_2;
import c3.s2_2;

import com.baijiayun.videoplayer.VideoCacheBean;
import com.baijiayun.videoplayer.VideoCacheDao;

@l0_2(entities = {VideoCacheBean.class}, version = 1, exportSchema = false)
public abstract class VideoDatabase extends s2_2 {

    // volatile so a thread passing the unlocked null check never sees a partly built instance.
    public static volatile VideoDatabase instance;

    public abstract VideoCacheDao getVideoCacheDao();

    public static VideoDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoDatabase.class) {
                if (instance == null) {
                    // Built at most once under the class lock; later callers share the same
                    // "video_play.db" database.
                    instance = p2_2.a(context, VideoDatabase.class, "video_play.db")
                            .f();
                }
            }
        }
        return instance;
    }

}
