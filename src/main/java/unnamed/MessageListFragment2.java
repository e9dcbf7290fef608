/*
 * Shows one message type, read from the "msg.type" argument, in a pull-to-refresh list that loads
 * in pages through the LoaderManager. reload() empties the list and starts a loader from offset 0.
 * onRefresh() starts the next page at the current adapter count, but only while hasMore is set.
 * MessageLoaderCallbacks fills the adapter and updates hasMore. Row actions either check avatar
 * status before opening SendMessageActivity or open the sender's MemberInfoActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.SendMessageActivity;
import com.quavario.hongniang.model.Message;

public class MessageListFragment2 extends ListFragment implements OnRefreshListener,
    MessageActionListener {

  SwipeRefreshLayout refreshLayout;
  int msgType;
  /**
   * Calls reload() when an unread count for this fragment's msgType rises above zero.
   */
  private final MessageCountReceiver refreshReceiver = new RefreshReceiver(this);
  /**
   * Set by MessageLoaderCallbacks to true only when a full page plus one came back; false stops
   * further page requests.
   */
  boolean hasMore = false;
  private MessageStore registry;

  /**
   * With the adapter cleared, onRefresh computes existingCount as 0, so this restarts loading from
   * the first page with the progress view shown.
   */
  final void reload() {
    this.setListAdapter(null);
    this.setListShown(false);

    hasMore = true;
    this.onRefresh();
  }

  @Override
  public void onSendMessage(Message message) {

    // Codes 1, 2 and 3 each block sending with their own alert. Any other positive code blocks
    // sending without a message, and zero or below opens SendMessageActivity.
    int code = MemberPermissions.getAvatarVerifyCode();
    if (code > 0) {
      if (code == 1) {
        showAlert("无法发送", "您还没有上传头像。");
      } else if (code == 2) {
        showAlert("无法发送", "您的头像没有审核通过，请再上传一张吧。");
      } else if (code == 3) {
        showAlert("无法发送", "您需要上传至少两张照片。");
      }
    } else {
      Intent intent = new Intent(getActivity(), SendMessageActivity.class);
      intent.putExtra("member.id", message.memberId);
      intent.putExtra("avatar", message.avatarThumbnailLink);
      intent.putExtra("gender", message.gender);
      startActivity(intent);
    }
  }

  /**
   * Shows a simple dialog whose OK button only dismisses it.
   */
  void showAlert(String title, String msg) {
    new AlertDialog.Builder(getActivity()).setMessage(msg).setTitle(title).
        setPositiveButton(R.string.text_btn_ok, null).show();
  }

  @Override
  public void onViewMember(Message message) {
    Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
    intent.putExtra("member.id", message.memberId);
    startActivity(intent);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // onCreateView has already set msgType by this point, so the first load reload() starts uses
    // the right type.
    getListView().setDividerHeight(0);
    reload();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_message, container, false);
    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

    SwipeRefreshHelper.setup(refreshLayout, this);

    // Throws if the fragment was created without arguments, so callers must always pass
    // "msg.type".
    msgType = getArguments().getInt("msg.type");

    return view;
  }

  @Override
  public void onDestroy() {
    if (refreshReceiver != null) {
      getActivity().unregisterReceiver(refreshReceiver);
    }

    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulling refreshLayout tells a load that finishes later that there is no view left to update.
    refreshLayout = null;

    if (registry != null) {
      this.registry = null;
    }
  }

  @Override
  public void onRefresh() {

    // hasMore false means the last page had ten or fewer messages, so a pull only stops the
    // spinner.
    if (hasMore) {
      ListAdapter la = this.getListAdapter();

      // The number of rows already shown becomes the next page's offset. For example, 10 rows
      // shown after the first page means the next request starts at 10.
      int existingCount = (la == null || la.isEmpty()) ? 0 : la.getCount();
      // restartLoader with id 0 replaces any running load, and the new callbacks carry this
      // offset.
      getLoaderManager().restartLoader(0, null,
          new MessageLoaderCallbacks(this, existingCount));
    } else {
      refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
