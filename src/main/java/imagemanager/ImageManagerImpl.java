package imagemanager;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.GlideException;

import ef.s_2;

import g.q0_2;

import imageloader.ImageLoadConfig;
import imageloader.ImageLoader;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import nf.g_2;

import oe.d_2;
import oe.e_2;
import oe.k_2;
import oe.l_2;

import of.p_2;

import transformation.BlurTransformation;
import transformation.CircleBorderTransformation;
import transformation.RoundRegionTransformation;

import we.j_2;

/**
 * 图片加载管理器实现
 */
public class ImageManagerImpl implements ImageManager {

  /**
   * With zero core threads and an unbounded queue, the pool never grows past one thread, so
   * submitted tasks run one at a time. The idle thread ends after 60 seconds.
   */
  public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

  @Override
  public void pauseRequests(Context context) {
    d_2.D(context).E();
  }

  @Override
  public void pauseRequests(Fragment fragment) {
    d_2.F(fragment).E();
  }


  @Override
  public void load(ImageLoadConfig request) {
    final nf.h_2 options = buildRequestOptions(request);

    k_2 requestBuilder = buildRequestBuilder(request);


    requestBuilder.a(options);
    // A thumbnail value of 0 means no thumbnail is requested.
    if (request.getThumbnail() != 0) {
      requestBuilder.v1(request.getThumbnail());
    }

    applyTransition(request, requestBuilder);

    // Stays null when the request has no listener, and f1 then receives null.
    g_2 requestListener = null;

    if (request.getListener() != null) {
      requestListener = new g_2() {
        @Override
        public boolean e(
          @q0_2 GlideException e,
          Object model,
          p_2 target,
          boolean isFirstResource) {
          // The getter is read again at callback time, so a listener removed after start is
          // skipped and false is returned.
          if (request.getListener() == null) {
            return false;
          }
          return request.getListener().onFailed(e);
        }

        @Override
        public boolean f(Object resource,
                         Object model,
                         p_2 target,
                         te.a_2 dataSource,
                         boolean isFirstResource) {
          Log.d("TAG", "onLoad-->onResourceReady");
          if (request.getListener() == null) {
            return false;
          }
          return request.getListener().onSuccess(resource);
        }
      };
      // onStart fires before the load begins below. It fires even when the target type matches
      // neither branch and nothing is loaded.
      request.getListener().onStart();
    }

    // Targets that are neither an ImageView nor a p_2 start no load.
    if (request.getTarget() instanceof ImageView) {


      requestBuilder.f1(requestListener).d1((ImageView) request.getTarget());
    } else if (request.getTarget() instanceof p_2) {
      requestBuilder.f1(requestListener).a1((p_2) request.getTarget());
    }
  }

  @Override
  public void clearMemory() {
    d_2.d(ImageLoader.getInstance().getContext()).c();
  }

  @Override
  public void resumeRequests(Context context) {
    d_2.D(context).G();
  }

  @Override
  public void initialize(Context context, String diskCacheDir, int diskCacheSizeInMB, oe.h_2 thumbnailPriority, boolean isAlternate) {
    d_2.d(context).w(thumbnailPriority);
    e_2 defaultBuilder = new e_2();
    if (isAlternate) {
      // The size is computed in int bytes. For example, 250 MB gives 262,144,000. Values of 2048
      // or more overflow.
      defaultBuilder.i(new ye.h_2(context, diskCacheDir, diskCacheSizeInMB * 1024 * 1024));
    } else {
      defaultBuilder.i(new ye.g_2(context, diskCacheDir, diskCacheSizeInMB * 1024 * 1024));
    }
  }

  @Override
  public void resumeRequests(Fragment fragment) {
    d_2.F(fragment).G();
  }

  @Override
  public void clearDiskCache() {
    // Clearing the disk cache runs on the single-thread executor instead of the calling thread.
    executor.submit(new Runnable() {
      @Override
      public void run() {
        d_2.d(ImageLoader.getInstance().getContext()).b();
      }
    });
  }

  @Override
  public void onLowMemory() {
    d_2.d(ImageLoader.getInstance().getContext()).onLowMemory();
  }

  @Override
  public void trimMemory(int level) {
    d_2.d(ImageLoader.getInstance().getContext()).onTrimMemory(level);
  }

