/*
 * Each timer tick posts a pooled Message, carrying only the sender's what code, to the sender's
 * handler.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

class PeriodicTask extends TimerTask {
    final PeriodicMessageSender sender;

    PeriodicTask(PeriodicMessageSender sender) {
        this.sender = sender;
    }

    public void run() {
        Message message = Message.obtain();
        message.what = sender.messageWhat;
        sender.handler.sendMessage(message);
    }
}
