/*
 * Checks ViewFinder.findView on a root with a child nested inside a group. The child is found by
 * id through the group, but the root's own id gives null, and so does a search started from the
 * child itself.
 */
package ui.lookup;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewFinderTest {

    @Test
    public void findsADescendantButNeverTheRoot() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        root.setId(1);
        FrameLayout group = new FrameLayout(context);
        View child = new View(context);
        child.setId(2);
        group.addView(child);
        root.addView(group);

        assertSame(child, ViewFinder.findView(root, 2));
        // The root has id 1 yet is not returned, so the search covers only what lies below the
        // root.
        assertNull(ViewFinder.findView(root, 1));
        // A view without children finds nothing, not even its own id.
        assertNull(ViewFinder.findView(child, 2));
    }
}
