/*
 * Pen settings window that publishes width and colour choices on router subjects. It keeps one
 * subscription to DrawColorAllChange and passes its String payloads to handleColorAllChangeRst.
 * onDestroy disposes that subscription and nulls it, so calling it twice is harmless.
 */
package com.baijiayun.groupclassui.window.toolbar;

import android.content.Context;

import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawWidthSettingWindow;
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData;
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData;

import io.reactivex.disposables.Disposable;

public class DrawWidthSettingWindow extends BaseDrawWidthSettingWindow {
    private IRouter iRouter;
    private boolean showMarker;

    public DrawWidthSettingWindow(boolean showMarker, Context context, IRouter iRouter) {
        super(showMarker, context);
        this.iRouter = iRouter;
        this.showMarker = showMarker;
    }

    private Disposable disposableOfColorAllChange;

    @Override
    public boolean initColorsSelect() {
        boolean inited = super.initColorsSelect();
        if (inited) {
            // Replaces the subscription rather than adding another when the colours are
            // initialised again.
            if (disposableOfColorAllChange != null) {
                disposableOfColorAllChange.dispose();
            }
            disposableOfColorAllChange = iRouter.getSubjectByKey(EventKey.DrawColorAllChange).
                    ofType(String.class).subscribe(rst -> handleColorAllChangeRst(rst));
        }
        return inited;
    }


    @Override
    public void onChangeWidth(WidthSelectData widthSelectData) {
        // Publishes the chosen width on DrawWidthChange; the shape window uses a separate width
        // event.
        iRouter.getSubjectByKey(EventKey.DrawWidthChange).onNext(widthSelectData);
    }

    @Override
    public void onChangeColor(ColorSelectData color) {
        // IsChangedPaintColor is stored before DrawColorChange fires, the same order the text and
        // shape windows use.
        iRouter.setObjectByKey(EventKey.IsChangedPaintColor, true);
        iRouter.getSubjectByKey(EventKey.DrawColorChange).onNext(color);
    }

    public void onDestroy() {
        if (disposableOfColorAllChange != null) {
            disposableOfColorAllChange.dispose();
            disposableOfColorAllChange = null;
        }
    }

}
