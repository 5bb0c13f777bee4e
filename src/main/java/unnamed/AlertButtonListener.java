package unnamed;

import android.os.Message;
import android.view.View;

/**
 * An {@link android.view.View.OnClickListener} that sends the {@link Message}
 * stored in {@link DialogController} for the clicked button.
 */
public final class AlertButtonListener implements View.OnClickListener {
    public final DialogController controller;

    public AlertButtonListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        final Message message;
        if (v == controller.positiveButton && controller.positiveMessage != null) {
            // Message.obtain copies the stored message, so the template can be reused for later
            // clicks. A sent Message must not be sent again.
            message = Message.obtain(controller.positiveMessage);
        } else if (v == controller.negativeButton && controller.negativeMessage != null) {
            message = Message.obtain(controller.negativeMessage);
        } else {
            message = null;
        }
        // No message is sent when another view is clicked or the button has no message.
        if (message != null) {
            message.sendToTarget();
        }

        // Then hand message 1 with the dialog to the controller's handler.
        controller.handler.obtainMessage(1, controller.dialog)
                .sendToTarget();
    }
}
