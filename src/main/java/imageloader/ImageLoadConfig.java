/*
 * Carries the options of one image load as plain fields that only the nested Builder writes and
 * the getters read. A Builder is created from a Context or a Fragment. Its chained methods set
 * fields on the single config it owns, and build hands that same object back. Most numeric options
 * start at 0. priority starts at 2.
 */
package imageloader;

import android.content.Context;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

/**
 * 一次图片加载的参数，由 {@link Builder} 创建
 */
public class ImageLoadConfig {

  /**
   * 加载回调；onFailed / onSuccess 返回 true 表示已自行处理（不再设置到目标上）
   */
  public interface LoadListener {
    /**
     * Called with no arguments, before either result callback.
     */
    void onStart();

    boolean onFailed(GlideException e);

    boolean onSuccess(Object resource);
  }

  /**
   * Always assigned by a Builder constructor, though it may be null when it comes from a fragment.
   */
  private Context context;
  /**
   * Non-null only when the Fragment constructor was used.
   */
  private Fragment fragment;
  /**
   * url, resId and source are separate fields that never clear one another, so several can be set
   * on one config.
   */
  private String url;
  private int resId;
  private Object source;
  /**
   * Declared as Object, so any kind of target can be stored without checks.
   */
  private Object target;
  private LoadListener listener;
  /**
   * 0 unless thumbnail() was called.
   */
  private float thumbnail;
  private int placeholder;
  private int errorImage;
  private boolean skipMemoryCache;
  private int width;
  private int height;
  /** 1 LOW, 2 NORMAL, 3 HIGH, 4 IMMEDIATE */
  private int priority = 2;
  /** 0 AUTOMATIC, 1 ALL, 2 DATA, 3 NONE, 4 RESOURCE */
  private int diskCacheStrategy;
  /** 1 animation resource, 2 Animation, 3 animator; otherwise cross-fade unless dontAnimate */
  private int animationType;
  private int animationResId;
  private ViewPropertyTransition.Animator animator;
  private Animation animation;
  /**
   * Independent of animationType. Setting it does not clear an animation chosen earlier.
   */
  private boolean dontAnimate;
  private boolean blur;
  /**
   * Written together with blur by blur(radius); the radius is stored unchecked.
   */
  private int blurRadius;
  /** 1 centerCrop, 2 fitCenter, 3 centerInside */
  private int cropType;
  /** 1 circle with border, 2 circle, 3 rounded corners */
  private int shapeType;
  /**
   * Written as a pair by border(width, color); both stay 0 until it is called.
   */
  private int borderWidth;
  private int borderColor;

  public Context getContext() { return context; }
  public Fragment getFragment() { return fragment; }
  public String getUrl() { return url; }
  public int getResId() { return resId; }
  public Object getSource() { return source; }
  public Object getTarget() { return target; }
  public LoadListener getListener() { return listener; }
  public float getThumbnail() { return thumbnail; }
  public int getPlaceholder() { return placeholder; }
  public int getErrorImage() { return errorImage; }
  public boolean isSkipMemoryCache() { return skipMemoryCache; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public int getPriority() { return priority; }
  public int getDiskCacheStrategy() { return diskCacheStrategy; }
  public int getAnimationType() { return animationType; }
  public int getAnimationResId() { return animationResId; }
  public ViewPropertyTransition.Animator getAnimator() { return animator; }
  public Animation getAnimation() { return animation; }
  public boolean isDontAnimate() { return dontAnimate; }
  public boolean isBlur() { return blur; }
  public int getBlurRadius() { return blurRadius; }
  public int getCropType() { return cropType; }
  public int getShapeType() { return shapeType; }
  public int getBorderWidth() { return borderWidth; }
  public int getBorderColor() { return borderColor; }

  public static class Builder {
    /**
     * Every Builder owns exactly one config from the start, and each setter writes straight into
     * it.
     */
    private final ImageLoadConfig config = new ImageLoadConfig();

    public Builder(Context context) {
      config.context = context;
    }

    public Builder(Fragment fragment) {
      config.fragment = fragment;
      // Fragment.getContext returns null for a fragment not attached to a host, so context can be
      // null here.
      config.context = fragment.getContext();
    }

    public Builder url(String url) { config.url = url; return this; }
    public Builder resId(int resId) { config.resId = resId; return this; }
    public Builder source(Object source) { config.source = source; return this; }
    public Builder target(Object target) { config.target = target; return this; }
    public Builder listener(LoadListener listener) { config.listener = listener; return this; }
    public Builder thumbnail(float thumbnail) { config.thumbnail = thumbnail; return this; }
    public Builder placeholder(int placeholder) { config.placeholder = placeholder; return this; }
    public Builder errorImage(int errorImage) { config.errorImage = errorImage; return this; }
    public Builder skipMemoryCache(boolean skip) { config.skipMemoryCache = skip; return this; }
    /**
     * Width and height are always set together, and are stored without any check.
     */
    public Builder override(int width, int height) { config.width = width; config.height = height; return this; }
    public Builder priority(int priority) { config.priority = priority; return this; }
    public Builder diskCacheStrategy(int diskCacheStrategy) { config.diskCacheStrategy = diskCacheStrategy; return this; }
    /**
     * Each of these three overloads sets animationType as well as its own field.
     */
    public Builder animation(int animationResId) { config.animationType = 1; config.animationResId = animationResId; return this; }
    public Builder animation(Animation animation) { config.animationType = 2; config.animation = animation; return this; }
    public Builder animator(ViewPropertyTransition.Animator animator) { config.animationType = 3; config.animator = animator; return this; }
    /**
     * Once set, it cannot be turned off through the builder; the same holds for blur.
     */
    public Builder dontAnimate() { config.dontAnimate = true; return this; }
    public Builder blur(int radius) { config.blur = true; config.blurRadius = radius; return this; }
    public Builder cropType(int cropType) { config.cropType = cropType; return this; }
    public Builder shapeType(int shapeType) { config.shapeType = shapeType; return this; }
    public Builder border(int width, int color) { config.borderWidth = width; config.borderColor = color; return this; }

    public ImageLoadConfig build() {
      // Returns the builder's own object, not a copy. Builder calls made after build change the
      // config already returned, and two builds give the same object.
      return config;
    }
  }
}
