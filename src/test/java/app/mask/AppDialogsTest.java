/*
 * Checks DialogManager's loading dialog and NoticeDialogManager's notice dialog, both shown over
 * the activity built in setUp. Their state lives in static fields. setUp clears the dialog and the
 * showing flag before each test so that no state carries from one test to the next.
 */
package app.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dranevia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dialog.ConfirmDialog;
import dialog.MessageDialog;

/** The loading dialog and the server notice dialog on the tracked current activity. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager.dialog = null;
        NoticeDialogManager.dialogShowing = false;
    }

    @Test
    public void loadingDialogShownTwiceThenDismissedLeavesNoneUp() {
        DialogManager.showDialog("加载中");
        MessageDialog first = DialogManager.dialog;
        assertTrue(first.isShowing());
        assertEquals("加载中", ((TextView) first.findViewById(R.id.message_dialog_text)).getText().toString());

        // A second show while one is up, followed by one dismiss, leaves no dialog showing: not
        // the first, and not the latest one created.
        DialogManager.showDialog("加载中");
        DialogManager.dismissDialog();
        assertFalse(first.isShowing());
        assertFalse(((android.app.Dialog) ShadowDialog.getLatestDialog()).isShowing());

        // Once the activity is finishing, no dialog is created and the field stays null.
        activity.finish();
        DialogManager.showDialog("x");
        assertNull(DialogManager.dialog);
    }

    @Test
    public void noticeSkipsIgnoredPathsAndShowsOneAtATime() {
        // This config path shows no dialog, even with a query string attached.
        NoticeDialogManager.showNoticeDialog("/api/app/config?v=1", "ignored");
        assertNull(ShadowDialog.getLatestDialog());

        NoticeDialogManager.showNoticeDialog("/api/course", "服务维护中");
        ConfirmDialog notice = NoticeDialogManager.confirmDialog;
        assertTrue(notice.isShowing());
        // The title is fixed; only the message comes from the caller.
        assertEquals("提醒", ((TextView) notice.findViewById(R.id.confirm_dialog_title)).getText().toString());
        assertEquals("服务维护中", ((TextView) notice.findViewById(R.id.confirm_dialog_message)).getText().toString());

        NoticeDialogManager.showNoticeDialog("/api/other", "second");
        // While a notice is up, another call neither replaces it nor shows a second dialog.
        assertSame(notice, NoticeDialogManager.confirmDialog);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The confirm button dismisses the notice and lets the next one show.
        notice.findViewById(R.id.confirm_dialog_confirm).performClick();
        assertFalse(notice.isShowing());
        NoticeDialogManager.showNoticeDialog("/api/other", "second");
        assertTrue(NoticeDialogManager.confirmDialog.isShowing());
    }
}
