/*
 * Holds one static helper that caps a TextView at a given line count and ends any overflowing text
 * with an ellipsis.
 */
package widget;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Small view settings shared by the app's screens.
 */
public class ViewHelper {

    /**
     * Caps the text at maxLines lines and ends a longer text with an ellipsis.
     */
    public static void setMaxLines(TextView textView, int maxLines) {
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
