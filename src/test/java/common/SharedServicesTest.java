/*
 * Covers shared services used across the app: the user session singleton, the confirm dialog's
 * buttons and the permission requester. The dialog and the requester run on a bare
 * AppCompatActivity, and permission answers are collected into a list so that their order and
 * values can be checked.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranevia.R;
import com.dranevia.bean.user.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.mask.JsonUtil;
import dialog.ConfirmDialog;
import util.PermissionRequester;

/** The user session, the confirm dialog's buttons and the permission request. */
@RunWith(RobolectricTestRunner.class)
public class SharedServicesTest {

    @Test
    public void sessionKeepsTheUserUntilLogout() {
        // The session starts with no user, and a saved user stays readable until logout clears it.
        assertNull(UserSession.getInstance().getUserInfo());
        UserSession.getInstance().saveUserInfo(JsonUtil.getInstance().fromJson(
                "{\"id\":5,\"nickname\":\"tom\",\"mobile\":\"138\"}", UserInfoBean.class));
        assertEquals("138", UserSession.getInstance().getUserInfo().getMobile());
        UserSession.getInstance().logout();
        assertNull(UserSession.getInstance().getUserInfo());
    }

    @Test
    public void confirmDialogButtonsAndPermissionAnswer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With only a message set, the cancel button is hidden and confirm dismisses the dialog.
        ConfirmDialog plain = new ConfirmDialog(activity).setMessage("m");
        plain.show();
        assertEquals(View.GONE, plain.findViewById(R.id.confirm_dialog_cancel).getVisibility());
        plain.findViewById(R.id.confirm_dialog_confirm).performClick();
        assertFalse(plain.isShowing());

        List<String> clicks = new ArrayList<>();
        // With a negative text and both listeners, each button runs its own listener in click
        // order, and the dialog is still showing afterwards.
        ConfirmDialog both = new ConfirmDialog(activity).setNegativeText("no")
                .setNegativeListener(() -> clicks.add("cancel")).setPositiveListener(() -> clicks.add("ok"));
        both.show();
        both.findViewById(R.id.confirm_dialog_cancel).performClick();
        both.findViewById(R.id.confirm_dialog_confirm).performClick();
        assertEquals(List.of("cancel", "ok"), clicks);
        assertTrue(both.isShowing());

        List<Boolean> answers = new ArrayList<>();
        // The first request goes to the system, and the denial result is answered with false; once
        // the permission is granted, a new request answers true without another permission result.
        PermissionRequester.getInstance().request(activity, answers::add, Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        PermissionRequester.getInstance().request(activity, answers::add, Manifest.permission.CAMERA);
        assertEquals(List.of(false, true), answers);
    }
}