  public final k_2 buildRequestBuilder(ImageLoadConfig request) {
    l_2 glideRequests;
    // A fragment takes precedence over the context when both are set.
    if (request.getFragment() != null) {
      glideRequests = d_2.F(request.getFragment());
    } else {
      glideRequests = d_2.D(request.getContext());
    }

    // Source precedence is a positive resource id, then a non-null source, then the URL, which may
    // itself be null.
    if (request.getResId() > 0) {
      return glideRequests.load(request.getResId());
    }

    if (request.getSource() != null) {
      return glideRequests.load(request.getSource());
    }


    return glideRequests.load(request.getUrl());
  }

  public final nf.h_2 buildRequestOptions(ImageLoadConfig request) {
    nf.h_2 options = new nf.h_2();
    //加载占位图
    options = options.r0(request.getPlaceholder() > 0 ? request.getPlaceholder() : ImageLoader.getInstance().getPlaceholder());
    ((nf.h_2) options.p(request.getErrorImage() > 0 ? request.getErrorImage() : ImageLoader.getInstance().getErrorImage())).B0(request.isSkipMemoryCache());

    // The size override applies only when both width and height are nonzero.
    if (request.getWidth() != 0 && request.getHeight() != 0) {
      options.q0(request.getWidth(), request.getHeight());
    }

    applyPriority(request, options);

    applyScaleType(request, options);

    applyTransformations(request, options);

    return options;
  }

  public final void applyTransition(ImageLoadConfig request, k_2 requestBuilder) {
    // This builder is created on every call but used only in the default branch.
    pf.c_2 builder = new pf.c_2.a_2(300).b(true).a();
    // Types 1, 3 and 2 pick a resource, animator or animation transition. Any other value uses the
    // default transition unless isDontAnimate is set.
    if (request.getAnimationType() == 1) {
      requestBuilder.y1(oe.c_2.i(request.getAnimationResId()));
    } else if (request.getAnimationType() == 3) {
      requestBuilder.y1(oe.c_2.k(request.getAnimator()));
    } else if (request.getAnimationType() == 2) {
      requestBuilder.y1(oe.c_2.j(new pf.h_2<>(request.getAnimation())));
    } else {
      if (!request.isDontAnimate()) {
        requestBuilder.y1(gf.c_2.m(builder));
      } else requestBuilder.k();
    }
  }

  public final void applyScaleType(ImageLoadConfig request, nf.h_2 options) {
    // Type 0 and any unknown value both map to j_2.e.
    switch (request.getScaleType()) {
      case 1:
        options.j(j_2.a);
        break;
      case 2:
        options.j(j_2.c);
        break;
      case 3:
        options.j(j_2.b);
        break;
      case 0:
        options.j(j_2.e);
        break;
      case 4:
        options.j(j_2.d);
        break;
      default:
        options.j(j_2.e);
        break;
    }
  }

  public final void applyPriority(ImageLoadConfig request, nf.h_2 options) {
    // Unknown values fall back to IMMEDIATE, the same as 4.
    switch (request.getPriority()) {
      case 4:
        options.t0(oe.j_2.IMMEDIATE);
        break;
      case 1:
        options.t0(oe.j_2.LOW);
        break;
      case 3:
        options.t0(oe.j_2.HIGH);
        break;
      case 2:
        options.t0(oe.j_2.NORMAL);
        break;
      default:
        options.t0(oe.j_2.IMMEDIATE);
        break;
    }
  }

  public final void applyTransformations(ImageLoadConfig request, nf.h_2 options) {
    // The array length comes from countTransformations, which must count exactly the cases filled
    // below. A mismatch overflows the array or leaves null slots.
    te.k_2[] transformations = new te.k_2[countTransformations(request)];
    int idx = 0;
    if (request.isBlur()) {
      transformations[idx++] = new BlurTransformation(request.getBlurRadius());
    }

    // Any positive crop type other than 1 to 3 falls back to ef.j_2, the same as 1.
    if (request.getCropType() > 0) {
      switch (request.getCropType()) {
        case 1:
          transformations[idx++] = new ef.j_2();
          break;
        case 3:
          transformations[idx++] = new ef.k_2();
          break;
        case 2:
          transformations[idx++] = new s_2();
          break;
        default:
          transformations[idx++] = new ef.j_2();
          break;
      }
    }

    // Shape values other than 1 to 3 add nothing.
    switch (request.getShapeType()) {
      case 2:
        transformations[idx++] = new ef.l_2();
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
    // The order applied is blur, then crop, then shape. The array is empty when none are
    // requested.
    options.J0(transformations);
  }

  /**
   * Must mirror the branches in applyTransformations. Any positive crop type counts, and only
   * shapes 1, 2 and 3 count.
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
