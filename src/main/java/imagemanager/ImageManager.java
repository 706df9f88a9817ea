package imagemanager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.MemoryCategory;

import imageloader.ImageLoadConfig;

/**
 * 图片加载管理器接口
 */
public interface ImageManager {

  /**
   * 暂停请求
   *
   * @param context 可以是Activity
   */
  void pauseRequests(Context context);

  /**
   * 暂停请求
   */
  void pauseRequests(Fragment fragment);

  /**
   * 加载图片
   */
  void load(ImageLoadConfig request);

  /**
   * 清楚内存缓存
   */
  void clearMemory();

  /**
   * 恢复请求
   *
   * @param context 可以是Activity
   */
  void resumeRequests(Context context);

  /**
   * 初始化
   */
  void initialize(Context context, String diskCacheDir, int diskCacheSizeInMB, MemoryCategory memoryCategory, boolean isAlternate);

  /**
   * 恢复请求
   */
  void resumeRequests(Fragment fragment);

  /**
   * 清除硬盘缓存
   */
  void clearDiskCache();

  /**
   * 内存不足时调用
   */
  void onLowMemory();

  /***
   * 开发者可以决定什么时候去清理内存
   * @param level 内存级别
   */
  void trimMemory(int level);
}
