/*
 * Forwards a click on a message row's avatar to the adapter's MessageActionListener, asking it to
 * open that message sender's profile.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Message;

class AvatarClickListener3 implements View.OnClickListener {

  AvatarClickListener3(MessageAdapter adapter, Message message) {
    this.adapter = adapter;
    this.message = message;
  }

  final MessageAdapter adapter;
  final Message message;

  @Override
  public void onClick(View v) {
    adapter.listener.onViewMember(message);
  }

}
