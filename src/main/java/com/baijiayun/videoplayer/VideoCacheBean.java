/*
 * Room entity for video_cache_table. id is generated on insert when left at 0. key has a unique
 * index, so a duplicate key is rejected unless the insert replaces on conflict. timestamp is
 * indexed for queries that filter or sort by it.
 */
package com.baijiayun.videoplayer;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A cached video: its key, when it was stored, its files and size.
 */
@Entity(tableName = "video_cache_table", indices = {@Index(value = "key", unique = true), @Index("timestamp")})
public class VideoCacheBean {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long id;
    public String key;
    public long timestamp;
    @ColumnInfo(name = "video_path")
    public String videoPath;
    @ColumnInfo(name = "index_path")
    public String indexPath;
    @ColumnInfo(name = "file_size")
    public long fileSize;
}
