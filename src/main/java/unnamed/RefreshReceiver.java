/*
 * Listens for unread-count changes and reloads the owning message list when its own message type
 * gains unread messages while the fragment is attached.
 */
package unnamed;

class RefreshReceiver extends MessageCountReceiver {

  RefreshReceiver(MessageListFragment2 fragment) {
    this.fragment = fragment;
  }

  final MessageListFragment2 fragment;

  @Override
  public void onMessageCountChanged(int msgType, int unreadCount) {
    if (!fragment.isAdded()) {
      return;
    }

    if (msgType == fragment.msgType) {
      if (unreadCount > 0) {
        fragment.reload();
      }
    }
  }

}
