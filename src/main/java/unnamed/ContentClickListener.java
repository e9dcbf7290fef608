/*
 * Forwards a click on a message's text to the adapter's listener as a send request; MessageAdapter
 * attaches it only to member rows in list type 1.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Message;

class ContentClickListener implements View.OnClickListener {

  ContentClickListener(MessageAdapter adapter2, Message message) {
    this.adapter = adapter2;
    this.message = message;
  }

  final MessageAdapter adapter;
  final Message message;

  @Override
  public void onClick(View v) {
    adapter.listener.onSendMessage(message);
  }
}
