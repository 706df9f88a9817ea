/*
 * Checks entering a group class room and four of its dialogs under Robolectric. enterRoom is
 * called with a sign model and then a join-code model. Each started intent is built into a
 * GroupClassActivity, and its LiveRoom is read back. The dialog tests open each dialog on a room
 * from GroupClassRooms.room and drive it by clicks. Where a dialog uses the io or computation
 * scheduler, the test replaces that scheduler, and resetRx undoes it after every test so the
 * replacement can't carry into the next one.
 */
package com.baijiayun.groupclassui;

import static com.baijiayun.groupclassui.GroupClassRooms.NUMBER;
import static com.baijiayun.groupclassui.GroupClassRooms.room;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.groupclassui.dialog.QRcodeDialog;
import com.baijiayun.groupclassui.dialog.StudyHangDialog;
import com.baijiayun.groupclassui.dialog.StudyNoteDialog;
import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.groupclassui.window.studyreport.StudyReportDialogFragment;
import com.baijiayun.groupclassui.window.studyreport.StudyReportDialogPresenter;
import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.widgets.dialog.CommonDialog;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPStudyRoomNote;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The room entry and the group class dialogs: QR code, away, study note, study report.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupClassDialogsTest {

    @After
    public void resetRx() {
        // This runs after each test even when the test fails.
        RxJavaPlugins.reset();
    }

    @Test
    public void enterRoomOpensTheGroupClassRoomForBothEntries() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // Sign model: room 42, user NUMBER and group 3. The room read back must carry all three.
        InteractiveClassUI.enterRoom(launcher, new LPSignEnterRoomModel(42, "Ann", NUMBER, null, 3, LPUserType.Student, "s"));
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GroupClassActivity.class.getName(), intent.getComponent().getClassName());
        LiveRoom room = Robolectric.buildActivity(GroupClassActivity.class, intent).setup().get().getLiveRoom();
        assertEquals(42, room.getRoomInfo().roomId);
        assertEquals(NUMBER, room.getCurrentUser().getNumber());
        assertEquals(3, room.getCurrentUser().getGroup());

        // The join-code model holds only a code and a name, and that name becomes the current
        // user's name.
        InteractiveClassUI.enterRoom(launcher, new LPJoinCodeEnterRoomModel("code", "Bob"));
        intent = shadowOf(launcher).getNextStartedActivity();
        room = Robolectric.buildActivity(GroupClassActivity.class, intent).setup().get().getLiveRoom();
        assertEquals("Bob", room.getCurrentUser().getName());
    }

    @Test
    public void qrCodeDialogShowsTheCodeAndCloses() {
        // Trampoline runs io work right away on the calling thread, so the QR image is ready once
        // the main looper idles.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        GroupClassActivity activity = room(LPUserType.Student);
        QRcodeDialog dialog = new QRcodeDialog();
        Bundle args = new Bundle();
        args.putString("url", "https://x");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "qr");
        // The main looper is idled so the show transaction commits and the dialog's view exists.
        idleMainLooper();
        assertNotNull(((ImageView) dialog.requireView().findViewById(R.id.ivQRcode)).getDrawable());
        dialog.requireView().findViewById(R.id.ivClose).performClick();
        idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void hangDialogCountsDetachesMicAndCameraAndEnds() {
        TestScheduler time = new TestScheduler();
        // Computation timers go to a TestScheduler, so the test moves the clock itself.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        GroupClassActivity activity = room(LPUserType.Student);
        LiveRoom.Recorder recorder = activity.getLiveRoom().getRecorder();
        // Mic and camera are attached first; the dialog must detach both.
        recorder.attachAudio(true);
        recorder.attachVideo(true);
        StudyHangDialog dialog = new StudyHangDialog();
        dialog.setRouter(activity.getRouter());
        int[] ended = {0};
        dialog.setEndHangListener(v -> ended[0]++);
        dialog.show(activity.getSupportFragmentManager(), "hang");
        idleMainLooper();
        // triggerActions runs the tasks due at time zero, giving the first display of 00:00:00.
        time.triggerActions();
        idleMainLooper();
        TextView duration = dialog.requireView().findViewById(R.id.tvHangDuration);
        assertEquals("00:00:00", duration.getText().toString());
        // After 61 seconds the display reads 00:01:01, as hours, minutes and seconds.
        time.advanceTimeBy(61, TimeUnit.SECONDS);
        idleMainLooper();
        assertEquals("00:01:01", duration.getText().toString());
        assertFalse(recorder.isAudioAttached());
        assertFalse(recorder.isVideoAttached());
        dialog.requireView().findViewById(R.id.tvEndHang).performClick();
        // The end listener fires once for the single click.
        assertEquals(1, ended[0]);
    }

    @Test
    public void studyNoteDialogShowsTheNoteAndCloses() {
        GroupClassActivity activity = room(LPUserType.Student);
        LPStudyRoomNote note = new LPStudyRoomNote();
        note.title = "Quiet please";
        note.content = "Phones off";
        StudyNoteDialog dialog = new StudyNoteDialog();
        dialog.setStudyRoomNote(note);
        dialog.show(activity.getSupportFragmentManager(), "note");
        idleMainLooper();
        assertEquals("Quiet please", ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Phones off", ((TextView) dialog.requireView().findViewById(R.id.tvContent)).getText().toString());
        dialog.requireView().findViewById(R.id.tvConfirm).performClick();
        idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void studyReportLinkCopiesOpensAfterConfirmAndCloses() {
        GroupClassActivity activity = room(LPUserType.Student);
        StudyReportDialogFragment dialog = new StudyReportDialogFragment();
        StudyReportDialogPresenter presenter = new StudyReportDialogPresenter(dialog, activity);
        presenter.setRouter(activity.getRouter());
        dialog.setPresenter(presenter);
        dialog.show(activity.getSupportFragmentManager(), "report");
        idleMainLooper();
        // The expected link is the studyReport page for room_id 42 and the user's number.
        String url = "http://localhost:8080/web/room/studyReport?room_id=42&user_number=" + NUMBER;
        TextView link = dialog.requireView().findViewById(R.id.bjy_group_study_report_url);
        assertEquals(url, link.getText().toString());
        assertNotNull(((ImageView) dialog.requireView().findViewById(R.id.bjy_group_study_report_qrcode)).getDrawable());

        // Copy puts the URL on the clipboard and shows a toast.
        dialog.requireView().findViewById(R.id.bjy_group_copy_study_report_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Tapping the link first asks with a CommonDialog. Only its positive button starts
        // ACTION_VIEW with the URL.
        link.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonDialog && confirm.isShowing());
        confirm.findViewById(com.baijiayun.livebase.R.id.tvPositive).performClick();
        idleMainLooper();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        // The close text dismisses the fragment.
        dialog.requireView().findViewById(R.id.bjy_group_close_study_report_text).performClick();
        idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
