/*
 * Shows a centred dialog with a study report link for the current room and user, as clickable
 * text, a copy button and a QR code. Every button only calls the presenter. setPresenter must run
 * before init, because init reads both the presenter and the LiveRoom cached from it.
 */
package com.baijiayun.groupclassui.window.studyreport;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.base.BaseGroupDialogFragment;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.zxing.ZxingUtils;

import org.jetbrains.annotations.NotNull;

public class StudyReportDialogFragment extends BaseGroupDialogFragment implements StudyReportDialogContract.View {

    private StudyReportDialogContract.Presenter presenter;
    private LiveRoom liveRoom;

    public static final int WIDTH_DEFAULT = 540;
    public static final int HEIGHT_MARGIN_LANDSCAPE = 12;

    @Override
    public int getLayoutId() {
        return R.layout.bjy_fragment_study_report;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle bundle) {
        $.id(R.id.bjy_group_close_study_report_text).clicked(v -> presenter.closeStudyReportDialog());
        $.id(R.id.bjy_group_close_study_report_image).clicked(v -> presenter.closeStudyReportDialog());
        initUrl();
    }

    /**
     * Builds the URL from the web host picked by the deploy type index, plus the room id and user
     * number. For example, room 123 and user number 456 give host +
     * "web/room/studyReport?room_id=123&user_number=456". The same string feeds the label, both
     * click handlers and the QR code, so they always match.
     */
    public void initUrl() {
        String query =
            "?room_id=" + liveRoom.getRoomInfo().roomId + "&user_number=" + liveRoom.getCurrentUser().getNumber();
        String studyReportUrl =
            LPConstants.HOSTS_WEB[LiveSDK.getDeployType().getType()].concat("web/room/studyReport").concat(query);
        $.id(R.id.bjy_group_study_report_url).clicked(v -> presenter.openStudyReportBrowser(studyReportUrl)).
            text(studyReportUrl);
        $.id(R.id.bjy_group_copy_study_report_url).clicked(v -> presenter.copyStudyReportUrl(studyReportUrl));
        Bitmap bitmap = ZxingUtils.generateQRCodeBitmap(studyReportUrl, 150, 150);
        $.id(R.id.bjy_group_study_report_qrcode).setBitmap(bitmap);
    }

    @NonNull
    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BJYGroupDialogStyle);

        // Touching outside does not dismiss the dialog; closing goes through the two close views
        // and the presenter.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Replaces the style's background with the theme's common window background once the
        // dialog window exists.
        getDialog().getWindow().setBackgroundDrawable(ThemeDataUtil.getCommonWindowBg(getContext()));
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams layoutParams) {
        layoutParams.windowAnimations = R.style.BJYGroupLiveBaseSendMsgDialogAnim;
        layoutParams.gravity = Gravity.CENTER;

        int screenHeight = 0;
        if (getContext() != null) {
            screenHeight =
                DisplayUtils.getScreenHeightPixels(getContext()) - DisplayUtils.getStatusBarHeight(getActivity());
        }

        int screenWidth = DisplayUtils.getScreenWidthPixels(getContext());
        layoutParams.width = UtilsKt.getDp(WIDTH_DEFAULT);
        // Height is the smaller of the usable height (screen minus status bar) and the screen
        // width, less 12 dp. For example, 1920x1080 with a 60 px bar gives min(1020, 1920) = 1020
        // px, minus 12 dp.
        layoutParams.height = Math.min(screenHeight, screenWidth) - UtilsKt.getDp(HEIGHT_MARGIN_LANDSCAPE);

    }

    @Override
    public void setPresenter(StudyReportDialogContract.Presenter presenter) {
        // The LiveRoom is cached here at once, and the presenter's getLiveRoom reads its router,
        // so the presenter's setRouter must come first.
        this.presenter = presenter;
        this.liveRoom = presenter.getLiveRoom();
    }
}
