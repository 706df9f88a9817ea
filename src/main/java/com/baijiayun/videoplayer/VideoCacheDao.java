package com.baijiayun.videoplayer;

import androidx.room.Dao;

/**
 * Access to video_cache_table.
 */
@Dao
public interface VideoCacheDao {
}
