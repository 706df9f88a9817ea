/*
 * Turns an ImageLoadConfig into a Glide request. buildRequestOptions collects placeholder, error
 * image, size, priority, disk cache strategy and transformations. buildRequestBuilder chooses the
 * request manager and the source. load then adds thumbnail, transition and listener and starts the
 * load into an ImageView or a Target. initialize sets up Glide's disk cache and memory category,
 * and the memory and cache methods reach Glide through the context held by the ImageLoader
 * singleton.
 */
package imagemanager;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.ViewAnimationFactory;

import androidx.annotation.Nullable;

import imageloader.ImageLoadConfig;
import imageloader.ImageLoader;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import transformation.BlurTransformation;
import transformation.CircleBorderTransformation;
import transformation.RoundRegionTransformation;

/**
 * 图片加载管理器实现
 */
public class ImageManagerImpl implements ImageManager {

  /**
   * At most one worker: with no core threads and an unbounded queue, submitted tasks wait in line
   * and run one after another, and the idle thread ends after 60 seconds.
   */
  public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

  @Override
  public void pauseRequests(Context context) {
    Glide.with(context).pauseRequests();
  }

  @Override
  public void pauseRequests(Fragment fragment) {
    Glide.with(fragment).pauseRequests();
  }


  @Override
  public void load(ImageLoadConfig request) {
    // Options are built before the request builder but applied only after it exists.
    final RequestOptions options = buildRequestOptions(request);

    RequestBuilder requestBuilder = buildRequestBuilder(request);


    requestBuilder.apply(options);
    // Zero means no thumbnail; any other value goes straight to Glide's thumbnail().
    if (request.getThumbnail() != 0) {
      requestBuilder.thumbnail(request.getThumbnail());
    }

    applyTransition(request, requestBuilder);

    // Stays null when the request has no listener, and listener() then receives null.
    RequestListener requestListener = null;

    if (request.getListener() != null) {
      // Glide treats a true return from either callback as handled and then leaves the target
      // unchanged, so the config's listener decides whether the image is shown.
      requestListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(
          @Nullable GlideException e,
          Object model,
          Target target,
          boolean isFirstResource) {
          if (request.getListener() == null) {
            return false;
          }
          return request.getListener().onFailed(e);
        }

        @Override
        public boolean onResourceReady(Object resource,
                         Object model,
                         Target target,
                         DataSource dataSource,
                         boolean isFirstResource) {
          Log.d("TAG", "onLoad-->onResourceReady");
          if (request.getListener() == null) {
            return false;
          }
          return request.getListener().onSuccess(resource);
        }
      };
      // Called at once, before the load is started below.
      request.getListener().onStart();
    }

