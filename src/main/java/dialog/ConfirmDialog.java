/*
 * A Dialog with its own title-less layout whose four text views are found once in the constructor
 * and then changed by chainable setters. Several setters are aliases that forward to one another,
 * so each text or listener is kept in one place. Both buttons go through onButton, which reads the
 * listener fields at click time. show sizes the window to a share of the screen width.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranevia.R;

/**
 * The app's confirm dialog: an optional title, a message, a confirm button and, once it has a
 * text or a listener, a cancel button. A button without a listener dismisses the dialog; a
 * listener does its own dismissing.
 */
public class ConfirmDialog extends Dialog {

    public interface OnClickListener {
        void onClick();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelView;
    private final TextView confirmView;
    private OnClickListener confirmListener;
    private OnClickListener cancelListener;
    private float widthScale = 0.8f;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses window features that are
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_dialog_confirm);
        titleView = findViewById(R.id.confirm_dialog_title);
        messageView = findViewById(R.id.confirm_dialog_message);
        cancelView = findViewById(R.id.confirm_dialog_cancel);
        confirmView = findViewById(R.id.confirm_dialog_confirm);
        // The lambdas read the fields when clicked, so a listener set after construction, or after
        // show, is the one that is used.
        confirmView.setOnClickListener(v -> onButton(confirmListener));
        cancelView.setOnClickListener(v -> onButton(cancelListener));
    }

    private void onButton(OnClickListener listener) {
        if (listener != null) {
            listener.onClick();
        } else {
            dismiss();
        }
    }

    public ConfirmDialog setTitle(String title) {
        titleView.setText(title);
        // The title view is shown on every call, so a null or empty title leaves an empty but
        // visible title row.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Dialog's own setTitle overloads are routed into the title view, as FEATURE_NO_TITLE
        // leaves no window title; a call with a String picks the chainable overload above.
        setTitle(title == null ? null : title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setContent(int messageId) {
        return setMessage(getContext().getString(messageId));
    }

    public ConfirmDialog setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(int textId) {
        return setConfirmText(getContext().getString(textId));
    }

    public ConfirmDialog setPositiveText(String text) {
        return setConfirmText(text);
    }

    public ConfirmDialog setCancelText(String text) {
        cancelView.setText(text);
        cancelView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setCancelText(int textId) {
        return setCancelText(getContext().getString(textId));
    }

    public ConfirmDialog setNegativeText(String text) {
        return setCancelText(text);
    }

    public ConfirmDialog setOnConfirmListener(OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public ConfirmDialog setOnConfirmClickListener(OnClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public ConfirmDialog setPositiveListener(OnClickListener listener) {
        return setOnConfirmListener(listener);
    }

    public ConfirmDialog setOnCancelClickListener(OnClickListener listener) {
        cancelListener = listener;
        // Setting only a listener shows the cancel button with whatever text the layout gives it.
        cancelView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setNegativeListener(OnClickListener listener) {
        return setOnCancelClickListener(listener);
    }

    /**
     * The dialog's width as a share of the screen width.
     */
    public ConfirmDialog setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Applied after super.show, so the window exists when its attributes are set. Example:
            // a screen 1080 pixels wide and the default 0.8 give 864 pixels. A scale set while the
            // dialog is showing takes effect at the next show.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale);
            window.setAttributes(params);
        }
    }
}
