package com.baijiayun.livebase.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A message with a negative and a positive button; either button closes the dialog after its
 * listener ran.
 */
public class CommonDialog {

    public enum ChoiceMode {
        Double_Blue
    }

    private final AlertDialog.Builder builder;

    public CommonDialog(Context context, ChoiceMode mode) {
        builder = new AlertDialog.Builder(context);
    }

    public CommonDialog setMainDisplayText(String text) {
        builder.setMessage(text);
        return this;
    }

    public CommonDialog setNegative(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public CommonDialog setPositive(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public void show() {
        builder.show();
    }
}
