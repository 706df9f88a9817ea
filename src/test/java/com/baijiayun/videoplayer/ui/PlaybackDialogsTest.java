/*
 * Opens each of the kit's dialogs in a themed host activity the way a screen would. It checks
 * their texts, length limits, visibility rules and the results of clicks. Fragment dialogs go
 * through the show helper. The sign dialog also depends on an activity-scoped VideoPlayViewModel
 * and on the CallbackManager singleton.
 */
package com.baijiayun.videoplayer.ui;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.bean.DragControllerModel;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.playback.ppt.PPTErrorDialogPlayBack;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;
import com.baijiayun.videoplayer.ui.widget.DragControllerDialog;
import com.baijiayun.videoplayer.ui.widget.SignDialogFragment;
import com.baijiayun.videoplayer.ui.widget.VideoAlbumDialogFragment;
import com.baijiayun.videoplayer.ui.widget.VideoMessageSendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kit's dialogs as a screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackDialogsTest {
    private final KitHostActivity activity = Robolectric.buildActivity(KitHostActivity.class).setup().get();

    private <T extends View> T show(DialogFragment dialog, int id) {
        // Shows the dialog under its class's simple name and idles so the dialog exists before
        // getDialog() is read.
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        idleMainLooper(50, MILLISECONDS);
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void pptErrorDialogHidesAnEmptyButtonAndReportsTheOther() {
        List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = (d, which) -> clicks.add(which);
        // An empty negative text is the case under test: that button must be hidden and the
        // positive one must still work.
        PPTErrorDialogPlayBack dialog = new PPTErrorDialogPlayBack.Builder(activity, 2)
                .setDescriptionText("课件加载失败").setNegative("", listener).setPositive("重试", listener).create();
        dialog.show();
        assertEquals("课件加载失败", ((TextView) dialog.findViewById(R.id.anim_ppt_error_description)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.anim_ppt_error_negative_btn).getVisibility());
        dialog.findViewById(R.id.anim_ppt_error_positive_btn).performClick();
        // The positive click reports BUTTON_POSITIVE to the listener and also dismisses the
        // dialog.
        assertEquals(Collections.singletonList(DialogInterface.BUTTON_POSITIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dragLimitDialogFillsDefaultsAndHidesNavigate() {
        DragControllerDialog dialog = new DragControllerDialog();
        // An empty DragControllerModel is passed, so every text shown comes from the dialog's
        // defaults.
        dialog.setArguments(BundlePool.obtain("CustomUserDialog", new DragControllerModel()));
        TextView content = show(dialog, R.id.content_tv);
        assertEquals("当前视频不允许拖动到未观看的位置", content.getText().toString());
        assertEquals("我知道了", ((TextView) dialog.getDialog().findViewById(R.id.positive_tv)).getText().toString());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.navigate_tv).getVisibility());
    }

    @Test
    public void signDialogLimitsTextsAndResumesOnSign() {
        IBJYVideoPlayer player = new IBJYVideoPlayer();
        VideoPlayViewModel viewModel = new ViewModelProvider(activity).get(VideoPlayViewModel.class);
        // The view model is scoped to the activity, and the sign dialog, created below without
        // arguments, shows the sign model given to it here.
        viewModel.subscribe(activity, player, true);
        SignModel sign = new SignModel();
        sign.seconds = 3;
        sign.title = "0123456789abcdefXYZ";
        sign.btnText = "马上签到吧";
        viewModel.setSignModelList(new ArrayList<>(Collections.singletonList(sign)));
        VideoItem item = new VideoItem();
        item.duration = 60;
        player.setupOnlineVideoWithVideoItem(item);
        player.play();
        // The sign is set at 3 seconds, so after running the looper for 3 s playback has stopped
        // at the sign.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.isPlaying());
        List<SignModel> signed = new ArrayList<>();
        // The listener is on a singleton and must be set before the click that reports the sign.
        CallbackManager.getInstance().setSignListener(signed::add);

        SignDialogFragment dialog = new SignDialogFragment();
        TextView title = show(dialog, R.id.title_tv);
        // A 19-character title is cut to its first 16 characters.
        assertEquals("0123456789abcdef", title.getText().toString());
        assertEquals("请点击下方按钮完成签到后继续观看", ((TextView) dialog.getDialog().findViewById(R.id.content_tv)).getText().toString());
        TextView button = dialog.getDialog().findViewById(R.id.btn_tv);
        // A five-character button text is cut to four.
        assertEquals("马上签到", button.getText().toString());
        // Signing resumes playback, passes the model to the listener and removes the dialog.
        button.performClick();
        idleMainLooper(50, MILLISECONDS);
        assertTrue(player.isPlaying());
        assertEquals(Collections.singletonList(sign), signed);
        assertFalse(dialog.isAdded());
    }

    private static AlbumInfoModel album(String name, int expired) {
        AlbumInfoModel model = new AlbumInfoModel();
        model.name = name;
        model.isExpired = expired;
        return model;
    }

    @Test
    public void albumDialogMarksTheCurrentRowAndRefusesExpiredOnes() {
        // The second album has isExpired 1, so clicking it must not reach the listener.
        VideoAlbumDialogFragment dialog = new VideoAlbumDialogFragment(Arrays.asList(album("第一讲", 0), album("第二讲", 1), album("第三讲", 0)), true);
        List<Integer> picked = new ArrayList<>();
        dialog.setOnAlbumItemClickListener(picked::add);
        RecyclerView list = show(dialog, R.id.album_recycler);
        // updateList(0) marks row 0 with the icon and the live_blue text colour.
        dialog.updateList(0);
        idleMainLooper(50, MILLISECONDS);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.album_selected_icon_iv).getVisibility());
        assertEquals(activity.getColor(R.color.live_blue), ((TextView) first.findViewById(R.id.album_item_tv)).getCurrentTextColor());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("该视频已过期", ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Collections.singletonList(2), picked);

        // The showing dialog comes back with its recreated screen.
        ActivityController<KitHostActivity> screen = Robolectric.buildActivity(KitHostActivity.class).setup();
        new VideoAlbumDialogFragment(Arrays.asList(album("第一讲", 0)), true).show(screen.get().getSupportFragmentManager(), "album");
        idleMainLooper(50, MILLISECONDS);
        // After recreation, the dialog is found again by its tag in the new activity's fragment
        // manager.
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("album") instanceof VideoAlbumDialogFragment);
    }

    @Test
    public void messageSendEnablesSendAndWarnsAt140Chars() {
        // With a null argument the field starts empty, so send is disabled.
        VideoMessageSendFragment fragment = VideoMessageSendFragment.Companion.newInstance(null);
        List<String> sent = new ArrayList<>();
        fragment.setCallback(sent::add);
        EditText input = show(fragment, R.id.etMsgSend);
        TextView send = fragment.getDialog().findViewById(R.id.tvSend);
        assertEquals("发送", send.getText().toString());
        assertFalse(send.isEnabled());
        // 150 characters are entered; the field keeps 140 and shows the length warning.
        input.setText(new String(new char[150]).replace('\0', '好'));
        assertEquals(140, input.length());
        assertEquals("输入内容不能超过140个字", ShadowToast.getTextOfLatestToast());
        input.setText("你好");
        assertTrue(send.isEnabled());
        // The callback receives the typed text.
        send.performClick();
        assertEquals(Collections.singletonList("你好"), sent);
    }
}
