/*
 * Static helpers give access to the ImageLoader singleton and build ImageLoadConfig builders from
 * a context or fragment. The getDiskCache overloads fill in defaults step by step (folder name,
 * 250 MB, NORMAL memory category) and end in createDiskCache, which passes everything to
 * ImageLoader.init. Each instance method forwards the same call to the ImageManager that the
 * singleton returns at that moment.
 */
package imagemanager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.MemoryCategory;

import imageloader.ImageLoadConfig;
import imageloader.ImageLoader;

/**
 * 图片加载管理器
 */
public class ImageManagerFacade implements ImageManager {

  public static final String DISK_CACHE_DIR = "image_manager_disk_cache";

  /**
   * Megabytes, not bytes; used when a caller names only the folder.
   */
  public static final int DEFAULT_DISK_CACHE_SIZE = 250; // 250M

  public static ImageLoader getInstance() {
    return ImageLoader.getInstance();
  }

  /**
   * Looked up again on every call; the facade stores no manager of its own.
   */
  public static ImageManager getImageManager() {
    return getInstance().getImageManager();
  }

  /**
   * Chains through the two-argument overload, so getDiskCache(ctx) becomes createDiskCache(ctx,
   * DISK_CACHE_DIR, 250, MemoryCategory.NORMAL).
   */
  public static ImageLoader getDiskCache(Context context) {
    return getDiskCache(context, DISK_CACHE_DIR);
  }

  public static ImageLoader getDiskCache(Context context, String cacheDirName) {
    return getDiskCache(context, cacheDirName, DEFAULT_DISK_CACHE_SIZE);
  }

  /**
   * 获取图片器
   *
   * @param cacheDirName 磁盘缓存文件夹名称
   * @param cacheMBSize  磁盘缓存文件大小
   */
  public static ImageLoader getDiskCache(Context context, String cacheDirName, int cacheMBSize) {
    return createDiskCache(context, cacheDirName, cacheMBSize, MemoryCategory.NORMAL);
  }

  /**
   * 创建图片缓存器
   *
   * @param context   上下文
   * @param cacheName 缓存文件夹名称
   * @param cacheSize 缓存大小
   * @param priority  图片优先级
   */
  public static ImageLoader createDiskCache(Context context, String cacheName, int cacheSize, MemoryCategory priority) {
    // The last argument is always true here; none of these helpers lets a caller pass the other
    // value.
    return ImageLoader.init(context, cacheName, cacheSize, priority, true);
  }

  /**
   * 创建图片加载器
   *
   * @param context 上下文
   */
  public static ImageLoadConfig.Builder createBuilder(Context context) {
    return new ImageLoadConfig.Builder(context);
  }

  /**
   * 创建图片加载器
   *
   * @param fragment fragment
   */
  public static ImageLoadConfig.Builder createBuilder(Fragment fragment) {
    return new ImageLoadConfig.Builder(fragment);
  }


  /**
   * Every override below delegates in the same way, so behaviour is whatever the manager held by
   * ImageLoader does.
   */
  @Override
  public void pauseRequests(Context context) {
    getImageManager().pauseRequests(context);
  }

  @Override
  public void pauseRequests(Fragment fragment) {
    getImageManager().pauseRequests(fragment);
  }

  @Override
  public void load(ImageLoadConfig request) {
    getImageManager().load(request);
  }

  @Override
  public void clearMemory() {
    getImageManager().clearMemory();
  }

  @Override
  public void resumeRequests(Context context) {
    getImageManager().resumeRequests(context);
  }


  @Override
  public void initialize(Context context, String cacheDirName, int cacheSizeInMB, MemoryCategory memoryCategory, boolean isAlternate) {
    getImageManager().initialize(context, cacheDirName, cacheSizeInMB, memoryCategory, isAlternate);
  }

  @Override
  public void resumeRequests(Fragment fragment) {
    getImageManager().resumeRequests(fragment);
  }

  @Override
  public void clearDiskCache() {
    getImageManager().clearDiskCache();
  }

  @Override
  public void onLowMemory() {
    getImageManager().onLowMemory();
  }

  @Override
  public void trimMemory(int level) {
    getImageManager().trimMemory(level);
  }
}
