/*
 * Customizes the shared settings window for the group-class screen: it hides rows the base layout
 * offers but this screen does not use, and wires the remaining switches to the presenter, the
 * global static-PPT flag and the router's event subjects. It also pushes room state back into the
 * switches. iRouter is set only in initChildData, so that method has to run before any container
 * init method reads it. Three subscriptions opened during container setup are kept in public
 * fields and released in onDestroy.
 */
package com.baijiayun.groupclassui.window.setting;

import android.content.Context;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.GroupClassActivity;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.baijiayun.liveuibase.widgets.setting.BaseSettingPresenter;
import com.baijiayun.liveuibase.widgets.setting.BaseSettingWindow;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SettingWindow extends BaseSettingWindow {

    /**
     * Assigned in initRoomControlContainer and initOtherContainer and disposed together in
     * onDestroy.
     */
    public Disposable disposableOfOtherStudentVideo, disposableOfMirrorMode,disposableOfAudioBitrate;

    private IRouter iRouter;

    public SettingWindow(Context context) {
        super(context);
    }

    @Override
    public void initChildData() {
        // The cast throws ClassCastException unless the hosting context is a GroupClassActivity;
        // the presenter is then subscribed to that activity's live room.
        iRouter = ((GroupClassActivity) context).getRouter();
        presenter.subscribe(iRouter.getLiveRoom());
    }

    @Override
    public void initCameraContainer() {
        $camera.clearRefCache();
        updateCameraContainer();

        SettingSwitch definitionSwitch = (SettingSwitch) $camera.id(R.id.bjy_base_setting_camera_quality_switch).view();
        // Two lists come from BaseUtilsKt: this one holds the resolution values, the next call
        // builds the labels shown in the switch. They must line up by position, because the
        // checked position indexes resolutionList directly.
        final List<LPConstants.LPResolutionType> resolutionList = BaseUtilsKt.getResolutionList(iRouter.getLiveRoom());
        definitionSwitch.setSubOptionList(BaseUtilsKt.getResolutionList(context, iRouter.getLiveRoom()));
        // indexOf yields -1 when the presenter's current definition is not in the list for this
        // room.
        definitionSwitch.setCheckedPosition(resolutionList.indexOf(presenter.getVideoDefinition()));
        definitionSwitch.setOnCheckedChangeListener((checkedView, checkedPosition) -> {
            // The presenter returns null on success; any returned LPError only produces a toast
            // with its message.
            LPError error = presenter.setCaptureVideoDefinition(resolutionList.get(checkedPosition));
            if (error != null) {
                showToastMessage(error.getMessage());
            }
        });
    }

    @Override
    public void initPPTContainer() {
        $ppt.clearRefCache();
        updatePPTContainer();

        ((SettingSwitch) $ppt.id(R.id.bjy_base_setting_ppt_quality_switch).view()).setCheckedStatus(LiveSDK.SHOW_STATIC_PPT_ORIGIN_SIZE);
        ((SettingSwitch) $ppt.id(R.id.bjy_base_setting_ppt_quality_switch).view()).setOnCheckedChangeListener((checkedView, checkedPosition) -> {
            // Position 0 is the original-size option and any other position is the smooth option.
            // The static flag is set first, then a reminder is posted, then UpdatePPTView carries
            // the same boolean so the PPT view can redraw.
            if (checkedPosition == 0) {
                LiveSDK.SHOW_STATIC_PPT_ORIGIN_SIZE = true;
                iRouter.getSubjectByKey(EventKey.ReminderMessage).onNext(context.getString(R.string.setting_ppt_definition_switch_to_original_tip));
                iRouter.getSubjectByKey(EventKey.UpdatePPTView).onNext(true);
            } else {
                LiveSDK.SHOW_STATIC_PPT_ORIGIN_SIZE = false;
                iRouter.getSubjectByKey(EventKey.ReminderMessage).onNext(context.getString(R.string.setting_ppt_definition_switch_to_smooth_tip));
                iRouter.getSubjectByKey(EventKey.UpdatePPTView).onNext(false);
            }
        });
    }

    @Override
    public void initRoomControlContainer() {
        $roomControl.clearRefCache();
        updateRoomControlContainer();

        // Falls back to false when the HideOtherStudentVideo subject holds no value yet.
        boolean isHide = iRouter.getSubjectValueByKey(EventKey.HideOtherStudentVideo, Boolean.class, false);

        ((SettingSwitch) $roomControl.id(R.id.bjy_base_setting_see_teacher_switch).view()).setCheckedStatus(isHide);
        // Room-pushed disable state is applied to the same switch on the main thread, so the
        // server can change it after the user does.
        disposableOfOtherStudentVideo = iRouter.getLiveRoom().getObservableOfDisableOtherStudentVideo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpDisableOtherStuVideoModel -> ((SettingSwitch) $roomControl.id(R.id.bjy_base_setting_see_teacher_switch)
                        .view()).setCheckedStatus(lpDisableOtherStuVideoModel.isDisable(), true));
        ((SettingSwitch) $roomControl.id(R.id.bjy_base_setting_see_teacher_switch).view())
                .setOnCheckedChangeListener((checkedView, checkedPosition) -> iRouter.getSubjectByKey(EventKey.HideOtherStudentVideo).onNext(checkedPosition == 0));

        // Renders the current mirror state once, with a null model, before the subscription below
        // delivers later changes.
        onMirrorModeChange(null, presenter.getHorizontalMirrorModeSet(), presenter.getVerticalMirrorModeSet());
        this.disposableOfMirrorMode = iRouter.getLiveRoom()
                .getSpeakQueueVM()
                .getObservableOfMirrorMode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpMirrorModeModel -> {
                    onMirrorModeChange(lpMirrorModeModel,
                            iRouter.getLiveRoom().getSpeakQueueVM().getHorizontalMirrorModeSet(),
                            iRouter.getLiveRoom().getSpeakQueueVM().getVerticalMirrorModeSet());
                });
        // Each of the four buttons sets one axis and keeps the other as it is. It keeps it by
        // checking whether the current user's number is in the other axis's set. For example, if
        // the vertical set contains the user, horizontal-open sends (true, true); otherwise it
        // sends (true, false).
        $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).clicked(v -> {
            iRouter.getLiveRoom().requestMirrorMode(true, iRouter.getLiveRoom().getSpeakQueueVM().getVerticalMirrorModeSet().contains(iRouter.getLiveRoom().getCurrentUser().getNumber()));
            iRouter.getSubjectByKey(EventKey.ReminderMessage).onNext(context.getResources().getString(R.string.bjy_group_open_horizontal_mirror_mode_tip));
        });
        $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).clicked(v -> {
            iRouter.getLiveRoom().requestMirrorMode(iRouter.getLiveRoom().getSpeakQueueVM().getHorizontalMirrorModeSet().contains(iRouter.getLiveRoom().getCurrentUser().getNumber()), true);
            iRouter.getSubjectByKey(EventKey.ReminderMessage).onNext(context.getResources().getString(R.string.bjy_group_open_vertical_mirror_mode_tip));
        });
        $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).clicked(v -> {
            iRouter.getLiveRoom().requestMirrorMode(false, iRouter.getLiveRoom().getSpeakQueueVM().getVerticalMirrorModeSet().contains(iRouter.getLiveRoom().getCurrentUser().getNumber()));
            iRouter.getSubjectByKey(EventKey.ReminderMessage).onNext(context.getResources().getString(R.string.bjy_group_close_horizontal_mirror_mode_tip));
        });
        $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).clicked(v -> {
            iRouter.getLiveRoom().requestMirrorMode(iRouter.getLiveRoom().getSpeakQueueVM().getHorizontalMirrorModeSet().contains(iRouter.getLiveRoom().getCurrentUser().getNumber()), false);
            iRouter.getSubjectByKey(EventKey.ReminderMessage).onNext(context.getResources().getString(R.string.bjy_group_close_vertical_mirror_mode_tip));
        });
    }

    @Override
    public BaseSettingPresenter initPresenter() {
        // An anonymous presenter whose only change is to route the BLE dialog request through the
        // router's DisPlayBleDialog subject.
        return new BaseSettingPresenter(this) {
            @Override
            public void showBleDialog() {
                iRouter.getSubjectByKey(EventKey.DisPlayBleDialog).onNext(true);
            }
        };
    }

    /**
     * The empty body replaces the base setup, so none of the base mic-container wiring runs.
     */
    @Override
    public void initMicContainer() {
        //隐藏这个配置项
    }

    @Override
    public void initBeautyContainer() {
        super.initBeautyContainer();
    }

    @Override
    public void initOtherContainer() {
        super.initOtherContainer();
        /* 本地音频码率 */
        disposableOfAudioBitrate = iRouter.getLiveRoom().getRecorder().getObservableOfUpPacketLossRate().observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
            // Rewrites the debug label on each emission of the recorder's packet-loss stream,
            // using only its audioBitrateSent field.
            $other.id(R.id.bjy_base_setting_music_mode_debug_tv).text("本地音频码率：" + v.audioBitrateSent + "Kbps");
        });
    }

    /**
     * After this, the definition switch is the only camera row this class configures.
     */
    private void updateCameraContainer() {
        $camera.id(R.id.bjy_base_setting_camera_open_text).visibility(View.GONE);
        $camera.id(R.id.bjy_base_setting_camera_open_switch).visibility(View.GONE);

        $camera.id(R.id.bjy_base_setting_camera_orientation_text).visibility(View.GONE);
        $camera.id(R.id.bjy_base_setting_camera_orientation_switch).visibility(View.GONE);
    }

    /**
     * Raise-hand, mute-all and auto-pip rows are hidden for every user type. Only for students is
     * the see-teacher row forced visible and all six mirror controls hidden. Other user types keep
     * the layout's own visibility for those views.
     */
    private void updateRoomControlContainer() {
        $roomControl.id(R.id.bjy_base_setting_forbid_raise_hands_text).visibility(View.GONE);
        $roomControl.id(R.id.bjy_base_setting_forbid_raise_hands_switch).visibility(View.GONE);

        $roomControl.id(R.id.bjy_base_setting_forbid_all_text).visibility(View.GONE);
        $roomControl.id(R.id.bjy_base_setting_forbid_all_switch).visibility(View.GONE);

        $roomControl.id(R.id.bjy_base_setting_auto_pip_text).visibility(View.GONE);
        $roomControl.id(R.id.bjy_base_setting_auto_pip_switch).visibility(View.GONE);

        if (iRouter.getLiveRoom().getCurrentUser().getType() == LPConstants.LPUserType.Student) {
            $roomControl.id(R.id.bjy_base_setting_see_teacher_text).visibility(View.VISIBLE);
            $roomControl.id(R.id.bjy_base_setting_see_teacher_switch).visibility(View.VISIBLE);

            $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_text).visibility(View.GONE);
            $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).visibility(View.GONE);
            $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).visibility(View.GONE);

            $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_text).visibility(View.GONE);
            $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).visibility(View.GONE);
            $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).visibility(View.GONE);
        }
    }

    /**
     * Hides the remark, show-way, view-type and student-preview rows and forces the quality row
     * and its tip visible, matching the switch set up in initPPTContainer.
     */
    private void updatePPTContainer() {
        $ppt.id(R.id.bjy_base_setting_ppt_remark_text).visibility(View.GONE);
        $ppt.id(R.id.bjy_base_setting_ppt_remark_switch).visibility(View.GONE);

        $ppt.id(R.id.bjy_base_setting_ppt_show_way_text).visibility(View.GONE);
        $ppt.id(R.id.bjy_base_setting_ppt_show_way_switch).visibility(View.GONE);

        $ppt.id(R.id.bjy_base_setting_ppt_view_type_text).visibility(View.GONE);
        $ppt.id(R.id.bjy_base_setting_ppt_view_type_switch).visibility(View.GONE);

        $ppt.id(R.id.bjy_base_setting_student_preview_text).visibility(View.GONE);
        $ppt.id(R.id.bjy_base_setting_student_preview_switch).visibility(View.GONE);

        $ppt.id(R.id.bjy_base_setting_ppt_quality_text).visibility(View.VISIBLE);
        $ppt.id(R.id.bjy_base_setting_ppt_quality_switch).visibility(View.VISIBLE);
        $ppt.id(R.id.bjy_base_setting_ppt_quality_tip_text).visibility(View.VISIBLE);
    }

    @Override
    public void onCloseWindow() {
        // Closing is delegated to routerListener rather than handled by the window itself.
        routerListener.onDismissSetting();
    }

    @Override
    public void onDestroy() {
        // All three subscriptions are disposed before the base teardown runs.
        RxUtils.dispose(disposableOfMirrorMode);
        RxUtils.dispose(disposableOfOtherStudentVideo);
        RxUtils.dispose(disposableOfAudioBitrate);
        super.onDestroy();
    }
}
