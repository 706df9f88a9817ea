/*
 * Text tool settings window that turns colour and text-size choices into router events. It also
 * follows colour changes broadcast on DrawColorAllChange. onDestroy should be called when the
 * window is dropped, so that the subscription is disposed.
 */
package com.baijiayun.groupclassui.window.toolbar;

import android.content.Context;
import android.view.View;

import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawTextSettingWindow;
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData;

import io.reactivex.disposables.Disposable;

public class DrawTextSettingWindow extends BaseDrawTextSettingWindow {
    public IRouter iRouter;

    public DrawTextSettingWindow(Context context, IRouter iRouter) {
        super(context);
        this.iRouter = iRouter;
    }

    private Disposable disposableOfColorAllChange;

    @Override
    public boolean initColorsSelect() {
        boolean inited = super.initColorsSelect();
        if (inited) {
            // Disposing any earlier subscription first keeps only one active, so a repeated
            // initialisation does not handle each broadcast twice.
            if (disposableOfColorAllChange != null) {
                disposableOfColorAllChange.dispose();
            }
            disposableOfColorAllChange = iRouter.getSubjectByKey(EventKey.DrawColorAllChange).
                    ofType(String.class).subscribe(rst -> handleColorAllChangeRst(rst));
        }
        return inited;
    }

    @Override
    public void onChangeColor(ColorSelectData color) {
        // The flag is set before the colour is published, so subscribers already see it set.
        iRouter.setObjectByKey(EventKey.IsChangedPaintColor, true);
        iRouter.getSubjectByKey(EventKey.DrawColorChange).onNext(color);

    }

    @Override
    public void onChangeTextSize(int level) {
        iRouter.getSubjectByKey(EventKey.DrawTextSizeChange).onNext(level);
    }

    public void onDestroy() {
        if (disposableOfColorAllChange != null) {
            disposableOfColorAllChange.dispose();
            disposableOfColorAllChange = null;
        }
    }

    @Override
    public void show(View attachedView) {
        super.show(attachedView);
        // Announces that text drawing is enabled after the window is shown; this is skipped when
        // no router was given.
        if (iRouter != null)
            iRouter.getSubjectByKey(EventKey.DrawTextEnable).onNext(true);
    }
}
