/*
 * Finds a view by id in the subtrees of root's children, never matching root itself. It returns
 * null when root is not a ViewGroup or when no child subtree holds the id.
 */
package ui.lookup;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder {

    @Nullable
    public static <T extends View> T findView(View root, @IdRes int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        } else {
            ViewGroup vg = (ViewGroup) root;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View p = vg.getChildAt(i);
                View child = p.findViewById(id);
                if (child != null) {
                    // The cast is unchecked, so a wrong T fails only where the caller uses the
                    // result.
                    return (T) child;
                }
            }
            return null;
        }
    }

}
