/*
 * Wraps a color in a ForegroundColorSpan for coloring a stretch of text.
 */
package app.mask;

import android.text.style.ForegroundColorSpan;

public class SpanHelper {
    public static ForegroundColorSpan foregroundSpan(int color) {
        return new ForegroundColorSpan(color);
    }
}
