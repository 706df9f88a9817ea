/*
 * Keys for the router's behaviour subjects. A new subscriber first receives the key's latest
 * value, so a command such as CloseOnlineUserWindow is replayed to anyone who subscribes after it
 * was sent.
 */
package com.baijiayun.groupclassui.global;

/**
 * Router events sent with getSubjectByKey; the latest value of each is kept.
 */
public enum EventKey {
    DismissStudyReportDialog, ReminderMessage, UpdatePPTView, HideOtherStudentVideo, DisPlayBleDialog,
    BitmapShapeScale, BitmapShapeLayerSwitch, BitmapShapeErase, DrawColorAllChange, IsChangedPaintColor,
    DrawColorChange, DrawTextSizeChange, DrawTextEnable, DrawWidthChange, GraphDrawEnable,
    CustomGraphWidthChange, DrawTextSend, CloseOnlineUserWindow
}
