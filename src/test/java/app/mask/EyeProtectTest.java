/*
 * Checks ActivityMaskManager. Once registered on the application, it adds a coloured mask view as
 * the top child of each new activity's decor view. It keeps the mask on top as views are added,
 * recolours it on request, and forgets it on removal. The file also checks that EyeProtectHelper's
 * switch reads back what was set.
 */
package app.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.EyeProtectHelper;

/** The eye-protection tint over every activity, and its persisted switch. */
@RunWith(RobolectricTestRunner.class)
public class EyeProtectTest {

    /**
     * The mask's colour is read from its ColorDrawable background.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void maskIsAddedKeptOnTopRecolouredAndRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityMaskManager manager = new ActivityMaskManager();
        manager.setEnabled(true).setMaskColor(Color.RED).register(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View mask = manager.getMaskViews().get(activity);
        assertSame(mask, decor.getChildAt(decor.getChildCount() - 1));
        assertEquals(Color.RED, color(mask));

        decor.addView(new View(activity));
        // A view added afterwards still ends up beneath the mask.
        assertSame(mask, decor.getChildAt(decor.getChildCount() - 1));

        manager.applyMaskColor(Color.BLUE);
        assertEquals(Color.BLUE, color(mask));

        manager.removeMask(activity);
        // Removal takes the mask out of the decor view and out of the map.
        assertEquals(-1, decor.indexOfChild(mask));
        assertTrue(manager.getMaskViews().isEmpty());
        Activity later = Robolectric.buildActivity(Activity.class).setup().get();
        // A new activity created after removeMask gets no entry.
        assertFalse(manager.getMaskViews().containsKey(later));
    }

    @Test
    public void switchIsPersisted() {
        // The switch is off in a fresh application.
        assertFalse(EyeProtectHelper.isEnabled());
        EyeProtectHelper.setEnabled(true);
        assertTrue(EyeProtectHelper.isEnabled());
        EyeProtectHelper.setEnabled(false);
        assertFalse(EyeProtectHelper.isEnabled());
    }
}
