/*
 * Customizes the parent confirmation dialog for the drag-controller prompt. It hides the navigate
 * text view, fills the positive button and the body from string resources when the caller's model
 * gives no text, and centers the body. After the parent has written its window parameters, it
 * fixes the window height at 220 dp.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.models.CustomUserModel;
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog;
import com.baijiayun.videoplayer.ui.R;

public class DragControllerDialog extends CustomUserDialog{
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.navigateTv.setVisibility(View.GONE);
        // Only a null model or empty text is replaced, so any non-empty text the caller supplied
        // is left as the parent set it.
        if (customUserModel == null || TextUtils.isEmpty(customUserModel.positiveText)) {
            binding.positiveTv.setText(getString(R.string.bjy_player_background_play_dialog_negative_text));
        }
        if (customUserModel == null || TextUtils.isEmpty(customUserModel.content)) {
            binding.contentTv.setText(getString(R.string.bjy_pb_drag_controller_content));
        }
        binding.contentTv.setGravity(Gravity.CENTER);
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams params) {
        super.setWindowParams(params);
        // Set after the super call so this height overrides whatever the parent put into params.
        params.height = UtilsKt.getDp(220);
    }
}
