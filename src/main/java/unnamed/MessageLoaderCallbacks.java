/*
 * Loader callbacks for one page of MessageListFragment2. They request 11 messages from the
 * fragment's existingCount offset. The 11th message, when present, only shows that more exist: it
 * sets hasMore and is removed. The remaining messages go into the fragment's MessageAdapter, which
 * is created on the first page. The callbacks then stop the refresh spinner and show an
 * empty-state view or scroll to the new rows.
 */
package unnamed;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Message;

import java.util.ArrayList;
import java.util.List;

class MessageLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Message>> {

  MessageLoaderCallbacks(MessageListFragment2 fragment,int existingCount) {
    this.fragment = fragment;
    this.existingCount = existingCount;
  }

  final MessageListFragment2 fragment;
  final int existingCount;

  @Override
  public Loader<List<Message>> onCreateLoader(int id, Bundle args) {
    // one more than a page, to tell whether further messages exist
    return new MessageLoader(fragment.getActivity(), fragment.msgType, existingCount,
        11);
  }

  @Override
  public void onLoadFinished(Loader<List<Message>> loader, List<Message> dataList) {

    onMessagesLoaded(loader, dataList);
  }

  public void onMessagesLoaded(Loader<List<Message>> loader, List<Message> messages) {

    // Applies the result only while paging is on, while the adapter holds no more rows than when
    // this load began, and while the view still exists. A second delivery of the same result finds
    // the count already grown and is skipped.
    if (fragment.hasMore
        && (fragment.getListAdapter() == null || fragment.getListAdapter().getCount() <= existingCount)
        && fragment.refreshLayout != null) {

      // For example, 11 messages returned sets hasMore true and index 10 (the 11th) is dropped,
      // leaving 10. 7 returned sets hasMore false and keeps all 7.
      fragment.hasMore = messages.size() > 10;

      if (fragment.hasMore) {
        messages.remove(10);
      }

      @SuppressWarnings("unchecked")
      ArrayAdapter<Message> adapter = (ArrayAdapter<Message>) fragment.getListAdapter();

      // The adapter is built on the first page only. Creating it also wires row actions to the
      // fragment and clears this type's unread count.
      if (adapter == null) {
        adapter = new MessageAdapter(fragment.getActivity(), fragment.msgType,
            new ArrayList<Message>());

        ((MessageAdapter) adapter).setListener(fragment);
        fragment.setListAdapter(adapter);

        // msgType 0 clears count type 0, and any other type clears count type 1.
        MessageCountHelper.clearUnreadCount(fragment.msgType == 0 ? 0
            : 1, fragment.getActivity());
      }

      // Change notification is paused while inserting, then fired once afterwards.
      adapter.setNotifyOnChange(false);
      // Inserting each message at index 0 reverses the loaded order and puts the page above the
      // existing rows. For example, loaded [a, b, c] becomes [c, b, a] followed by earlier rows.
      for (Message message : messages) {
        adapter.insert(message, 0);
      }
      adapter.notifyDataSetChanged();

      fragment.refreshLayout.setRefreshing(false);
      fragment.setListShown(true);
      // An empty list swaps in an empty-state view whose text depends on msgType.
      if (adapter.isEmpty()) {
        TextView textMessage = (TextView) fragment.getView().findViewById(
            R.id.textMessageEmpty);
        textMessage.setCompoundDrawablesWithIntrinsicBounds(0,
            R.drawable.ic_empty_message, 0, 0);
        textMessage.setText(fragment.msgType == 0 ? "最近你没有收到系统消息"
            : "最近你没有收到小纸条");

        fragment.getListView().setEmptyView(
            fragment.getView().findViewById(R.id.messageListEmpty));
      } else {
        // The new rows occupy positions 0 to size-1, so this selects the last new row, next to the
        // previously shown rows.
        fragment.getListView().setSelection(messages.size() - 1);
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<List<Message>> loader) {
    // The null check covers a reset that arrives after onDestroyView.
    if (fragment.refreshLayout != null) {
      fragment.refreshLayout.setRefreshing(false);
    }
  }

}
