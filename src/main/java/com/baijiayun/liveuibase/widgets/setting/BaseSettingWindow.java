package com.baijiayun.liveuibase.widgets.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;

import java.util.Set;

/**
 * The settings window: camera, microphone, PPT, beauty, room control and other sections, each set
 * up by its init method. The constructor makes the presenter first, then the subclass's data
 * (initChildData), then the sections in order.
 */
public abstract class BaseSettingWindow extends BaseWindow {
    protected BaseSettingPresenter presenter;
    protected QueryPlus $camera, $ppt, $roomControl, $other;

    public BaseSettingWindow(Context context) {
        super(context);
        $camera = QueryPlus.with(view.findViewById(R.id.bjy_base_setting_camera_container));
        $ppt = QueryPlus.with(view.findViewById(R.id.bjy_base_setting_ppt_container));
        $roomControl = QueryPlus.with(view.findViewById(R.id.bjy_base_setting_room_control_container));
        $other = QueryPlus.with(view.findViewById(R.id.bjy_base_setting_other_container));
        $.id(R.id.bjy_base_setting_close).clicked(v -> onCloseWindow());
        presenter = initPresenter();
        initChildData();
        initCameraContainer();
        initMicContainer();
        initPPTContainer();
        initBeautyContainer();
        initRoomControlContainer();
        initOtherContainer();
    }

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.uibase_setting_window, null);
    }

    public abstract BaseSettingPresenter initPresenter();

    public void initChildData() {
    }

    public void initCameraContainer() {
    }

    public void initMicContainer() {
    }

    public void initPPTContainer() {
    }

    public void initBeautyContainer() {
    }

    public void initRoomControlContainer() {
    }

    public void initOtherContainer() {
    }

    /**
     * Marks, for each axis, whether the current user is mirrored: "open" selected when the user's
     * number is in the set, "close" when not.
     */
    public void onMirrorModeChange(LPMirrorModeModel model, Set<String> horizontalSet, Set<String> verticalSet) {
        String number = presenter.liveRoom == null ? null : presenter.liveRoom.getCurrentUser().getNumber();
        boolean horizontal = horizontalSet.contains(number);
        boolean vertical = verticalSet.contains(number);
        $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).view().setSelected(horizontal);
        $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).view().setSelected(!horizontal);
        $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).view().setSelected(vertical);
        $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).view().setSelected(!vertical);
    }

    public void onCloseWindow() {
    }

    @Override
    public void onDestroy() {
        presenter.unSubscribe();
        super.onDestroy();
    }
}
