/*
 * Checks that DialogUtils finds the activity behind a DialogFactory dialog and acts only while
 * that activity lives. Also checks which threads the RxSchedulers transformer runs and delivers
 * on, and that CloneableTemplate clones share their field values with the original.
 */
package app.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.await;

import android.app.Activity;
import android.os.Looper;
import android.view.ContextThemeWrapper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.activity.DialogUtils;
import dialog.ConfirmDialog;
import io.reactivex.Observable;

/** DialogUtils with DialogFactory's dialogs, RxSchedulers, ValueHolder/CloneableTemplate. */
@RunWith(RobolectricTestRunner.class)
public class MaskUtilsTest {

    @Test
    public void dialogUtilsShowAndDismissOnlyWhileTheActivityLives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog gets a wrapped context; getActivity unwraps it back to the activity.
        ConfirmDialog dialog = DialogFactory.createConfirmDialog(new ContextThemeWrapper(activity, 0));
        assertSame(activity, DialogUtils.getActivity(dialog));
        DialogUtils.showIfNotFinished(dialog);
        assertTrue(dialog.isShowing());
        activity.finish();
        DialogUtils.dismissIfShowing(dialog);
        // Once the activity is finishing, dismissIfShowing leaves the dialog up.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void schedulersTransformerWorksOffTheMainThreadAndDeliversOnIt() throws Exception {
        List<String> threads = new ArrayList<>();
        // The callable records the thread it ran on, and the subscriber adds the name of the
        // thread that delivered it.
        Observable.fromCallable(() -> Thread.currentThread().getName())
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(worker -> {
                    threads.add(String.valueOf(worker));
                    threads.add(Thread.currentThread().getName());
                });
        // await waits until the subscriber has run.
        await(() -> !threads.isEmpty());
        // RxJava names its io scheduler threads with this prefix.
        assertTrue(threads.get(0).startsWith("RxCachedThreadScheduler"));
        assertEquals(Looper.getMainLooper().getThread().getName(), threads.get(1));
    }

    static class Template extends CloneableTemplate {
        ValueHolder<String> holder = new ValueHolder<>("v", "a", "b");
    }

    @Test
    public void cloneIsShallow() throws Exception {
        Template original = new Template();
        Template copy = (Template) original.clone();
        assertNotSame(original, copy);
        // The copy points to the same holder object, so changes to one show in the other.
        assertSame(original.holder, copy.holder);
        assertEquals("b", copy.holder.getTags().get(1));
    }
}
