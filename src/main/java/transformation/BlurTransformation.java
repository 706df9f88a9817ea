/*
 * A Glide transformation that blurs by averaging. A horizontal box-blur pass writes into a
 * temporary buffer, and a vertical pass writes back; each pass averages every ARGB channel over up
 * to 2*radius+1 neighbours. The output keeps the source size and ignores outWidth and outHeight.
 * Equality, the hash and the disk cache key depend only on radius, so cached results are kept per
 * radius.
 */
package transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 高斯模糊的近似：横向、纵向各做一次半径为 radius 的均值模糊
 */
public class BlurTransformation extends BitmapTransformation {

  private static final String ID = "transformation.BlurTransformation";

  private final int radius;

  public BlurTransformation(int radius) {
    this.radius = radius;
  }

  @Override
  protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    int w = toTransform.getWidth();
    int h = toTransform.getHeight();
    int[] pixels = new int[w * h];
    int[] temp = new int[w * h];
    toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
    // A radius of 0 or less skips both passes and returns an unblurred copy.
    if (radius > 0) {
      blur(pixels, temp, w, h, 1, w);
      // The roles are swapped here: each line is a column of length h with step w, and the w
      // columns start 1 apart.
      blur(temp, pixels, h, w, w, 1);
    }
    Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
    result.setPixels(pixels, 0, w, 0, 0, w, h);
    return result;
  }

  /**
   * One pass along lines of {@code length} pixels ({@code step} apart); {@code lines} lines,
   * {@code lineStep} apart.
   */
  private void blur(int[] src, int[] dst, int length, int lines, int step, int lineStep) {
    for (int line = 0; line < lines; line++) {
      int base = line * lineStep;
      for (int i = 0; i < length; i++) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        // The window is clipped at the edges and n counts only the pixels inside it. With radius
        // 2, for example, the first pixel averages 3 pixels, not 5.
        for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
          int p = src[base + k * step];
          a += p >>> 24;
          r += (p >> 16) & 0xff;
          g += (p >> 8) & 0xff;
          b += p & 0xff;
          n++;
        }
        // Integer division truncates each channel's average.
        dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
  }

  @Override
  public int hashCode() {
    return ID.hashCode() + radius;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
  }
}
