/*
 * Checks group class windows and whiteboard toolbar popups by opening them on a room from
 * GroupClassRooms.room. Each window reaches the rest of the room through IRouter subjects keyed by
 * EventKey or EventCode. Tests subscribe with watch before acting, assert what was emitted, and
 * push values into subjects to act as other parts of the room. The LiveRoom view models are fed
 * directly through userIn, receiveSpeakApply and receive to play incoming messages. idleMainLooper
 * after each step lets posted UI updates land before views are read.
 */
package com.baijiayun.groupclassui;

import static com.baijiayun.groupclassui.GroupClassRooms.NUMBER;
import static com.baijiayun.groupclassui.GroupClassRooms.room;
import static com.baijiayun.groupclassui.GroupClassRooms.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cropperv2.uikit.CircleColorView;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.groupclassui.global.EventCode;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.user.HandsUpUserListFragment;
import com.baijiayun.groupclassui.user.OnlineUserWindow;
import com.baijiayun.groupclassui.user.ReplaceUserWithStatus;
import com.baijiayun.groupclassui.window.setting.SettingWindow;
import com.baijiayun.groupclassui.window.toolbar.BitmapSettingWindow;
import com.baijiayun.groupclassui.window.toolbar.DrawTextSettingWindow;
import com.baijiayun.groupclassui.window.toolbar.DrawWidthSettingWindow;
import com.baijiayun.groupclassui.window.toolbar.GraphMenuWindow;
import com.baijiayun.groupclassui.window.toolbar.TextEditWindow;
import com.baijiayun.livebase.context.LPConstants.LPResolutionType;
import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.livebase.models.GroupItem;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDisableOtherStuVideoModel;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.LPUpPacketLossRateModel;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow;
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData;
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.reactivex.observers.TestObserver;

