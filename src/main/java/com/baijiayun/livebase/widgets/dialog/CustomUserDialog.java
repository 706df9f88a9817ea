/*
 * A fragment dialog whose views come from a layout resource. Its steps run in order: init reads
 * the model from the arguments under the class's simple name, and onViewCreated fills texts from
 * that model and wires the two buttons. The buttons look up their listeners only when clicked, so
 * the setters work whether called before or after the view exists. The dialog reports false for
 * both isCanceledOnTouchOutside and isCanceled, and its window is sized to 320dp wide and centred.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.models.CustomUserModel;

/**
 * A message with a navigate (negative) and a positive button, filled from the CustomUserModel in
 * the arguments under "CustomUserDialog"; a button only closes the dialog when its listener does.
 */
public class CustomUserDialog extends BaseDialogFragment {

    /**
     * Looks up the three text views by id in the given root; a field is null if the layout lacks
     * its id.
     */
    public static class Binding {
        public final TextView contentTv;
        public final TextView navigateTv;
        public final TextView positiveTv;

        Binding(View root) {
            contentTv = root.findViewById(R.id.content_tv);
            navigateTv = root.findViewById(R.id.navigate_tv);
            positiveTv = root.findViewById(R.id.positive_tv);
        }
    }

    protected Binding binding;
    protected CustomUserModel customUserModel;
    private View.OnClickListener onNegativeClickListener;
    private View.OnClickListener onPositiveClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.bjy_base_dialog_custom_user;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        // Missing arguments or a missing key leave the model null, and the layout's own texts then
        // stay in place.
        customUserModel = arguments == null ? null : (CustomUserModel) arguments.getSerializable(CustomUserDialog.class.getSimpleName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideTitleBar();
        // The binding reads from contentView, not from the view passed in.
        binding = new Binding(contentView);
        if (customUserModel != null) {
            // Empty strings keep the layout's text. Only the content and the positive text come
            // from the model; the navigate button always keeps its layout text.
            if (!TextUtils.isEmpty(customUserModel.content)) {
                binding.contentTv.setText(customUserModel.content);
            }
            if (!TextUtils.isEmpty(customUserModel.positiveText)) {
                binding.positiveTv.setText(customUserModel.positiveText);
            }
        }
        // The listener fields are read at click time. If a listener is null, the tap does nothing
        // and the dialog stays open.
        binding.navigateTv.setOnClickListener(v -> {
            if (onNegativeClickListener != null) onNegativeClickListener.onClick(v);
        });
        binding.positiveTv.setOnClickListener(v -> {
            if (onPositiveClickListener != null) onPositiveClickListener.onClick(v);
        });
    }

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        this.onNegativeClickListener = listener;
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        this.onPositiveClickListener = listener;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams params) {
        // A fixed 320dp width with wrapped height, centred on screen.
        params.width = UtilsKt.getDp(320);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
    }
}
