package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.livebase.models.CustomUserModel;

/**
 * Texts of the "dragging not allowed" dialog.
 */
public class DragControllerModel extends CustomUserModel {
}