/**
 * The group class windows: online users with the hands-up list, settings, and the whiteboard
 * toolbar's picture popup, text bar and pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupClassWindowsTest {

    /**
     * test() subscribes at call time, so the observer records what the subject delivers from this
     * point on.
     */
    private static TestObserver<Object> watch(IRouter router, EventKey key) {
        return router.getSubjectByKey(key).test();
    }

    @Test
    public void onlineUserWindowCountsTabsTipAndCloses() {
        GroupClassActivity activity = room(LPUserType.Teacher);
        LiveRoom room = activity.getLiveRoom();
        // Two users join, so the online tab shows 2 and the hands-up tab shows 0.
        room.getOnlineUserVM().userIn(user("1", "Ann", 0));
        room.getOnlineUserVM().userIn(user("2", "Bob", 0));
        OnlineUserWindow window = new OnlineUserWindow(activity);
        activity.addWindow(window);
        idleMainLooper();
        TextView online = window.getView().findViewById(R.id.right_tab_tv);
        TextView handsUp = window.getView().findViewById(R.id.left_tab_tv);
        View tip = window.getView().findViewById(R.id.view_tip);
        assertEquals(activity.getString(R.string.all_online_user, 2), online.getText().toString());
        assertEquals(activity.getString(R.string.hands_up_user, 0), handsUp.getText().toString());

        // A speak application raises the hands-up count to 1 and shows the tip view.
        room.getSpeakQueueVM().receiveSpeakApply(user("3", "Cy", 0), true);
        idleMainLooper();
        assertEquals(activity.getString(R.string.hands_up_user, 1), handsUp.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Opening the hands-up list hides the tip.
        window.startHandsUpList();
        idleMainLooper();
        assertEquals(View.GONE, tip.getVisibility());

        window.getView().findViewById(R.id.online_user_close_iv).performClick();
        idleMainLooper();
        // Closing detaches the window's view from its parent.
        assertNull(window.getView().getParent());
    }

    @Test
    public void onlineUserWindowOffersTheReplaceDialogAfterReentering() {
        GroupClassActivity activity = room(LPUserType.Teacher);
        OnlineUserWindow window = new OnlineUserWindow(activity);
        activity.addWindow(window);
        // The room goes off and back on before the events, so the dialog is checked to appear
        // after a re-entry.
        window.onRoomStatusChange(false);
        window.onRoomStatusChange(true);
        idleMainLooper();
        IRouter router = activity.getRouter();
        // A user waiting to be added, followed by the seats-full notice, brings up the replace
        // dialog.
        router.getPublishSubjectByKey(EventCode.UserWhenFullActiveAdd).onNext(new ReplaceUserWithStatus(user("4", "Dee", 0)));
        router.getPublishSubjectByKey(EventCode.NotifyCurrentSeatFull).onNext(true);
        idleMainLooper();
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    /**
     * Finds the hands-up page among the activity's fragments, and fails the test if it isn't
     * there.
     */
    private static HandsUpUserListFragment handsUpPage(GroupClassActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HandsUpUserListFragment) return (HandsUpUserListFragment) fragment;
        }
        throw new AssertionError("no hands-up page");
    }

    @Test
    public void handsUpListAgreesDisagreesForbidsAndReplacesWhenFull() {
        GroupClassActivity activity = room(LPUserType.Teacher);
        LiveRoom room = activity.getLiveRoom();
        LPGroupItem group = new LPGroupItem();
        group.id = 3;
        group.groupItemModel = new GroupItem();
        group.groupItemModel.name = "Blue";
        room.getOnlineUserVM().addGroup(group);
        // The first applicant has the room's own number as id and name, in group 3 named Blue.
        room.getSpeakQueueVM().receiveSpeakApply(user(NUMBER, NUMBER, 3), true);
        room.getSpeakQueueVM().receiveSpeakApply(user("2", "Bob", 0), true);
        room.getSpeakQueueVM().receiveSpeakApply(user("4", "Dee", 0), true);
        activity.addWindow(new OnlineUserWindow(activity));
        idleMainLooper();
        View page = handsUpPage(activity).requireView();
        RecyclerView list = page.findViewById(R.id.bjysc_hands_up_list);
        // Measuring and laying out by hand makes the RecyclerView create and bind its rows, which
        // getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        View first = list.getChildAt(0);
        // A name made of digits is masked with the first three and last four kept: 13812345678
        // becomes 138****5678.
        assertEquals("138****5678", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Blue", ((TextView) first.findViewById(R.id.tv_group_name)).getText().toString());
        // Group 3 is expected to be drawn in #35CD3B.
        assertEquals(Color.parseColor("#35CD3B"), ((CircleColorView) first.findViewById(R.id.view_group_color)).getColor());

        // Bob in the second row is rejected, then the first row is accepted. That user becomes
        // active and only Dee remains in the apply list.
        list.getChildAt(1).findViewById(R.id.disagree_hand_up_iv).performClick();
        first.findViewById(R.id.agree_hand_up_iv).performClick();
        idleMainLooper();
        assertEquals(NUMBER, room.getSpeakQueueVM().getActiveUserList().get(0).getUserId());
        assertEquals(1, room.getSpeakQueueVM().getApplyList().size());

        // The active cap is now 1 and one user is already active. Agreeing to the next applicant
        // opens the replace dialog, and its first item swaps Dee in.
        room.getSpeakQueueVM().setMaxActiveCount(1);
        // The list is laid out again so row 0 is rebound to Dee after the data changed.
        list.layout(0, 0, 600, 600);
        list.getChildAt(0).findViewById(R.id.agree_hand_up_iv).performClick();
        idleMainLooper();
        AlertDialog replace = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(replace.getListView()).performItemClick(0);
        idleMainLooper();
        assertEquals("4", room.getSpeakQueueVM().getActiveUserList().get(0).getUserId());

        TextView forbid = page.findViewById(R.id.bjysc_btn_handUp);
        // Forbidding hand-raising hides the list, shows the forbid notice, and switches the button
        // label to un-forbid.
        forbid.performClick();
        idleMainLooper();
        assertTrue(room.getForbidRaiseHandStatus());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bjysc_show_forbid_handsUp).getVisibility());
        assertEquals(activity.getString(R.string.bjysc_un_forbid_hands_up), forbid.getText().toString());
    }

    @Test
    public void settingWindowHidesRowsAndRoutesSwitches() {
        GroupClassActivity activity = room(LPUserType.Student);
        LiveRoom room = activity.getLiveRoom();
        IRouter router = activity.getRouter();
        TestObserver<Object> pptView = watch(router, EventKey.UpdatePPTView);
        TestObserver<Object> hide = watch(router, EventKey.HideOtherStudentVideo);
        SettingWindow window = new SettingWindow(activity);
        activity.addWindow(window);
        View view = window.getView();
        // With a student room, the camera switch and vertical mirror rows are hidden and the
        // see-teacher row is shown.
        assertEquals(View.GONE, view.findViewById(R.id.bjy_base_setting_camera_open_switch).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.bjy_base_setting_all_vertical_mirror_open).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.bjy_base_setting_see_teacher_switch).getVisibility());

        SettingSwitch definition = view.findViewById(R.id.bjy_base_setting_camera_quality_switch);
        // There is one child per resolution, and the second child selects HIGH.
        assertEquals(room.getResolutions().size(), definition.getChildCount());
        definition.getChildAt(1).performClick();
        assertEquals(LPResolutionType.HIGH, room.getRecorder().getVideoDefinition());

        // The static is reset first so that its flip to true can only come from the click.
        LiveSDK.SHOW_STATIC_PPT_ORIGIN_SIZE = false;
        ((SettingSwitch) view.findViewById(R.id.bjy_base_setting_ppt_quality_switch)).getChildAt(0).performClick();
        idleMainLooper();
        assertTrue(LiveSDK.SHOW_STATIC_PPT_ORIGIN_SIZE);
        // The PPT view is told once with true, and the original-size tip is shown as a toast.
        pptView.assertValues(true);
        assertEquals(activity.getString(R.string.setting_ppt_definition_switch_to_original_tip), ShadowToast.getTextOfLatestToast());

        SettingSwitch seeTeacher = view.findViewById(R.id.bjy_base_setting_see_teacher_switch);
        // The first child sends hide true. A received model with false then sends hide false and
        // moves the switch to position 1.
        seeTeacher.getChildAt(0).performClick();
        room.receive(new LPDisableOtherStuVideoModel(false));
        idleMainLooper();
        hide.assertValues(true, false);
        assertEquals(1, seeTeacher.getCheckedPosition());

        // Horizontal mirror adds the user's number to the horizontal set only and marks the button
        // selected.
        view.findViewById(R.id.bjy_base_setting_all_horizontal_mirror_open).performClick();
        idleMainLooper();
        assertTrue(room.getSpeakQueueVM().getHorizontalMirrorModeSet().contains(NUMBER));
        assertTrue(view.findViewById(R.id.bjy_base_setting_all_horizontal_mirror_open).isSelected());
        assertFalse(room.getSpeakQueueVM().getVerticalMirrorModeSet().contains(NUMBER));

        // The model's value 48 is shown in the debug label with Kbps.
        room.receive(new LPUpPacketLossRateModel(48));
        idleMainLooper();
        assertEquals("本地音频码率：48Kbps",
                ((TextView) view.findViewById(R.id.bjy_base_setting_music_mode_debug_tv)).getText().toString());

        // The title close button removes the window's view.
        view.findViewById(R.id.base_window_title_close).performClick();
        assertNull(view.getParent());
    }

    @Test
    public void bitmapPopupSendsScaleOnlyWhileDraggingLayersAndErase() {
        GroupClassActivity activity = room(LPUserType.Teacher);
        IRouter router = activity.getRouter();
        TestObserver<Object> scale = watch(router, EventKey.BitmapShapeScale);
        TestObserver<Object> layer = watch(router, EventKey.BitmapShapeLayerSwitch);
        TestObserver<Object> erase = watch(router, EventKey.BitmapShapeErase);
        BitmapSettingWindow window = new BitmapSettingWindow(activity);
        SeekBar bar = window.getView().findViewById(R.id.activity_bitmap_setting_bar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Only the progress at stop-tracking is sent. The 10 before the drag and the 50 after it
        // are not, so scale sees just 30.
        bar.setProgress(10);
        listener.onStartTrackingTouch(bar);
        bar.setProgress(30);
        listener.onStopTrackingTouch(bar);
        bar.setProgress(50);
        scale.assertValues(30);
        // Up, down, top and bottom send 0, 1, 2 and 3 in click order.
        int[] ids = {R.id.activity_bitmap_setting_up_layer, R.id.activity_bitmap_setting_down_layer,
                R.id.activity_bitmap_setting_to_top, R.id.activity_bitmap_setting_to_bottom};
        for (int id : ids) window.getView().findViewById(id).performClick();
        layer.assertValues(0, 1, 2, 3);
        // Clear sends erase true.
        window.getView().findViewById(R.id.activity_bitmap_setting_clear).performClick();
        erase.assertValues(true);
    }

    @Test
    public void textEditBarSendsEditsAndTheFinalText() {
        GroupClassActivity activity = room(LPUserType.Teacher);
        TestObserver<Object> sent = watch(activity.getRouter(), EventKey.DrawTextSend);
        TextEditWindow window = new TextEditWindow(activity);
        EditText edit = window.getView().findViewById(R.id.window_message_send_et);
        // Send emits two maps: a change from "" to "hi", then the final text with end as the
        // string "true". The field is emptied afterwards.
        edit.setText("hi");
        window.getView().findViewById(R.id.window_message_send_btn).performClick();
        assertEquals("", edit.getText().toString());
        sent.assertValueCount(2);
        Map<?, ?> change = (Map<?, ?>) sent.values().get(0);
        assertEquals("", change.get("beforeText"));
        assertEquals("hi", change.get("afterText"));
        Map<?, ?> end = (Map<?, ?>) sent.values().get(1);
        assertEquals("hi", end.get("afterText"));
        assertEquals("true", end.get("end"));
    }

    @Test
    public void pickersSendColourWidthSizeAndShape() {
        GroupClassActivity activity = room(LPUserType.Teacher);
        IRouter router = activity.getRouter();
        View anchor = activity.findViewById(R.id.group_class_window_layer);
        TestObserver<Object> colour = watch(router, EventKey.DrawColorChange);
        TestObserver<Object> width = watch(router, EventKey.DrawWidthChange);
        TestObserver<Object> shape = watch(router, EventKey.GraphDrawEnable);

        DrawWidthSettingWindow pen = new DrawWidthSettingWindow(true, activity, router);
        pen.show(anchor);
        // Row 1 of the pen popup holds colours and row 0 holds widths. Colour child 6 sends
        // 0xFF1795FF and marks the paint colour as changed, and width child 3 sends 20dp.
        ViewGroup penRows = (ViewGroup) pen.getContentView();
        ((ViewGroup) penRows.getChildAt(1)).getChildAt(6).performClick();
        assertTrue(router.getSubjectValueByKey(EventKey.IsChangedPaintColor, Boolean.class, false));
        assertEquals(0xFF1795FF, ((ColorSelectData) colour.values().get(0)).color);
        ((ViewGroup) penRows.getChildAt(0)).getChildAt(3).performClick();
        assertEquals(UtilsKt.getDp(20), ((WidthSelectData) width.values().get(0)).width);

        DrawTextSettingWindow text = new DrawTextSettingWindow(activity, router);
        // Subscribing after construction but before show leaves only the click's value, 2, to be
        // recorded.
        TestObserver<Object> size = watch(router, EventKey.DrawTextSizeChange);
        text.show(anchor);
        // Showing the text popup enables text drawing.
        assertEquals(true, router.getSubjectValueByKey(EventKey.DrawTextEnable, Boolean.class, false));
        ((ViewGroup) ((ViewGroup) text.getContentView()).getChildAt(0)).getChildAt(2).performClick();
        size.assertValues(2);

        GraphMenuWindow graph = new GraphMenuWindow(activity, router);
        // Constructing GraphMenuWindow already emits the default shape, rect.
        assertEquals("rect", ((BaseGraphMenuWindow.OnShapeChangeModel) shape.values().get(0)).shape);
        graph.show(anchor);
        // #FFFF5050 selects the matching swatch in every open picker: child 2 in the graph colours
        // and child 2 in the pen colours. It also deselects child 6, which was picked earlier.
        router.getSubjectByKey(EventKey.DrawColorAllChange).onNext("#FFFF5050");
        ViewGroup graphColours = (ViewGroup) ((ViewGroup) graph.getContentView()).getChildAt(2);
        assertTrue(graphColours.getChildAt(2).isSelected());
        assertFalse(graphColours.getChildAt(6).isSelected());
        assertTrue(((ViewGroup) penRows.getChildAt(1)).getChildAt(2).isSelected());
    }
}