    // Targets that are neither an ImageView nor a Target start no load.
    if (request.getTarget() instanceof ImageView) {


      requestBuilder.listener(requestListener).into((ImageView) request.getTarget());
    } else if (request.getTarget() instanceof Target) {
      requestBuilder.listener(requestListener).into((Target) request.getTarget());
    }
  }

  /**
   * Glide requires memory clearing on the main thread, so this must be called from it.
   */
  @Override
  public void clearMemory() {
    Glide.get(ImageLoader.getInstance().getContext()).clearMemory();
  }

  @Override
  public void resumeRequests(Context context) {
    Glide.with(context).resumeRequests();
  }

  @Override
  public void initialize(Context context, String diskCacheDir, int diskCacheSizeInMB, MemoryCategory memoryCategory, boolean isAlternate) {
    // Bytes are computed in int arithmetic: 250 MB gives 262,144,000, and 2048 MB or more
    // overflows int.
    GlideBuilder defaultBuilder = new GlideBuilder();
    // true keeps the cache in internal storage; false lets Glide prefer external storage.
    if (isAlternate) {
      defaultBuilder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheDir, diskCacheSizeInMB * 1024 * 1024));
    } else {
      defaultBuilder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, diskCacheDir, diskCacheSizeInMB * 1024 * 1024));
    }
    // init installs this builder's configuration globally; setMemoryCategory then acts on that
    // instance, so the order of these two lines matters.
    Glide.init(context, defaultBuilder);
    Glide.get(context).setMemoryCategory(memoryCategory);
  }

  @Override
  public void resumeRequests(Fragment fragment) {
    Glide.with(fragment).resumeRequests();
  }

  @Override
  public void clearDiskCache() {
    // Glide's clearDiskCache blocks and must run off the main thread, so it is queued on the
    // single-thread executor.
    executor.submit(new Runnable() {
      @Override
      public void run() {
        Glide.get(ImageLoader.getInstance().getContext()).clearDiskCache();
      }
    });
  }

  @Override
  public void onLowMemory() {
    Glide.get(ImageLoader.getInstance().getContext()).onLowMemory();
  }

  @Override
  public void trimMemory(int level) {
    Glide.get(ImageLoader.getInstance().getContext()).onTrimMemory(level);
  }

  /**
   * A fragment takes precedence over the context. The source is chosen in this order: a positive
   * resource id, then a non-null source, otherwise the URL. For example, resId 0 with source null
   * loads getUrl().
   */
  public final RequestBuilder buildRequestBuilder(ImageLoadConfig request) {
    RequestManager glideRequests;
    if (request.getFragment() != null) {
      glideRequests = Glide.with(request.getFragment());
    } else {
      glideRequests = Glide.with(request.getContext());
    }

    if (request.getResId() > 0) {
      return glideRequests.load(request.getResId());
    }

    if (request.getSource() != null) {
      return glideRequests.load(request.getSource());
    }


    return glideRequests.load(request.getUrl());
  }

  /**
   * A placeholder or error image of 0 or less falls back to the ImageLoader's global default.
   */
  public final RequestOptions buildRequestOptions(ImageLoadConfig request) {
    RequestOptions options = new RequestOptions();
    //加载占位图
    options = options.placeholder(request.getPlaceholder() > 0 ? request.getPlaceholder() : ImageLoader.getInstance().getPlaceholder());
    options.error(request.getErrorImage() > 0 ? request.getErrorImage() : ImageLoader.getInstance().getErrorImage()).skipMemoryCache(request.isSkipMemoryCache());

    // Both sides must be non-zero; width 200 with height 0 keeps Glide's own sizing.
    if (request.getWidth() != 0 && request.getHeight() != 0) {
      options.override(request.getWidth(), request.getHeight());
    }

    applyPriority(request, options);

    applyDiskCacheStrategy(request, options);

    applyTransformations(request, options);

    return options;
  }

  /**
   * Animation type 1 uses a resource id, 2 uses a view Animation and 3 uses an animator. Any other
   * type cross-fades over 300 ms, with the placeholder fading out, unless dontAnimate is set.
   */
  public final void applyTransition(ImageLoadConfig request, RequestBuilder requestBuilder) {
    DrawableCrossFadeFactory builder = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    if (request.getAnimationType() == 1) {
      requestBuilder.transition(GenericTransitionOptions.with(request.getAnimationResId()));
    } else if (request.getAnimationType() == 3) {
      requestBuilder.transition(GenericTransitionOptions.with(request.getAnimator()));
    } else if (request.getAnimationType() == 2) {
      requestBuilder.transition(GenericTransitionOptions.with(new ViewAnimationFactory<>(request.getAnimation())));
    } else {
      if (!request.isDontAnimate()) {
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(builder));
      } else requestBuilder.dontAnimate();
    }
  }

  /**
   * Codes map as 1 ALL, 2 DATA, 3 NONE and 4 RESOURCE.
   */
  public final void applyDiskCacheStrategy(ImageLoadConfig request, RequestOptions options) {
    // Type 0 and any unknown value both map to AUTOMATIC.
    switch (request.getDiskCacheStrategy()) {
      case 1:
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        break;
      case 2:
        options.diskCacheStrategy(DiskCacheStrategy.DATA);
        break;
      case 3:
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        break;
      case 0:
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        break;
      case 4:
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        break;
      default:
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        break;
    }
  }

  /**
   * Codes 1 to 4 give LOW, NORMAL, HIGH and IMMEDIATE; any other code, 0 included, also gets
   * IMMEDIATE.
   */
  public final void applyPriority(ImageLoadConfig request, RequestOptions options) {
    switch (request.getPriority()) {
      case 4:
        options.priority(Priority.IMMEDIATE);
        break;
      case 1:
        options.priority(Priority.LOW);
        break;
      case 3:
        options.priority(Priority.HIGH);
        break;
      case 2:
        options.priority(Priority.NORMAL);
        break;
      default:
        options.priority(Priority.IMMEDIATE);
        break;
    }
  }

  /**
   * Entries fill the array in the fixed order blur, crop, shape, and Glide applies them in that
   * order. For example, blur with crop 1 and shape 2 gives [Blur, CenterCrop, CircleCrop].
   */
  public final void applyTransformations(ImageLoadConfig request, RequestOptions options) {
    Transformation[] transformations = new Transformation[countTransformations(request)];
    int idx = 0;
    if (request.isBlur()) {
      transformations[idx++] = new BlurTransformation(request.getBlurRadius());
    }

    // Any positive crop type other than 1 to 3 falls back to CenterCrop, the same as 1.
    if (request.getCropType() > 0) {
      switch (request.getCropType()) {
        case 1:
          transformations[idx++] = new CenterCrop();
          break;
        case 3:
          transformations[idx++] = new CenterInside();
          break;
        case 2:
          transformations[idx++] = new FitCenter();
          break;
        default:
          transformations[idx++] = new CenterCrop();
          break;
      }
    }

    // Shape 2 crops to a circle, 1 draws a circle with the configured border width and colour, and
    // 3 applies the round-region transformation; any other value adds nothing.
    switch (request.getShapeType()) {
      case 2:
        transformations[idx++] = new CircleCrop();
        Log.e("TAG", "circleCrop");
        break;
      case 1:
        transformations[idx++] = new CircleBorderTransformation(request.getBorderWidth(), 0, request.getBorderColor());
        break;
      case 3:
        transformations[idx++] = new RoundRegionTransformation();
        break;
      default:
        break;
    }

    Log.e("TAG", "circleCrop" + transformations);
    options.transform(transformations);
  }

  /**
   * Must count exactly the entries that applyTransformations adds. A branch added there but not
   * here overruns the array, and the reverse leaves null slots. Crop type 5 counts because it is
   * positive; shape 4 does not count and adds nothing.
   */
  public final int countTransformations(ImageLoadConfig request) {
    int count = 0;
    if (request.getCropType() > 0) {
      count++;
    }

    if (request.getShapeType() == 2 ||
      request.getShapeType() == 1 || request.getShapeType() == 3) {
      count++;
    }

    if (request.isBlur()) {
      count++;
    }

    return count;
  }
}
