/*
 * Builds a dialog's content from an optional view and up to two buttons, and routes clicks through
 * a main-looper handler. setButton makes a button with the shared AlertButtonListener and, when a
 * click listener is given, a message whose what is the button id and whose obj is the listener.
 * handleMessage calls that listener with the dialog, except for what 1, which dismisses the
 * DialogInterface held in obj. Buttons must be set before installContent, which places only what
 * already exists.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Owns a dialog's positive and negative buttons and the messages that their clicks send through
 * {@link AlertButtonListener}. Its handler runs a button's message by calling the button's
 * listener, and takes message 1 as "dismiss this dialog".
 */
public final class DialogController {
    /**
     * Button ids are negative (BUTTON_POSITIVE is -1, BUTTON_NEGATIVE is -2), so what 1 cannot
     * clash with a button's message.
     */
    private static final int MSG_DISMISS_DIALOG = 1;

    public final Dialog dialog;
    /**
     * Bound to the main looper, so listeners run on the UI thread whichever thread sends the
     * message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    public Button positiveButton;
    public Button negativeButton;
    public Message positiveMessage;
    public Message negativeMessage;
    private final AlertButtonListener buttonListener = new AlertButtonListener(this);

    public DialogController(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Makes the button for {@link DialogInterface#BUTTON_POSITIVE} or
     * {@link DialogInterface#BUTTON_NEGATIVE}: a click calls the listener, if any, then dismisses.
     */
    public Button setButton(int whichButton, CharSequence text,
            DialogInterface.OnClickListener listener) {
        Button button = new Button(dialog.getContext());
        button.setText(text);
        button.setOnClickListener(buttonListener);
        // With no listener the message stays null, but the button is still made and is placed by
        // installContent.
        Message message = listener == null ? null : handler.obtainMessage(whichButton, listener);
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            positiveButton = button;
            positiveMessage = message;
        } else {
            negativeButton = button;
            negativeMessage = message;
        }
        return button;
    }

    /** Sets the dialog's content: the view, if any, above the buttons. */
    public void installContent(View content) {
        LinearLayout layout = new LinearLayout(dialog.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Places the content first, then the negative button, then the positive one; null entries
        // are skipped, so a dialog with no view or with one button still lays out.
        for (View view : new View[] {content, negativeButton, positiveButton}) {
            if (view != null) {
                layout.addView(view);
            }
        }
        dialog.setContentView(layout);
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == MSG_DISMISS_DIALOG) {
            ((DialogInterface) msg.obj).dismiss();
        } else {
            ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
        }
        // Returning true marks the message as handled by this callback.
        return true;
    }
}
