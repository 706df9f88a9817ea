/*
 * Keeps one app-wide loader that init creates, holding the application context and an
 * ImageManagerImpl which init asks to set up its caches. getInstance returns null until init has
 * run. Calling init again replaces the instance with a new one and initialises a new manager.
 */
package imageloader;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;

import imagemanager.ImageManager;
import imagemanager.ImageManagerImpl;

/**
 * 图片加载器：全局单例，持有图片加载管理器；没有默认的占位图、错误图（为 0）
 */
public class ImageLoader {

  private static ImageLoader instance;

  private final Context context;
  private final ImageManager imageManager;

  private ImageLoader(Context context, ImageManager imageManager) {
    this.context = context;
    this.imageManager = imageManager;
  }

  /**
   * null until {@link #init} has run.
   */
  public static ImageLoader getInstance() {
    return instance;
  }

  /**
   * 初始化：创建管理器，并按磁盘缓存目录、大小和内存级别初始化 Glide
   */
  public static ImageLoader init(Context context, String cacheDirName, int cacheSizeInMB, MemoryCategory memoryCategory, boolean isAlternate) {
    // Only the application context is stored, so the loader does not keep the caller's activity
    // alive.
    instance = new ImageLoader(context.getApplicationContext(), new ImageManagerImpl());
    // The manager receives the caller's context as passed in, not the application context stored
    // above.
    instance.imageManager.initialize(context, cacheDirName, cacheSizeInMB, memoryCategory, isAlternate);
    return instance;
  }

  public ImageManager getImageManager() {
    return imageManager;
  }

  public Context getContext() {
    return context;
  }

  /**
   * No default placeholder is configured: 0.
   */
  public int getPlaceholder() {
    return 0;
  }

  /**
   * No default error image is configured: 0.
   */
  public int getErrorImage() {
    return 0;
  }
}
