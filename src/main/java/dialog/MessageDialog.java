/*
 * A title-less dialog on the message layout that touches outside don't close; setMessage changes
 * the text and returns the dialog for chaining.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dranevia.R;

/**
 * A loading dialog: a spinner above a message.
 */
public class MessageDialog extends Dialog {
    private final TextView messageView;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_dialog_message);
        // The back key can still cancel it, as only outside touches are turned off.
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.message_dialog_text);
    }

    public MessageDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
