/*
 * Forwards a click on a row's send button to the adapter's listener as a request to message that
 * row's sender.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Message;

class SendClickListener implements View.OnClickListener {

  SendClickListener(MessageAdapter adapter, Message message) {
    this.adapter = adapter;
    this.message = message;
  }

  final MessageAdapter adapter;
  final Message message;

  @Override
  public void onClick(View v) {
    adapter.listener.onSendMessage(message);
  }

}
