/*
 * Checks how RoomLauncher routes the course JSON held in RequestTokenStore to a room or player
 * activity. Each case writes the shared user fields plus its own fields into the store, calls
 * launchPlayer on a plain activity, and reads the next started intent. The route follows sub_type,
 * then enable_live_sell and courseType for live: sell live goes to LiveShowActivity, courseType -1
 * or 3 to GroupClassActivity, other live to LiveRoomActivity, playback to VideoPBRoomActivity, and
 * anything else to VideoPlayTripleActivity. A course whose mobile differs from the session user's
 * only gets a toast.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveshow.ui.LiveShowActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.dranevia.R;
import com.dranevia.bean.user.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.mask.JsonUtil;
import common.UserSession;
import store.RequestTokenStore;

@RunWith(RobolectricTestRunner.class)
public class RoomLauncherTest {
    /**
     * These are the user fields without braces, spliced into every course JSON. Their mobile
     * matches the one saved into UserSession, and user_role 0 comes out as the Student user type
     * in the enter models.
     */
    private static final String USER = "\"mobile\":\"138\",\"user_name\":\"Ann\",\"user_number\":\"u9\",\"sign\":\"s\",\"user_role\":0";

    private Activity activity;

    @Before
    public void setUp() {
        // launchPlayer compares this session mobile with the course's mobile. The last test uses
        // 139 to force a mismatch.
        UserSession.getInstance().saveUserInfo(JsonUtil.getInstance().fromJson("{\"mobile\":\"138\"}", UserInfoBean.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent launch(String fields) {
        // The user fields and the case fields are joined by a comma into a single JSON object.
        RequestTokenStore.getInstance().setCourseInfo("{" + USER + "," + fields + "}");
        RoomLauncher.getInstance().launchPlayer(activity);
        // The course is consumed on every route, the refused one included, leaving an empty string
        // in the store.
        assertEquals("", RequestTokenStore.getInstance().getCourseInfo());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void sellLiveEntersShowRoomAndLeavesWithoutAsking() {
        // room_id arrives as the string "55" and is expected as the long 55 in the model. group_id
        // 2 is passed through as given.
        Intent intent = launch("\"sub_type\":\"zhibo\",\"enable_live_sell\":1,\"courseType\":1,\"room_id\":\"55\",\"group_id\":2");
        assertTrue(target(intent).endsWith("LiveShowActivity"));
        LPSignEnterRoomModel model = (LPSignEnterRoomModel) intent.getSerializableExtra("enter_room_model");
        assertEquals(55L, model.roomId);
        assertEquals(2, model.groupId);
        assertEquals(LPConstants.LPUserType.Student, model.userType);
        // Entering a sell-live room also sets the static PPT size to 1440.
        assertEquals(1440, LiveSDK.STATIC_PPT_SIZE);
        Activity room = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        // Back in the show room finishes at once and never creates a confirm dialog, unlike
        // LiveRoomActivity below.
        room.onBackPressed();
        assertTrue(room.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void groupClassEntersBySignOrByJoinCode() {
        // courseType -1 with a room_id enters by sign, so the model carries the user's sign "s".
        Intent signed = launch("\"sub_type\":\"zhibo\",\"enable_live_sell\":0,\"courseType\":-1,\"room_id\":\"7\"");
        assertTrue(target(signed).endsWith("GroupClassActivity"));
        assertEquals("s", ((LPSignEnterRoomModel) signed.getSerializableExtra("enter_room_model")).sign);

        // courseType 3 has no room_id here. The launcher shows a toast, yet still starts the room
        // with a join-code model built from code and user_name.
        Intent coded = launch("\"sub_type\":\"zhibo\",\"enable_live_sell\":0,\"courseType\":3,\"code\":\"c1\"");
        assertEquals("没有房间号", ShadowToast.getTextOfLatestToast());
        LPJoinCodeEnterRoomModel model = (LPJoinCodeEnterRoomModel) coded.getSerializableExtra("enter_room_model");
        assertEquals("c1", model.code);
        assertEquals("Ann", model.userName);
    }

    @Test
    public void otherLiveEntersLiveRoomWhoseExitAsks() {
        Intent intent = launch("\"sub_type\":\"zhibo\",\"enable_live_sell\":0,\"courseType\":2,\"room_id\":\"9\"");
        assertTrue(target(intent).endsWith("LiveRoomActivity"));

        Activity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        // Back here does not finish the room. It opens a confirm dialog whose title, message and
        // confirm label come from string resources.
        room.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.common_tip), ((TextView) dialog.findViewById(R.id.confirm_dialog_title)).getText().toString());
        assertEquals(activity.getString(R.string.live_sdk_quit_room_tip), ((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString());
        assertEquals(activity.getString(R.string.common_quit), ((TextView) dialog.findViewById(R.id.confirm_dialog_confirm)).getText().toString());
        // Cancel only dismisses the dialog; the room keeps running.
        dialog.findViewById(R.id.confirm_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(room.isFinishing());

        // A second back opens a fresh dialog. Confirming it dismisses the dialog and finishes the
        // room.
        room.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(room.isFinishing());
    }

    @Test
    public void playbackOpensPlaybackRoomWithItsExtras() {
        Intent intent = launch("\"sub_type\":\"huifang\",\"room_id\":\"31\",\"token\":\"tk\",\"course_id\":4,\"course_periods_id\":5");
        assertTrue(target(intent).endsWith("VideoPBRoomActivity"));
        assertEquals("31", intent.getStringExtra("pb_room_id"));
        assertEquals("tk", intent.getStringExtra("pb_room_token"));
        // The session id "-1" and version -1 are fixed values, since the course JSON has neither
        // field.
        assertEquals("-1", intent.getStringExtra("pb_room_session_id"));
        assertEquals(-1, intent.getIntExtra("pb_room_version", 0));
        // course_periods_id 5 must arrive as a serializable Integer for this equality to hold.
        assertEquals(5, intent.getSerializableExtra("coursePeriodsId"));
        VideoPlayerConfig config = (VideoPlayerConfig) intent.getSerializableExtra("videoPlayerConfig");
        // Break-point play and seek are on and background audio is off. userId is taken from
        // user_number.
        assertTrue(config.supportBreakPointPlay && config.supportSeek && !config.supportBackgroundAudio);
        assertEquals("u9", config.userId);
    }

    @Test
    public void otherCourseOpensVideoPlayerWithItsExtras() {
        // Any other sub_type, here dianbo, opens the video player. The string "88" becomes the
        // long 88, and the number 3 becomes the string "3".
        Intent intent = launch("\"sub_type\":\"dianbo\",\"video_id\":\"88\",\"chapter_id\":3");
        assertTrue(target(intent).endsWith("VideoPlayTripleActivity"));
        assertEquals(88L, intent.getLongExtra("videoId", 0));
        // isOffline true and isLandscape false are expected regardless of the course fields.
        assertTrue(intent.getBooleanExtra("isOffline", false));
        assertFalse(intent.getBooleanExtra("isLandscape", true));
        assertEquals("3", intent.getStringExtra("chapterId"));
        assertEquals("Ann", ((VideoPlayerConfig) intent.getSerializableExtra("videoPlayerConfig")).userName);
    }

    @Test
    public void anotherUsersCourseOnlyToastsAndIsDropped() {
        // This JSON carries only mobile 139 and no user fields. The mismatch with the session's
        // 138 is enough to stop the launch.
        RequestTokenStore.getInstance().setCourseInfo("{\"mobile\":\"139\",\"sub_type\":\"zhibo\",\"room_id\":\"1\"}");
        RoomLauncher.getInstance().launchPlayer(activity);
        assertEquals("亲，请保持web和移动端的用户一致才能观看~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", RequestTokenStore.getInstance().getCourseInfo());
    }
}
