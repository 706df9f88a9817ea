/*
 * Builds a message dialog entirely in code. The setters only store text and listeners; onCreate
 * reads them once to lay out a vertical panel with the message above two equal-width buttons.
 * Setters must therefore be called before the dialog is first shown, because later calls change
 * the fields but not the views already built. Each button forwards a tap to its listener with this
 * dialog and its own DialogInterface.BUTTON_ constant.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialog;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.widgets.view.StateTextView;

/**
 * A message with a negative and a positive button. The buttons only call their listeners; a
 * listener dismisses the dialog when it should close.
 */
public class CommonDialog extends BaseDialog {

    public enum ChoiceMode {
        Double_Blue
    }

    private final ChoiceMode choiceMode;
    private String mainText;
    private String negativeText;
    private String positiveText;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;

    public CommonDialog(Context context, ChoiceMode choiceMode) {
        // The window style comes from the kit's own resources.
        super(context, R.style.BJYBaseUIDialogFragmentStyle);
        this.choiceMode = choiceMode;
    }

    public CommonDialog setMainDisplayText(String text) {
        mainText = text;
        return this;
    }

    public CommonDialog setNegative(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public CommonDialog setPositive(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // The same 16dp is used around the panel and above the button row.
        int padding = UtilsKt.getDp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        // The panel takes the themed window colour and the common corner radius from
        // ThemeDataUtil.
        root.setBackground(ThemeDataUtil.getCommonWindowBg(context));
        TextView main = new TextView(context);
        main.setId(R.id.tvMainText);
        main.setText(mainText);
        main.setGravity(Gravity.CENTER);
        main.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color));
        // The message is fixed at 260dp wide, and its height wraps the text.
        root.addView(main, new LinearLayout.LayoutParams(UtilsKt.getDp(260), LinearLayout.LayoutParams.WRAP_CONTENT));
        // This row keeps LinearLayout's default horizontal orientation.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, padding, 0, 0);
        // Width 0 with weight 1 on both buttons splits the row evenly. The negative button is
        // added first, so it sits on the start side.
        buttons.addView(button(context, R.id.tvNegative, negativeText, Color.LTGRAY, DialogInterface.BUTTON_NEGATIVE, negativeListener),
                new LinearLayout.LayoutParams(0, UtilsKt.getDp(36), 1));
        buttons.addView(button(context, R.id.tvPositive, positiveText, 0xFF1795FF, DialogInterface.BUTTON_POSITIVE, positiveListener),
                new LinearLayout.LayoutParams(0, UtilsKt.getDp(36), 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Builds one button. The click lambda captures which and listener, so each button reports its
     * own constant. With a null listener a tap does nothing and the dialog stays open.
     */
    private StateTextView button(Context context, int id, String text, int color, int which, DialogInterface.OnClickListener listener) {
        StateTextView button = new StateTextView(context);
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackground(new DrawableBuilder().solidColor(color).cornerRadius(UtilsKt.getDp(4)).build());
        button.setOnClickListener(v -> {
            if (listener != null) {
                // Passes this dialog so that the listener can dismiss it.
                listener.onClick(this, which);
            }
        });
        return button;
    }
}
