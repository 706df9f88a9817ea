/*
 * Implements VideoCacheDao on the RoomDatabase it is given. It declares no queries, and
 * getRequiredConverters reports that no type converters are needed.
 */
package com.baijiayun.videoplayer;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCacheDao_Impl implements VideoCacheDao {
  private final RoomDatabase __db;

  public VideoCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
