/*
 * Drives LiveRoomActivity under Robolectric by entering a room through LiveSDKWithUI, then pushing
 * models into its LiveRoom with receive as if they came from the server. Each test checks the
 * views, RouterViewModel LiveData, toasts or started services that result. The main looper is
 * advanced by hand with idleMainLooper, so every receive or click is followed by an idle before
 * the UI is asserted. Countdowns and delayed closes run only as far as that looper clock is
 * pushed.
 */
package com.baijiayun.live;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.utils.BackgroundService;
import com.baijiayun.livebase.utils.ScreenshotService;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPQuestionSendModel;
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room as LiveSDKWithUI opens it: the answer sheet, the floating student messages, the
 * event filters and the room's services.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * Opens a room the way an app would: a plain launcher activity calls enterRoom, and the intent
     * it starts is read off the launcher's shadow. That intent is used to build LiveRoomActivity
     * through setup, so the room sees the extras enterRoom put there. The controller is returned
     * so callers can drive later lifecycle steps, as backgroundAndScreenshotServices does with
     * pause and stop.
     */
    static ActivityController<LiveRoomActivity> enter(LPUserType type) {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        LiveSDKWithUI.enterRoom(launcher, new LPSignEnterRoomModel(7, "Ann", "u1", "", 0, type, "sig"));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(LiveRoomActivity.class, started).setup();
    }

    /**
     * Builds a four-option sheet in which the second and fourth options (B and D) are flagged true
     * in the constructor, which is why the standard answer later reads "B D ". The duration is in
     * seconds, so 125 becomes the "02:05" countdown.
     */
    private static LPAnswerModel answer(long seconds) {
        LPAnswerModel model = new LPAnswerModel();
        model.duration = seconds;
        model.options.add(new LPAnswerSheetOptionModel("A", false));
        model.options.add(new LPAnswerSheetOptionModel("B", true));
        model.options.add(new LPAnswerSheetOptionModel("C", false));
        model.options.add(new LPAnswerSheetOptionModel("D", true));
        return model;
    }

    /**
     * Collects every tv_option view depth first in child order, so a list index follows the order
     * the window lays the options out, A to D here; it does not descend into a view once it
     * matches.
     */
    private static void options(View view, List<TextView> out) {
        if (view.getId() == R.id.tv_option) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                options(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Waits on the real clock, because idleMainLooper does not move the submit button's tap
     * throttle. An interruption is rethrown as AssertionError so the test fails instead of
     * clicking too early.
     */
    private static void sleep() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void answerSheetChooseSubmitModifyCountdownAndShowAnswers() {
        LiveRoomActivity activity = enter(LPUserType.Student).get();
        LiveRoom room = activity.getLiveRoom();
        // The sheet is received after receive(true); its window becomes the first child of
        // live_room_window_layer only once the looper idles.
        room.receive(true);
        room.receive(answer(125));
        idleMainLooper(0, MILLISECONDS);
        ViewGroup layer = activity.findViewById(R.id.live_room_window_layer);
        View window = layer.getChildAt(0);
        TextView time = window.findViewById(R.id.tv_time);
        // 125 s is 2 min 5 s, shown as "02:05"; one second of looper time later the countdown
        // reads "02:04".
        assertEquals("02:05", time.getText().toString());
        idleMainLooper(1000, MILLISECONDS);
        assertEquals("02:04", time.getText().toString());

        List<TextView> options = new ArrayList<>();
        options(window, options);
        TextView submit = window.findViewById(R.id.tv_submit);
        // Submit stays disabled until at least one option is selected.
        assertFalse(submit.isEnabled());
        // Clicks B and then D. The check mark is looked up through the option's parent because
        // iv_check is a sibling of tv_option, not its child.
        options.get(1).performClick();
        options.get(3).performClick();
        idleMainLooper(0, MILLISECONDS);
        assertTrue(options.get(1).isSelected());
        assertEquals(View.VISIBLE, ((ViewGroup) options.get(1).getParent()).findViewById(R.id.iv_check).getVisibility());
        assertTrue(submit.isEnabled());

        // The first submit records one answer in the toolbox view model, toasts success, relabels
        // the button with the modify text and disables the options.
        submit.performClick();
        idleMainLooper(0, MILLISECONDS);
        assertEquals(activity.getString(R.string.base_answerer_submit_success), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.base_answerer_modify), submit.getText().toString());
        assertEquals(1, room.getToolBoxVM().getSubmittedAnswers().size());
        assertFalse(options.get(0).isEnabled());
        sleep(); // the submit button takes one tap per 500 ms (real time)
        // This second tap, on the modify label, reopens the sheet. The label returns to submit,
        // every option is enabled and cleared, and submit is disabled again until a new choice is
        // made.
        submit.performClick();
        idleMainLooper(0, MILLISECONDS);
        assertEquals(activity.getString(R.string.base_answerer_submit), submit.getText().toString());
        // The options are gathered again after reopening, so the following clicks reach whatever
        // option views the window now holds.
        options.clear();
        options(window, options);
        for (TextView option : options) {
            assertTrue(option.isEnabled());
            assertFalse(option.isSelected());
        }
        assertFalse(submit.isEnabled());
        options.get(2).performClick();
        idleMainLooper(0, MILLISECONDS);
        sleep();
        submit.performClick();
        idleMainLooper(0, MILLISECONDS);
        // The second submission is the second entry of getSubmittedAnswers, so the modify round
        // adds an entry rather than replacing the first. Joining the texts of the active options
        // gives "C", which shows that the earlier B and D were cleared.
        StringBuilder chosen = new StringBuilder();
        for (LPAnswerSheetOptionModel option : room.getToolBoxVM().getSubmittedAnswers().get(1).options) {
            chosen.append(option.isActive ? option.text : "");
        }
        assertEquals("C", chosen.toString());

        // Ending the sheet shows the standard answer: the right-answer prefix followed by each
        // correct option's text and a space, "B D " for the model built by answer().
        room.receive(new LPAnswerEndModel(true));
        idleMainLooper(0, MILLISECONDS);
        TextView standard = window.findViewById(R.id.tv_standard_answer);
        assertEquals(activity.getString(R.string.base_answerer_right) + "B D ", standard.getText().toString());
        // Rx's periodic ticks are placed by the real clock, which stands still here: 1+2+..+5 s.
        idleMainLooper(15000, MILLISECONDS);
        // After those 15 s of looper time the window has removed itself from the layer.
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void singleChoiceMovesAnAnswerShownActive() {
        LiveRoomActivity activity = enter(LPUserType.Student).get();
        // A two-option sheet with only A flagged true. A arrives already active, so the window has
        // to show it as chosen from the model's own state.
        LPAnswerModel model = new LPAnswerModel();
        model.duration = 30;
        model.options.add(new LPAnswerSheetOptionModel("A", true));
        model.options.add(new LPAnswerSheetOptionModel("B", false));
        model.options.get(0).isActive = true;
        activity.getLiveRoom().receive(model);
        idleMainLooper(0, MILLISECONDS);
        List<TextView> options = new ArrayList<>();
        options(activity.findViewById(R.id.live_room_window_layer), options);
        // Clicking B moves the choice without any looper idle. A's check mark turns INVISIBLE and
        // the isActive flags flip, so the window writes the selection straight into the received
        // LPAnswerModel.
        options.get(1).performClick();
        assertEquals(View.INVISIBLE, ((ViewGroup) options.get(0).getParent()).findViewById(R.id.iv_check).getVisibility());
        assertFalse(model.options.get(0).isActive);
        assertTrue(model.options.get(1).isActive);
    }

    @Test
    public void auditionUserCannotChoose() {
        LiveRoomActivity activity = enter(LPUserType.Student).get();
        // Audition is set before the sheet arrives, and clicks on the options are then ignored,
        // leaving nothing selected.
        activity.getLiveRoom().setAudition(true);
        activity.getLiveRoom().receive(answer(30));
        idleMainLooper(0, MILLISECONDS);
        List<TextView> options = new ArrayList<>();
        options(activity.findViewById(R.id.live_room_window_layer), options);
        options.get(0).performClick();
        assertFalse(options.get(0).isSelected());
    }

    @Test
    public void floatingMessagesShowStudentsOnly() {
        LiveRoomActivity activity = enter(LPUserType.Student).get();
        LiveRoom room = activity.getLiveRoom();
        // One message comes from a teacher and one from the current user. Only the user's own
        // message reaches the floating list, giving one item.
        room.receive(new LPMessageModel(new LPUserModel("t1", "t1", "Teacher", LPUserType.Teacher), "hello"));
        room.receive(new LPMessageModel(room.getCurrentUser(), "mine"));
        idleMainLooper(0, MILLISECONDS);
        RecyclerView list = activity.findViewById(R.id.live_room_floating_message);
        assertEquals(1, list.getAdapter().getItemCount());
        // The RecyclerView is measured and laid out by hand so that it binds a child view that can
        // be inspected; the user's own message is drawn in the mine text color.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        TextView content = list.getChildAt(0).findViewById(R.id.floating_content_tv);
        assertEquals("mine", content.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.bjy_base_floating_message_tv_color_mine), content.getCurrentTextColor());
    }

    @Test
    public void roomEventsPassTheFiltersByRole() {
        LiveRoomActivity student = enter(LPUserType.Student).get();
        LiveRoom room = student.getLiveRoom();
        RouterViewModel router = student.getRouterViewModel();
        LPUserModel teacher = new LPUserModel("t1", "t1", "Teacher", LPUserType.Teacher);
        // A question with status 4 from another student. For the student it only raises
        // hasNewQaPublished; for the teacher it raises hasNewQa instead.
        LPQuestionSendModel question = new LPQuestionSendModel();
        question.status = 4;
        question.from = new LPUserModel("s2", "s2", "Bob", LPUserType.Student);
        room.receive(question);
        // For the student, teacher media, component destroy and active-resource events are each
        // sent. Only the active event reaches its LiveData at this point.
        room.receive(new LPMediaModel(teacher));
        room.receive(new LPComponentDestroyModel());
        room.receive(new LPResActiveModel());
        idleMainLooper(0, MILLISECONDS);
        assertTrue(router.getHasNewQaPublished().getValue());
        assertNull(router.getTeacherMediaPublish().getValue());
        assertNull(router.getComponentDestroy().getValue());
        assertTrue(router.getActionActive().getValue() != null);
        // After receive(true), the same teacher media event does reach getTeacherMediaPublish.
        room.receive(true);
        room.receive(new LPMediaModel(teacher));
        idleMainLooper(0, MILLISECONDS);
        assertTrue(router.getTeacherMediaPublish().getValue() != null);

        // A second activity, entered as Teacher, gets the same question and active event with the
        // opposite outcome: hasNewQa is set, while hasNewQaPublished and actionActive stay null.
        LiveRoomActivity admin = enter(LPUserType.Teacher).get();
        admin.getLiveRoom().receive(question);
        admin.getLiveRoom().receive(new LPResActiveModel());
        idleMainLooper(0, MILLISECONDS);
        assertTrue(admin.getRouterViewModel().getHasNewQa().getValue());
        assertNull(admin.getRouterViewModel().getHasNewQaPublished().getValue());
        assertNull(admin.getRouterViewModel().getActionActive().getValue());
    }

    @Test
    public void backgroundAndScreenshotServices() {
        // Pausing and stopping the room starts BackgroundService. Robolectric only records started
        // services, so the intent is taken from the application shadow and replayed into a service
        // built by hand.
        enter(LPUserType.Student).pause().stop();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        BackgroundService background = Robolectric.buildService(BackgroundService.class, service).create().startCommand(0, 1).get();
        // startCommand runs onStartCommand, which is where the service goes foreground; the
        // notification id and channel are read back from the shadow.
        Notification notification = shadowOf(background).getLastForegroundNotification();
        assertEquals(101, shadowOf(background).getLastForegroundNotificationId());
        assertEquals("bjy_base_background", notification.getChannelId());

        // With no data set on the companion, starting ScreenshotService only toasts the
        // save-to-gallery error.
        ScreenshotService.Companion.setData(null);
        Robolectric.buildService(ScreenshotService.class).create().startCommand(0, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.baijiayun.livebase.R.string.bjy_base_screenshot_save_to_gallery_error), ShadowToast.getTextOfLatestToast());
        // With an Intent set, the service goes foreground with id 100, and its last two broadcasts
        // are the error action followed by the finish action. The shadow keeps every broadcast
        // sent so far, so the check counts from the end of the list.
        ScreenshotService.Companion.setData(new Intent());
        ScreenshotService shot = Robolectric.buildService(ScreenshotService.class).create().startCommand(0, 2).get();
        assertEquals(100, shadowOf(shot).getLastForegroundNotificationId());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.bjy.ACTION_SCREENSHOT_ERROR", broadcasts.get(broadcasts.size() - 2).getAction());
        assertEquals("com.bjy.ACTION_SCREENSHOT_FINISH", broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
