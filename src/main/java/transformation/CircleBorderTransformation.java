/*
 * A Glide transformation that center-crops the image to a square of its shorter side and paints it
 * as a circle, inset by border width plus padding, on a transparent bitmap. It then strokes a ring
 * of borderWidth in borderColor along the outer edge. The output is always size by size and
 * ignores outWidth and outHeight. Equality, the hash and the disk cache key cover all three
 * settings.
 */
package transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆形图片加一圈边框；padding 是图片和边框之间的空隙
 */
public class CircleBorderTransformation extends BitmapTransformation {

  private static final String ID = "transformation.CircleBorderTransformation";

  private final int borderWidth;
  private final int padding;
  private final int borderColor;

  public CircleBorderTransformation(int borderWidth, int padding, int borderColor) {
    this.borderWidth = borderWidth;
    this.padding = padding;
    this.borderColor = borderColor;
  }

  @Override
  protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
    Bitmap square = TransformationUtils.centerCrop(pool, toTransform, size, size);
    Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
    // A pooled bitmap can hold old pixels, so it is cleared to transparent first; everything
    // outside the circle stays clear.
    result.eraseColor(0);
    Canvas canvas = new Canvas(result);
    float center = size / 2f;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    // For example, with size 100, border 4 and padding 2: the center is 50 and the image radius is
    // 44, leaving a 2 px gap before the ring's inner edge at 46.
    canvas.drawCircle(center, center, center - borderWidth - padding, paint);
    if (borderWidth > 0) {
      Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
      border.setStyle(Paint.Style.STROKE);
      border.setStrokeWidth(borderWidth);
      border.setColor(borderColor);
      // A stroke is centred on its path, so the radius is pulled in by half the width to keep the
      // whole ring inside the bitmap.
      canvas.drawCircle(center, center, center - borderWidth / 2f, border);
    }
    return result;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CircleBorderTransformation && ((CircleBorderTransformation) o).borderWidth == borderWidth
        && ((CircleBorderTransformation) o).padding == padding && ((CircleBorderTransformation) o).borderColor == borderColor;
  }

  @Override
  public int hashCode() {
    return ID.hashCode() + 31 * (borderWidth + 31 * (padding + 31 * borderColor));
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update((ID + borderWidth + "," + padding + "," + borderColor).getBytes(StandardCharsets.UTF_8));
  }
}
