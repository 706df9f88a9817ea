/*
 * Inflates the settings body and leaves each section to subclasses. The constructor sets the
 * title, takes the presenter from initPresenter, then runs initChildData and the section init
 * methods in a fixed order. The $ handles they use are assigned by onCreateContentView.
 * onMirrorModeChange keeps each axis's pair of mirror buttons with exactly one selected.
 */
package com.baijiayun.liveuibase.widgets.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseTitleWindow;

import java.util.Set;

/**
 * The settings window: camera, slides, room control, microphone, beauty and other sections.
 * Set-up order: initPresenter, initChildData, then each section's init (subclasses hide or wire
 * the rows they offer).
 */
public abstract class BaseSettingWindow extends BaseTitleWindow {
    /**
     * Query handles on each section's container inside the inflated layout.
     */
    public QueryPlus $camera;
    public QueryPlus $ppt;
    public QueryPlus $roomControl;
    public QueryPlus $mic;
    public QueryPlus $beauty;
    public QueryPlus $other;
    public BaseSettingPresenter presenter;

    public BaseSettingWindow(Context context) {
        super(context);
        setTitle(getString(R.string.bjy_base_setting_title));
        // initPresenter and every init call below run inside this constructor, before the
        // subclass's own field initializers. An override therefore sees subclass fields still at
        // their defaults.
        presenter = initPresenter();
        initChildData();
        initCameraContainer();
        initPPTContainer();
        initRoomControlContainer();
        initMicContainer();
        initBeautyContainer();
        initOtherContainer();
    }

    @Override
    public void onCreateContentView(Context context) {
        // Inflated with attachToRoot false and then added by hand, so content is the layout's root
        // and the section lookups below search inside it.
        View content = LayoutInflater.from(context).inflate(R.layout.bjy_base_setting_window, clContentContainer, false);
        clContentContainer.addView(content);
        $camera = QueryPlus.with(content.findViewById(R.id.bjy_base_setting_camera_container));
        $ppt = QueryPlus.with(content.findViewById(R.id.bjy_base_setting_ppt_container));
        $roomControl = QueryPlus.with(content.findViewById(R.id.bjy_base_setting_room_control_container));
        $mic = QueryPlus.with(content.findViewById(R.id.bjy_base_setting_mic_container));
        $beauty = QueryPlus.with(content.findViewById(R.id.bjy_base_setting_beauty_container));
        $other = QueryPlus.with(content.findViewById(R.id.bjy_base_setting_other_container));
    }

    public abstract BaseSettingPresenter initPresenter();

    public void initChildData() {
    }

    public void initCameraContainer() {
    }

    public void initPPTContainer() {
    }

    public void initRoomControlContainer() {
    }

    public void initMicContainer() {
    }

    public void initBeautyContainer() {
    }

    public void initOtherContainer() {
    }

    /**
     * Marks the mirror buttons: "on" selected when the current user is in that axis's set.
     */
    public void onMirrorModeChange(LPMirrorModeModel model, Set<String> horizontal, Set<String> vertical) {
        // The current user's number, or null when routerListener is not set.
        String number = routerListener == null ? null : routerListener.getLiveRoom().getCurrentUser().getNumber();
        // Each axis has an open and a close button, and exactly one of them ends up selected: open
        // when the number is in that axis's set, close otherwise.
        boolean h = horizontal.contains(number);
        boolean v = vertical.contains(number);
        $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_open).view().setSelected(h);
        $roomControl.id(R.id.bjy_base_setting_all_horizontal_mirror_close).view().setSelected(!h);
        $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_open).view().setSelected(v);
        $roomControl.id(R.id.bjy_base_setting_all_vertical_mirror_close).view().setSelected(!v);
    }
}
