/*
 * Shape tool menu that publishes the chosen shape, width and colour on router subjects. It tracks
 * DrawColorAllChange through one disposable subscription, which onDestroy releases.
 */
package com.baijiayun.groupclassui.window.toolbar;

import android.content.Context;

import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow;
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData;
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData;

import io.reactivex.disposables.Disposable;

public class GraphMenuWindow extends BaseGraphMenuWindow {
    /**
     * Set only through initDefaultDrawable. The field has no initializer, so a value assigned
     * during the base constructor survives into this constructor.
     */
    private BaseGraphMenuWindow.OnShapeChangeModel defaultModel;

    private IRouter iRouter;

    public GraphMenuWindow(Context context, IRouter iRouter) {
        super(context);
        this.iRouter = iRouter;
        // If a default shape was recorded, it is published once the router is set, because
        // onChangeShape needs iRouter.
        if (defaultModel != null)
            onChangeShape(defaultModel);
    }

    private Disposable disposableOfColorAllChange;

    @Override
    public boolean initColorsSelect() {
        boolean inited = super.initColorsSelect();
        if (inited) {
            // Disposing first keeps a single subscription when colours are initialised more than
            // once.
            if (disposableOfColorAllChange != null) {
                disposableOfColorAllChange.dispose();
            }
            disposableOfColorAllChange = iRouter.getSubjectByKey(EventKey.DrawColorAllChange).
                    ofType(String.class).subscribe(rst -> handleColorAllChangeRst(rst));
        }
        return inited;
    }

    @Override
    public void initDefaultDrawable(OnShapeChangeModel defaultDrawable) {
        defaultModel = defaultDrawable;
    }

    @Override
    public void onChangeShape(OnShapeChangeModel model) {
        iRouter.getSubjectByKey(EventKey.GraphDrawEnable).onNext(model);
    }

    @Override
    public void onChangeWidth(WidthSelectData widthSelectData) {
        // Uses CustomGraphWidthChange, which is separate from the pen's DrawWidthChange.
        iRouter.getSubjectByKey(EventKey.CustomGraphWidthChange).onNext(widthSelectData);
    }

    @Override
    public void onChangeColor(ColorSelectData color) {
        iRouter.setObjectByKey(EventKey.IsChangedPaintColor, true);
        // The colour-changed flag is stored before the colour is published.
        iRouter.getSubjectByKey(EventKey.DrawColorChange).onNext(color);
    }

    public void onDestroy() {
        if (disposableOfColorAllChange != null) {
            disposableOfColorAllChange.dispose();
            disposableOfColorAllChange = null;
        }
    }

}
