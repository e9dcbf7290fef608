/*
 * Row callbacks that MessageAdapter fires to send a message or to view the sender's profile.
 */
package unnamed;

import com.quavario.hongniang.model.Message;

public interface MessageActionListener {

  public void onSendMessage(Message message);

  void onViewMember(Message message);
}
