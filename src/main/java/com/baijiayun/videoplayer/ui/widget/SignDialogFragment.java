/*
 * Shows a sign-in prompt as a dialog whose isCanceled and isCanceledOnTouchOutside both return
 * false. It shares the activity-scoped VideoPlayViewModel and observes its showSignDialog value.
 * From each non-null SignModel it fills the logo, title, content and button, falling back to
 * bundled resources for empty fields. Pressing the button passes the current model to onSign and
 * to an optional consumer from CallbackManager. The dialog is then dismissed whether or not a
 * model was present.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.bjyutils.StringUtils;
import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.Glide;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel;

public class SignDialogFragment extends BaseDialogFragment {

    private VideoPlayViewModel videoPlayViewModel;
    private ImageView logoIv;
    private TextView titleTv;
    private TextView contentTv;

    /**
     * Needs the views bound; it is only called from the observer, which is registered after
     * findViewById in onViewCreated.
     */
    private void setSignModel(@Nullable SignModel signModel) {
        if (signModel == null) {
            return;
        }
        // Only a logo starting with "http", which also covers https, is loaded with Glide. An
        // empty value or any other value shows the bundled sign-in icon.
        if (!TextUtils.isEmpty(signModel.logo) && signModel.logo.startsWith("http")) {
            Glide.with(getContext()).load(signModel.logo).into(logoIv);
        } else {
            logoIv.setImageResource(R.drawable.bjy_ic_sign_in);
        }
        if (!TextUtils.isEmpty(signModel.title)) {
            // Title, content and button text are cut to 16, 48 and 4 characters by the helper.
            // Each empty field gets its default string instead.
            titleTv.setText(StringUtils.getLimitedLengthString(signModel.title, 16));
        } else {
            titleTv.setText(getContext().getResources().getString(R.string.bjy_pb_sign_in_title));
        }
        if (!TextUtils.isEmpty(signModel.content)) {
            contentTv.setText(StringUtils.getLimitedLengthString(signModel.content, 48));
        } else {
            contentTv.setText(getContext().getResources().getString(R.string.bjy_pb_sign_in_content));
        }
        if (!TextUtils.isEmpty(signModel.btnText)) {
            btnText.setText(StringUtils.getLimitedLengthString(signModel.btnText, 4));
        } else {
            btnText.setText(getContext().getResources().getString(R.string.bjy_pb_sign_in));
        }
    }

    /**
     * Bound in onViewCreated together with the other views.
     */
    private TextView btnText;


    @Override
    public int getLayoutId() {
        return R.layout.bjy_pb_layout_sign_in;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState, @Nullable Bundle extraBundle) {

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
    public void onStart() {
        super.onStart();
        // Applied in onStart, when the dialog's window exists, giving a white background with 8 dp
        // rounded corners.
        getDialog().getWindow().setBackgroundDrawable(
                new DrawableBuilder()
                        .solidColor(0xFFFFFFFF)
                        .cornerRadius(UtilsKt.getDp(8))
                        .build()
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideTitleBar();
        // Scoped to the activity, so the dialog reads the same showSignDialog value that other
        // parts of that activity set.
        videoPlayViewModel = new ViewModelProvider(getActivity()).get(VideoPlayViewModel.class);
        logoIv = view.findViewById(R.id.logo_iv);
        titleTv = view.findViewById(R.id.title_tv);
        contentTv = view.findViewById(R.id.content_tv);
        btnText = view.findViewById(R.id.btn_tv);
        btnText.setBackground(
                new DrawableBuilder()
                        .solidColor(0xFF1E5EFF)
                        .cornerRadius(UtilsKt.getDp(4))
                        .build()
        );
        btnText.setOnClickListener(v -> {
            // The value is read at click time. With no model nothing is reported, but the dialog
            // still closes below.
            if (null != videoPlayViewModel.getShowSignDialog().getValue()) {
                videoPlayViewModel.onSign(videoPlayViewModel.getShowSignDialog().getValue());
                if (null != CallbackManager.getInstance().getSignModelConsumer()) {
                    CallbackManager.getInstance().getSignModelConsumer().accept(videoPlayViewModel.getShowSignDialog().getValue());
                }
            }
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // after the state has been saved.
            dismissAllowingStateLoss();
        });
        // LiveData delivers its latest value once this observer becomes active, so a model posted
        // before the dialog opened still fills it.
        videoPlayViewModel.getShowSignDialog().observe(this, signModel -> {
            if (null != signModel) {
                setSignModel(signModel);
            }
        });
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams attributes) {
        // dimAmount only takes effect with FLAG_DIM_BEHIND or'ed in. The window is 320 dp wide,
        // wraps its content in height and is centered.
        attributes.dimAmount = 0.5f;
        attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.width = UtilsKt.getDp(320);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
    }
}
