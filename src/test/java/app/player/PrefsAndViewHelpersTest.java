/*
 * Exercises small helpers under Robolectric with native graphics, so bitmaps and font metrics are
 * real. It covers PrefsStore's batched writes, SharedPrefsUtils, and ViewScrollHelper's
 * hit-testing and scroll distance. It also covers VerticalImageSpan's centred metrics,
 * CircleTransformation's rounding and MediaFileHelper's extension checks.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import app.mask.VerticalImageSpan;
import app.prefs.PrefsStore;

/** PrefsStore, SharedPrefsUtils, ViewScrollHelper, VerticalImageSpan, CircleTransformation, MediaFileHelper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrefsAndViewHelpersTest {

    @Test
    public void prefsStoreBatchesWritesAndStampsTheCommit() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore store = new PrefsStore(app, "app", "settings", false, false);
        store.putValue("k", "v");
        store.putValue("t", "reserved");
        store.putValue("", "empty");
        SharedPreferences prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Nothing reaches the SharedPreferences file before commit.
        assertFalse(prefs.contains("k"));
        assertTrue(store.commit());
        assertEquals("v", store.getValue("k"));
        // A missing key reads as an empty string.
        assertEquals("", store.getValue("missing"));
        // After commit, key t holds a positive long stamp, not the string put under it.
        assertTrue(prefs.getLong("t", 0) > 0);
        // A store made with no context reads every key as empty.
        assertEquals("", new PrefsStore(null, "app", "settings", false, false).getValue("k"));

        SharedPrefsUtils.putInt(app, "player", "speed", 2);
        assertEquals(2, SharedPrefsUtils.getInt(app, "player", "speed", 1));
        SharedPrefsUtils.clear(app, "player");
        // clear empties the file, so the default 1 comes back.
        assertEquals(1, SharedPrefsUtils.getInt(app, "player", "speed", 1));
    }

    @Test
    public void viewScrollHelperFindsViewsUnderAPoint() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        View child = new View(app);
        root.addView(child, new FrameLayout.LayoutParams(50, 50));
        root.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 100, 100);
        // Point (50,50) lies on the 50x50 child's right and bottom edge and still counts as
        // inside. The list runs from the root down, and a point outside the child returns the root
        // alone.
        assertEquals(Arrays.asList(root, child), ViewScrollHelper.findViewsAt(root, 50, 50));
        assertEquals(Arrays.asList(root), ViewScrollHelper.findViewsAt(root, 80, 80));
        // A view with nothing to scroll gives 0.
        assertEquals(0, ViewScrollHelper.getScrollBottomDistance(child));
    }

    @Test
    public void imageSpanAndCircleTransformation() {
        ColorDrawable drawable = new ColorDrawable(Color.RED);
        drawable.setBounds(0, 0, 40, 40);
        VerticalImageSpan span = new VerticalImageSpan(drawable, VerticalImageSpan.ALIGN_CENTER);
        Paint paint = new Paint();
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        // getSize returns the drawable's width, 40.
        assertEquals(40, span.getSize(paint, "x", 0, 1, fm));
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        // The 40 px drawable is centred a quarter of the font's top-to-bottom height above the
        // baseline. Half of 40 is 20, so ascent is -(20 + quarter) and descent is 20 - quarter.
        int quarter = (font.bottom - font.top) / 4;
        assertEquals(-(20 + quarter), fm.ascent);
        assertEquals(20 - quarter, fm.descent);

        Bitmap source = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        CircleTransformation circle = new CircleTransformation(10);
        // A second instance with another radius does not change the first one's.
        new CircleTransformation(0); // another radius leaves this one's as it is
        Bitmap out = circle.transform(new BitmapPoolAdapter(), source, 5, 5);
        // The output keeps the 20x20 source size rather than the 5x5 requested. The corner turns
        // transparent while the centre keeps the source colour.
        assertEquals(20, out.getWidth());
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(Color.RED, out.getPixel(10, 10));
    }

    @Test
    public void mediaFilesAreToldByExtension() {
        // The extension is what follows the last dot in the final path segment, so a dot only in a
        // directory name gives an empty string.
        assertEquals("mp4", MediaFileHelper.getFileExtension("a.b/c.mp4"));
        assertEquals("", MediaFileHelper.getFileExtension("a.b/c"));
        assertTrue(MediaFileHelper.isMediaFile("/x/song.mp3"));
        assertFalse(MediaFileHelper.isMediaFile("/x/notes.pdf"));
    }
}
