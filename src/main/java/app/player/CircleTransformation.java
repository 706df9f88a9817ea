/*
 * A Glide bitmap transformation that redraws each source bitmap into a same-size ARGB_8888 bitmap
 * with rounded corners. The corner radius is converted from dp to pixels once, at construction.
 * transform hands the work to circleCrop, which reads the radius field. The requested output width
 * and height are not used, so the result keeps the source's dimensions.
 */
package app.player;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleTransformation extends BitmapTransformation {

  /**
   * Each instance draws with its own radius, in px.
   */
  public float radius;

  /**
   * The radius is converted with the system display density, so a dpiRadius of 8 on a density-2.0
   * screen gives a radius of 16 px.
   */
  public CircleTransformation(final int dpiRadius) {
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    radius = metrics.density * dpiRadius;
  }

  @Override
  public Bitmap transform(@NonNull @NotNull BitmapPool pool, @NonNull @NotNull Bitmap toTransform, int outWidth, int outHeight) {
    return circleCrop(pool, toTransform);
  }

  @Override
  public void updateDiskCacheKey(@NonNull @NotNull MessageDigest messageDigest) {

  }

  public Bitmap circleCrop(BitmapPool pool, Bitmap source) {
    if (source == null) return null;

    // Reuses a bitmap of matching size from Glide's pool when one exists and allocates a new one
    // otherwise.
    Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }

    // A CLAMP shader samples the source at the same coordinates it paints, so filling the rounded
    // rect over the full bounds copies the image inside the rounded shape. Only that area is
    // painted.
    BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    paint.setShader(shader);
    paint.setAntiAlias(true);

    RectF rect = new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight());
    // A radius of at least half the shorter side turns a square source into a full circle. Smaller
    // radii only round the corners.
    canvas.drawRoundRect(rect, radius, radius, paint);

    return result;
  }
}
