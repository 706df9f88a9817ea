/*
 * Exercises the kit's dialogs on Robolectric host activities by clicking their views and checking
 * listeners, texts and window attributes. DialogFragment.show commits a fragment transaction, so
 * idleMainLooper runs after each show, and after clicks that dismiss. The plain Dialog tests show
 * synchronously. The award popup test takes a teacher's room from LiveRoomTest.enter and pushes
 * award configs and an award record into it before building the popup. The reward test follows the
 * launch intent from LiveShowSDKWithUI.enterRoom into a LiveShowActivity.
 */
package com.baijiayun.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.live.ui.LiveRoomActivity;
import com.baijiayun.livebase.base.BaseBindingDialogFragment;
import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.widgets.dialog.NoteDialog;
import com.baijiayun.livecore.models.LPAwardUserInfo;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.launch.LPAwardConfig;
import com.baijiayun.liveshow.ui.LiveShowActivity;
import com.baijiayun.liveshow.ui.LiveShowSDKWithUI;
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.CustomCashDialog;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.databinding.UibaseAnswererWindowBinding;
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareDialog;
import com.baijiayun.liveuibase.widgets.dialog.AwardPopupWindow;
import com.baijiayun.liveuibase.widgets.dialog.BaseTitleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The kit's dialogs and popups: note, screen share, title dialog, half-screen base, award popup
 * and the live show's custom reward amount.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDialogsTest {

    /**
     * A bare FragmentActivity, created and resumed, that hosts the fragment dialogs.
     */
    private static FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void noteDialogReportsCheckboxAndCloses() {
        FragmentActivity activity = activity();
        NoteDialog dialog = new NoteDialog();
        dialog.setMainText("Leave the room?");
        dialog.setHideNegativeButton(true);
        dialog.setText("Leave");
        List<Boolean> clicks = new ArrayList<>();
        // The listener receives the checkbox state at click time, and collecting into a list also
        // proves it fired exactly once.
        dialog.setOnPositiveClickListener((d, checked) -> clicks.add(checked));
        dialog.show(activity.getSupportFragmentManager(), "note");
        idleMainLooper();
        assertEquals("Leave the room?", dialog.getTvMainText().getText().toString());
        assertEquals("Leave", dialog.getTvPositive().getText().toString());
        // setHideNegativeButton(true) leaves the negative button GONE.
        assertEquals(View.GONE, dialog.getTvNegative().getVisibility());
        CheckBox checkBox = dialog.getCheckbox();
        // One click on the box makes the positive click report true, so the list must be exactly
        // [true].
        checkBox.performClick();
        dialog.getTvPositive().performClick();
        idleMainLooper();
        assertEquals(Arrays.asList(true), clicks);
        // The positive click also dismisses the dialog, so it is no longer added.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void screenShareDialogButtonsAndAudioState() {
        FragmentActivity activity = activity();
        List<String> calls = new ArrayList<>();
        ScreenShareDialog dialog = new ScreenShareDialog();
        // Each callback appends a tag, so the test can assert the order of the calls.
        dialog.setScreenShareListener(new ScreenShareDialog.ScreenShareListener() {
            public void onScreenShareAudioOn() { calls.add("on"); }
            public void onScreenShareAudioOff() { calls.add("off"); }
            public void onScreenShareStop() { calls.add("stop"); }
            public void onScreenShareBackToHome() { calls.add("home"); }
        });
        dialog.show(activity.getSupportFragmentManager(), "share");
        idleMainLooper();
        View view = dialog.requireView();
        view.findViewById(R.id.screen_share_stop_iv).performClick();
        view.findViewById(R.id.screen_share_home_iv).performClick();
        // The first audio click reports "off", which shows that audio starts on.
        view.findViewById(R.id.screen_share_audio_iv).performClick();
        idleMainLooper();
        assertEquals(Arrays.asList("stop", "home", "off"), calls);
        dialog.dismiss();
        idleMainLooper();
        // The same instance is shown again after dismiss.
        dialog.show(activity.getSupportFragmentManager(), "share");
        idleMainLooper();
        view = dialog.requireView();
        // A click on the re-shown dialog reports "off" again, so after the re-show the audio state
        // starts out the same as on the first show.
        view.findViewById(R.id.screen_share_audio_iv).performClick();
        idleMainLooper();
        assertEquals(Arrays.asList("stop", "home", "off", "off"), calls);
        // Setting the state to false selects the audio icon and shows the audio-off text.
        dialog.updateScreenShareAudioState(false);
        assertTrue(view.findViewById(R.id.screen_share_audio_iv).isSelected());
        assertEquals(activity.getString(R.string.bjy_base_share_screen_audio_off),
                ((TextView) view.findViewById(R.id.screen_share_audio_tv)).getText().toString());
    }

    @Test
    public void titleDialogShowsTitleClosesAndFollowsLifecycle() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The flag is an array because the anonymous subclass cannot assign a captured local
        // boolean.
        boolean[] destroyed = {false};
        BaseTitleDialog dialog = new BaseTitleDialog(controller.get()) {
            @Override
            public int getContentLayout() {
                // This content layout contains tv_option, which the test later finds inside the
                // dialog.
                return R.layout.uibase_answerer_item_check_option;
            }

            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        };
        // setTitle returns the dialog, so setLifecycle can be chained; it ties the dialog to the
        // activity's lifecycle.
        dialog.setTitle("Notice").setLifecycle(controller.get().getLifecycle());
        dialog.show();
        assertEquals("Notice", ((TextView) dialog.$.id(R.id.base_dialog_title_text).view()).getText().toString());
        assertNotNull(dialog.findViewById(R.id.tv_option));
        // The close icon hides the dialog, which can then be shown again.
        dialog.$.id(R.id.base_dialog_title_close_iv).view().performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        // Driving the activity to destroyed calls destroy() and leaves the dialog hidden.
        controller.pause().stop().destroy();
        assertTrue(destroyed[0]);
        assertFalse(dialog.isShowing());
    }

    /**
     * A minimal subclass that only supplies the binding, so the test sees the base's own sizing.
     * It is public static because the fragment manager recreates fragments by reflection.
     */
    public static class HalfDialog extends BaseBindingDialogFragment<UibaseAnswererWindowBinding> {
        @Override
        public UibaseAnswererWindowBinding initViewBinding(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            return UibaseAnswererWindowBinding.inflate(inflater, container, false);
        }
    }

    @Test
    public void halfScreenDialogTakesHalfTheLongSide() {
        FragmentActivity activity = activity();
        HalfDialog dialog = new HalfDialog();
        dialog.show(activity.getSupportFragmentManager(), "half");
        idleMainLooper();
        WindowManager.LayoutParams attrs = dialog.getDialog().getWindow().getAttributes();
        // The expected height is half the longer side: on a 1920×1080 screen the max is 1920, so
        // the height must be 960 in either orientation.
        int half = Math.max(DisplayUtils.getScreenHeightPixels(activity), DisplayUtils.getScreenWidthPixels(activity)) / 2;
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, attrs.width);
        assertEquals(half, attrs.height);
        // The dialog is anchored bottom-end, at full width, with a dim amount of 0.5.
        assertEquals(Gravity.END | Gravity.BOTTOM, attrs.gravity);
        assertEquals(0.5f, attrs.dimAmount, 0f);
        // getBinding returns the binding that initViewBinding inflated.
        assertNotNull(dialog.getBinding().tvName);
    }

    @Test
    public void awardPopupListsEnabledAwardsAndAwardsWhenAllowed() {
        LiveRoomActivity room = LiveRoomTest.enter(LPUserType.Teacher).get();
        LPAwardConfig like = new LPAwardConfig();
        like.key = "like";
        // Only like sets isEnable to 1; off keeps its default, and the popup lists a single row.
        like.isEnable = 1;
        LPAwardConfig off = new LPAwardConfig();
        off.key = "off";
        room.getLiveRoom().getToolBoxVM().setAwardConfigs(Arrays.asList(like, off));
        LPInteractionAwardModel award = new LPInteractionAwardModel();
        // The award targets s1 with type like, and the record gives s1 a like count of 3, which
        // the row must show.
        award.value.to = "s1";
        award.value.awardType = "like";
        LPAwardUserInfo info = new LPAwardUserInfo();
        info.typeCount.put("like", 3);
        award.value.recordAwardAll.recordAward.put("s1", info);
        room.getLiveRoom().receive(award);
        room.getLiveRoom().receive(true);

        List<String> awarded = new ArrayList<>();
        LPUserModel student = new LPUserModel("s1", "s1", "Sue", LPUserType.Student);
        // The callback records "number:type" for the chosen user and award type.
        AwardPopupWindow popup = new AwardPopupWindow(room, student, (user, type) -> awarded.add(user.getNumber() + ":" + type));
        popup.show(room.findViewById(R.id.live_room_window_layer));
        ViewGroup rows = (ViewGroup) popup.getContentView();
        // One row only, because the config without isEnable set is left out.
        assertEquals(1, rows.getChildCount());
        ViewGroup row = (ViewGroup) rows.getChildAt(0);
        // The row's second child holds the count.
        assertEquals("3", ((TextView) row.getChildAt(1)).getText().toString());
        // Clicking the row awards like to s1 and closes the popup.
        row.performClick();
        assertEquals(Arrays.asList("s1:like"), awarded);
        assertFalse(popup.isShowing());
    }

    @Test
    public void customRewardAmountFromTheLiveShowRoom() {
        Activity launcher = activity();
        // enterRoom starts an activity, and the test takes that intent from the shadow launcher so
        // LiveShowActivity is built with its launch data.
        LiveShowSDKWithUI.enterRoom(launcher, new LPSignEnterRoomModel(8, "Ann", "u1", "", 0, LPUserType.Student, "sig"));
        Intent started = shadowOf(launcher).getNextStartedActivity();
        LiveShowActivity show = Robolectric.buildActivity(LiveShowActivity.class, started).setup().get();
        // The reward button opens the custom amount dialog, which is then fetched as the latest
        // shown dialog.
        show.findViewById(R.id.live_show_reward_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("自定义金额", ((TextView) dialog.findViewById(R.id.toolbar_title_tv)).getText().toString());
        EditText input = dialog.findViewById(R.id.input_cash_iv);
        input.setText("1.234");
        // Typing "1.234" is refused, so the field stays empty, while "12.5" below is accepted.
        assertEquals("", input.getText().toString());
        // Confirming with an empty field keeps the dialog open and sets no recharge value.
        dialog.findViewById(R.id.confirm_bt).performClick();
        assertTrue(dialog.isShowing());
        assertNull(show.rewardViewModel.getNotifyRecharge().getValue());
        input.setText("12.5");
        // A valid amount closes the dialog and posts a recharge value.
        dialog.findViewById(R.id.confirm_bt).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(show.rewardViewModel.getNotifyRecharge().getValue());

        // The same dialog shown again keeps its views: new button text, and the typed amount.
        CustomCashDialog cash = (CustomCashDialog) dialog;
        cash.show();
        cash.setConfirmButtonText("Pay");
        assertEquals("Pay", ((TextView) cash.findViewById(R.id.confirm_bt)).getText().toString());
        // A whole number such as "3" is also accepted and closes the dialog.
        input.setText("3");
        cash.findViewById(R.id.confirm_bt).performClick();
        assertFalse(cash.isShowing());
    }
}
