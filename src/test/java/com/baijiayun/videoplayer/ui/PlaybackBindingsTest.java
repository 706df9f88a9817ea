/*
 * Finds every generated binding class by listing the binding sources in the module's source
 * folder, and inflates each one in a themed host activity. The three-argument inflate is tried
 * first. Bindings that lack it are inflated with the two-argument form into a fresh parent.
 */
package com.baijiayun.videoplayer.ui;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;

import ui.lookup.HasRootView;

/**
 * Every binding of the kit inflates its layout and finds all its views there.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackBindingsTest {
    @Test
    public void everyBindingFindsItsViews() throws Exception {
        KitHostActivity activity = Robolectric.buildActivity(KitHostActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        // This path is relative to the working directory, so the test expects to run from the
        // module root.
        File dir = new File("src/main/java/com/baijiayun/videoplayer/ui/databinding");
        for (String name : dir.list()) {
            Class<?> binding = Class.forName("com.baijiayun.videoplayer.ui.databinding." + name.replace(".java", ""));
            Object bound;
            try {
                Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                bound = inflate.invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException merge) {
                // Bindings without the boolean overload must attach to a parent, so each one gets
                // a new FrameLayout of its own.
                bound = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(activity));
            }
            // The binding's file name is the failure message, so a missing root names the binding
            // at fault.
            assertNotNull(name, ((HasRootView) bound).getRoot());
        }
    }
}
