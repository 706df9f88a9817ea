/*
 * A Glide transformation that rounds the image corners with TransformationUtils.roundedCorners, at
 * 8 dp converted using the system display density. It takes no settings, so every instance is
 * equal and all share one cache key.
 */
package transformation;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角图片，圆角半径 8dp
 */
public class RoundRegionTransformation extends BitmapTransformation {

  private static final String ID = "transformation.RoundRegionTransformation";

  @Override
  protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    // The cast truncates to whole pixels: a density of 1.33 gives 10.64, which becomes 10 px.
    int radius = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
    return TransformationUtils.roundedCorners(pool, toTransform, radius);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RoundRegionTransformation;
  }

  @Override
  public int hashCode() {
    return ID.hashCode();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
  }
}
