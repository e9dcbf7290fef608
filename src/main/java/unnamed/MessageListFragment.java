/*
 * Shows the chat session list from the Gotye API as inflated rows in the sessionZone container,
 * twenty per page, and routes taps on a row to a chat or to one of several system screens picked
 * by the session's target name. onActivityCreated takes the API from GotyeManager, swaps the
 * manager's own delegate out for this fragment's ChatMessageDelegate and, once online, calls
 * refreshSessions; onResume and onDestroy re-register or restore those listeners. refreshSessions
 * sizes the rows with resizeChildren and hands each to addSessionItem, which looks up the account
 * and, when it has one, calls bindSessionItem to fill text, avatar, unread badge and click
 * handlers.
 */
package unnamed;

import com.squareup.picasso.Transformation;
import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.Application;
import com.quavario.hongniang.DatingCommentListActivity;
import com.quavario.hongniang.GotyeMessageListActivity;
import com.quavario.hongniang.GotyeNotificationMessageActivity;
import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.MemberListActivity;
import com.quavario.hongniang.MomentNotificationActivity;
import com.quavario.hongniang.TopicCommentListActivity;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Response;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeMessageType;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Date;
import java.util.List;

public class MessageListFragment extends BaseFragment {

    /**
     * Page number starting at 1; refreshSessions shows up to 20 * pageSize rows, so page 2 allows
     * 40.
     */
    protected int pageSize = 1;
    protected String messageTitle = "消息";

    protected String sessionFilter = null;

    GotyeAPI api;
    /**
     * Account store handed to GotyeManager.getAccountInfo for each row; created in
     * onActivityCreated and dropped in onDestroy.
     */
    MessageAccountStore adapter;
    /**
     * Set true on a fresh creation and after an online refresh in onActivityCreated; onResume
     * rebuilds the list itself only while this is false.
     */
    boolean needsRefresh = false;

	/**
	 * Applied only to the fixed system-account avatars loaded through Picasso.
	 */
	private Transformation transformation = new RoundedCornerTransformation();

    /** Rows react only while attached and online. */
    boolean canOperate() {
        return isAdded() && checkNetworkAvailable();
    }

    void openMemberInfo(int memberId) {
        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
        intent.putExtra("member.id", memberId);

        // Ids of 0 or below start nothing, though the intent is still built.
        if (memberId > 0)
            startActivity(intent);
    }

    /**
     * Starts the chat screen keyed by the target's name with the account's nick name; SINGLE_TOP
     * reuses the chat screen when it is already on top.
     */
    private void openChat(Response res, GotyeChatTarget target, AccountInfo mAccount) {
        showLoading();
        Intent intent = new Intent(getActivity(), GotyeMessageListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("GOTYE TARGET NAME", target.getName());
        intent.putExtra("GOTYE NICK NAME", mAccount.nickName);


        startActivity(intent);
    }

    /**
     * Marks the target's messages read, then opens the topic comment list of type 1; nothing
     * starts when the signed-in member's id is 0 or below.
     */
    private void openTopicComments(GotyeChatTarget target) {
        if (target != null) {
            api.markMessagesAsRead(target, true);
        }

        Intent intent = new Intent(getActivity(), TopicCommentListActivity.class);
        intent.putExtra("comment_list_type", 1);
        if (UserSession.getUser().info.memberId > 0)
            startActivity(intent);
    }

    /**
     * Fixed target names route to system screens and every other name opens a person-to-person
     * chat. The target must not be null, since its name is read first.
     */
    void openSession(GotyeChatTarget target, AccountInfo account) {
        if ("000001".equals(target.getName())) {
            openNotifications("000001");
        }
        else if ("000007".equals(target.getName())) {
            openMemberList(target);
        }
        else if ("000002".equals(target.getName())) {
            openTopicComments(target);
        }
        else if ("000003".equals(target.getName())) {
            openDatingComments(target);
        }
        else if ("000006".equals(target.getName())) {
            openMomentNotifications(target);
        }        
        else {
            openChat(null, target, account);
        }
    }

    private void openNotifications(String targetName) {
        showLoading();
        Intent intent = new Intent(getActivity(), GotyeNotificationMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("GOTYE TARGET NAME", targetName);
        startActivity(intent);
        // The fragment stops receiving chat events once the notification screen starts; onResume
        // adds the listener back when the user returns.
        api.removeListener(listener);
    }

    /**
     * Same read-marking and signed-in check as the topic comments, with no extras.
     */
    private void openDatingComments(GotyeChatTarget target) {
        if (target != null) {
            api.markMessagesAsRead(target, true);
        }

        Intent intent = new Intent(getActivity(), DatingCommentListActivity.class);

        if (UserSession.getUser().info.memberId > 0)
            startActivity(intent);
    }

    private void openMomentNotifications(GotyeChatTarget target) {
        if (target != null) {
            api.markMessagesAsRead(target, true);
        }
        Intent intent = new Intent(getActivity(), MomentNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("GOTYE TARGET NAME", target.getName());

        startActivity(intent);
        api.removeListener(listener);
    }

    /**
     * Opens member list mode 4 after marking this session read.
     */
    private void openMemberList(GotyeChatTarget target) {
        showLoading();

        api.markMessagesAsRead(target, true);

        Intent intent = new Intent(getActivity(), MemberListActivity.class);
        intent.putExtra("members.list", 4);
        startActivity(intent);
    }
    
    /**
     * removeSession and clearSession differ only in the flag passed to deleteSession; both rebuild
     * the rows at once so the session disappears.
     */
    final void removeSession(GotyeChatTarget target) {
        api.deleteSession(target, false);
        refreshSessions();
        
    }
    
    final void clearSession(GotyeChatTarget target) {
        api.deleteSession(target, true);
        refreshSessions();
        
    }
    
    /**
     * A null negative listener just dismisses the dialog; the positive button hands the work to
     * ClearSessionsDialogListener.
     */
    private void confirmClearHistory() {
    	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
			.setTitle(getString(R.string.empty))
			.setMessage("确定要删除所有消息记录么？删除后将无法恢复。")
			.setPositiveButton(getString(R.string.empty), new ClearSessionsDialogListener(this))
			.setNegativeButton(getString(R.string.menu_cancel), null);

		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
    }

    /**
     * Registered with the API in onActivityCreated and onResume in place of the manager's own
     * delegate, and removed when the notification screens open and in onDestroy.
     */
    protected GotyeDelegate listener = new ChatMessageDelegate(this);

    /**
     * Rebuilds the rows from the API's current session list; views are looked up through the
     * Activity, so the fragment must be attached with its layout in place.
     */
    protected void refreshSessions() {
        List<GotyeChatTarget> sessionList = api.getSessionList();

        ViewGroup view = (ViewGroup) getActivity().findViewById(R.id.sessionZone);

        // A null or empty list removes all rows and shows the empty text.
        if (sessionList != null && !sessionList.isEmpty()) {
            int listSize = sessionList.size();
            if (listSize > 0) {
                ((TextView) getActivity().findViewById(R.id.tv_empty)).setVisibility(View.GONE);

                // Sizes the container to the smaller of 20 * pageSize and the list size: with 25
                // sessions, page 1 gives 20 rows and page 2 gives 25.
                resizeChildren(view, R.layout.gotye_chat_item, 20 * pageSize < listSize ? 20 * pageSize : listSize);

                int startIndex = 0;

                // A first session named "000000" is pinned to row 0 and kept out of the loop by
                // starting the count at 1.
                if (sessionList.get(0).getName().equals("000000")) {
                    addSessionItem(0, startIndex++, sessionList, view, null);
                }

                // The pager is hidden first and shown again only when more sessions remain than
                // this page holds.
                getActivity().findViewById(R.id.pagerZone).setVisibility(View.GONE);

                int count = startIndex;

                // count is both the list index and the row index bound, and the loop stops once
                // the page is full: with 25 sessions on page 1, rows 0 to 19 are bound and at
                // count 20 the pager appears with an IncrementClickListener.
                for (int i = listSize - 1; i >= startIndex; i--) {
                    if (20 * pageSize <= count) {
                        getActivity().findViewById(R.id.pagerZone).setVisibility(View.VISIBLE);

                        getActivity().findViewById(R.id.pagerZone).setOnClickListener(new IncrementClickListener(this));

                        break;
                    }

                    // items before the current page are skipped
                    if (count < 20 * (pageSize - 1)) {
                        // Skipped rows are not rebound, so on page 2 rows 0 to 19 keep what an
                        // earlier call put in them while rows from 20 onward are filled.
                        count++;
                        continue;
                    }

                    addSessionItem(count, count, sessionList, view, null);
                    count++;
                }
            }
        } else {
            TextView tvEmpty = (TextView) getActivity().findViewById(R.id.tv_empty);
            // With no sessions every row is removed and only the empty text remains.
            resizeChildren(view, R.layout.gotye_chat_item, 0);
            tvEmpty.setVisibility(View.VISIBLE);
        }

        // Any failure here, such as the host not being a BaseDialogActivity, is swallowed after
        // the rows are already built.
        try {
            ((BaseDialogActivity) getActivity()).dismissProgressDialog();
        } catch (Exception ignore) {
        }
    }
    
    /**
     * Binds one row either from sessionList at index or, when the list is null, from a single
     * message whose JSON extra data names the sender in "senderAccount"; a null list with a null
     * message does nothing, and a message without extra data leaves the name null.
     */
    protected void addSessionItem(int index, int childAt, List<GotyeChatTarget> sessionList, ViewGroup view, GotyeMessage message) {
        GotyeChatTarget target = null;

        String targetName = null;
        if (sessionList != null) {
            target = sessionList.get(index);
            targetName = target.getName();
        } else {
            if (message == null)
                return;

            byte[] extra = message.getExtraData();

            if (extra != null) {
                targetName = TextHelper.parseJsonObject(new String(extra)).get("senderAccount").getAsString();
            }
        }

       View child = view.getChildAt(childAt);
       
       if (getChatManager() != null) {
           // The row's child, target and message go to getAccountInfo inside an
           // AccountCheckCallback; only an account returned right away is bound here, and with no
           // chat manager the row is left untouched.
           AccountInfo info = getChatManager().getAccountInfo((BaseDialogActivity) getActivity(), adapter, targetName, new AccountCheckCallback(this, child, target, message), target);

           if (info != null) {
               try {
                   ((BaseDialogActivity) getActivity()).dismissProgressDialog();
               } catch (Exception ignore) {
               }

               bindSessionItem(child, info, target, message);
           }
       }
    }
    
    protected void bindSessionItem(final View child, AccountInfo account, final GotyeChatTarget target, GotyeMessage msg) {
        // Needs a target or a message. In message mode the message itself is shown and the unread
        // count is forced to 0; in session mode the API supplies both the last message and the
        // unread count.
        if (target == null && msg == null)
            return;

        int unread = 0;

        if (target != null)
            unread = api.getUnreadMessageCount(target);

        GotyeMessage lastMsg = msg == null ? api.getLastMessage(target) : msg;
        if (msg != null)
            unread = 0;

        final AccountInfo finalAccount = account;

        ((TextView) child.findViewById(R.id.session_name)).setText(finalAccount.nickName);
        View verifyMark = child.findViewById(R.id.zai_bg);

        // Role flag 1 shows the mark; otherwise it is made INVISIBLE, which keeps its space in the
        // row.
        if (MemberPermissions.mapAccRoleToFlag(account.accRole) == 1) {
        	verifyMark.setVisibility(View.VISIBLE);
        } else {
        	verifyMark.setVisibility(View.INVISIBLE);
        }

        // The message time is multiplied by 1000 for the millisecond Date constructor, and the
        // long literal keeps the product in long arithmetic.
        Date dd = new Date(lastMsg.getDate()*1000L);
        TextView date = (TextView) child.findViewById(R.id.session_updated);
        // system accounts show no date
        if (!("000007".equals(finalAccount.gotyeAccount) || "000006".equals(finalAccount.gotyeAccount) || "000001".equals(finalAccount.gotyeAccount) || "000002".equals(finalAccount.gotyeAccount) || "000003".equals(finalAccount.gotyeAccount))) {
            date.setText(DateUtils2.formatRelativeDay(dd, false));
        } else {
            date.setText("");
        }

        TextView message = (TextView) child.findViewById(R.id.session_message);
        // The system accounts 000007, 000006, 000001, 000002 and 000003 show no preview; audio and
        // image messages get fixed labels and text goes through the emoji renderer.
        if (lastMsg != null && !("000007".equals(finalAccount.gotyeAccount) || "000006".equals(finalAccount.gotyeAccount) || "000001".equals(finalAccount.gotyeAccount) || "000002".equals(finalAccount.gotyeAccount) || "000003".equals(finalAccount.gotyeAccount))) {
            if (lastMsg.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
                message.setText("语音消息");
            } else if (lastMsg.getType() == GotyeMessageType.GotyeMessageTypeImage) {
                message.setText("图片消息");
            } else {
                new String("\\u");
                String txt = lastMsg.getText();
                EmojiUtils.setEmojiText(getActivity(), message, txt);
            }
        }
        else {
            message.setText("");
        }


        // The pinned account and each system account get a fixed drawable, rounded and sized to
        // the small avatar; other accounts prefer an existing cached thumbnail file and fall back
        // to the link. An OutOfMemoryError while loading is swallowed and leaves the image view as
        // it was.
        ImageView thumbnail = (ImageView) child.findViewById(R.id.session_img);
        try {
            if ("000000".equals(finalAccount.gotyeAccount)) {
                Picasso.with(getActivity()).load(R.drawable.photo_support).placeholder(R.drawable.photo_placeholder).resizeDimen(R.dimen.avatar_size_small, R.dimen.avatar_size_small).transform(transformation).into(thumbnail);
            }
            else if ("000001".equals(finalAccount.gotyeAccount)) {
                Picasso.with(getActivity()).load(R.drawable.photo_man).placeholder(R.drawable.photo_placeholder).resizeDimen(R.dimen.avatar_size_small, R.dimen.avatar_size_small).transform(transformation).into(thumbnail);
            }
            else if ("000007".equals(finalAccount.gotyeAccount)) {
                Picasso.with(getActivity()).load(R.drawable.photo_friend).placeholder(R.drawable.photo_placeholder).resizeDimen(R.dimen.avatar_size_small, R.dimen.avatar_size_small).transform(transformation).into(thumbnail);
            }
            else if ("000002".equals(finalAccount.gotyeAccount)) {
                Picasso.with(getActivity()).load(R.drawable.photo_journal).placeholder(R.drawable.photo_placeholder).resizeDimen(R.dimen.avatar_size_small, R.dimen.avatar_size_small).transform(transformation).into(thumbnail);
            }
            else if ("000003".equals(finalAccount.gotyeAccount)) {
                Picasso.with(getActivity()).load(R.drawable.photo_dating).placeholder(R.drawable.photo_placeholder).resizeDimen(R.dimen.avatar_size_small, R.dimen.avatar_size_small).transform(transformation).into(thumbnail);
            }
            else if ("000006".equals(finalAccount.gotyeAccount)) {
                Picasso.with(getActivity()).load(R.drawable.t_im_message).placeholder(R.drawable.photo_placeholder).resizeDimen(R.dimen.avatar_size_small, R.dimen.avatar_size_small).transform(transformation).into(thumbnail);
            }

            else {
                File file = null;

                if (finalAccount.avatarThumbnailCacheFileName != null) {
                    file = new File(finalAccount.avatarThumbnailCacheFileName);
                }

                if (file != null && file.exists()) {
                    ImageLoader.plainLoader.loadFile(file, thumbnail, finalAccount.gender, R.dimen.avatar_size_small, getActivity());
                } else {
                    ImageLoader.plainLoader.loadUrl(finalAccount.avatarThumbnailLink, thumbnail, finalAccount.gender, R.dimen.avatar_size_small, getActivity());
                }
            }
        } catch (java.lang.OutOfMemoryError ignore) {
        }

        // The count badge shows only for a count above 0, so message mode never shows it.
        TextView sessionUnread = (TextView) child.findViewById(R.id.session_unread);
        sessionUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		if (unread > 0)
			sessionUnread.setText(String.valueOf(unread));

        // In message mode a separate mark shows an unread message, which is then passed to the
        // manager's markAsRead.
        if (msg != null) {
			((TextView) child.findViewById(R.id.iv_unread)).setVisibility(msg.getStatus() == GotyeMessageStatus.GotyeMessageStatusUnread ? View.VISIBLE : View.GONE);
        	if (msg.getStatus() == GotyeMessageStatus.GotyeMessageStatusUnread) {
        		if (getChatManager()!=null)
        			getChatManager().markAsRead(msg);
        	}
        }

        // Taps go to ChatItemClickListener with the message, target and account; long presses go
        // to ChatItemLongClickListener with the target only.
        child.setOnClickListener(new ChatItemClickListener(this, msg, target, finalAccount));
        
        child.setOnLongClickListener(new ChatItemLongClickListener(this, target));
        dismissLoading();
        try {
            ((BaseDialogActivity) getActivity()).dismissProgressDialog();
        } catch (Exception ignore) {
        }
    }
    
    public void showSessionMenu(View anchor, GotyeChatTarget target) {
        PopupMenu mPopupMenu = new PopupMenu(getActivity(), anchor);
        mPopupMenu.getMenuInflater().inflate(R.menu.menu_session_item, mPopupMenu.getMenu());
        mPopupMenu.setOnMenuItemClickListener(new ChatItemMenuListener(this, target));
        mPopupMenu.show();
    }
    
    /**
     * Removes surplus children from the end or inflates layoutId into the container until the
     * count equals listSize: 25 children for 20 removes 5, 3 children for 20 inflates 17, and 0
     * removes all.
     */
    protected void resizeChildren(ViewGroup view, int layoutId, int listSize) {
        int childCount = view.getChildCount();

        if (childCount > listSize) {
            view.removeViews(listSize, childCount - listSize);
        } else {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            for (int i = childCount; i < listSize; i++) {
                inflater.inflate(layoutId, view);
            }
        }
    }

    protected void setupActionBar() {
        // The host must be an ActionBarActivity; without a support action bar nothing changes,
        // otherwise the title is replaced by a custom view whose refresh icon uses
        // RefreshClickListener5.
        ActionBarActivity activity = (ActionBarActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.show();

            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_color)));
            actionBar.setTitle("");
            actionBar.setDisplayShowCustomEnabled(true);
            View viewActionBar = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_with_refresh, null);

            viewActionBar.findViewById(R.id.iv_refresh_image).setOnClickListener(new RefreshClickListener5(this));

            actionBar.setCustomView(viewActionBar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setHasOptionsMenu(true);
        }
    }

    /**
     * Returns the GotyeManager singleton; when it is absent this starts the application's location
     * service, fetches the singleton again and logs in. Any exception on that path is swallowed,
     * so the result may still be null and callers check for it.
     */
    protected GotyeManager getChatManager() {
        GotyeManager mgr = GotyeManager.getInstance();

        if (mgr == null) {
            try {
                Application masterApp = (Application) getActivity().getApplication();
                masterApp.startLocationService();
                mgr = GotyeManager.getInstance();
                mgr.login();
            } catch (Exception ignore) {
            }
        }

        return mgr;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // needsRefresh starts true on a fresh creation and stays false on a restore unless the
        // online branch below sets it.
        if (savedInstanceState == null) {
            needsRefresh = true;
        }

        setHasOptionsMenu(true);

        setupActionBar();

        adapter = new MessageAccountStore(getActivity());

        // The manager's delegate is swapped out for this fragment's listener so chat events reach
        // the list while it exists; onDestroy swaps them back.
        if (getChatManager() != null) {
            api = getChatManager().getApi();

            if (getChatManager() != null && api != null) {
                GotyeDelegate delegate = getChatManager().getDelegate();
                api.removeListener(delegate);
            }

            if (api != null) {
                api.addListener(listener);
            }

            if (api != null) {
                // STATUS_NONE shows an error dialog, STATUS_OFFLINE clears the login flag and logs
                // in again, and any other status counts as online and refreshes at once.
                int s = api.isOnline();

                if (s == GotyeManager.STATUS_NONE)
                {
                    showDialog("聊天系统错误", "连接不到聊天系统，请稍后重试！");
                    ((BaseDialogActivity) getActivity()).dismissProgressDialog();
                    getChatManager().markSessionTop(true);
                } else if (s == GotyeManager.STATUS_OFFLINE)
                {

                    GotyeManager mgr = getChatManager();
                    if (mgr != null) {
                        mgr.loggedIn = false;
                        mgr.login();
                    }
                } else {
                    getChatManager().markSessionTop(true);
                    refreshSessions();
                    needsRefresh = true;
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_messages, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public void onDestroy() {
        // Drops the account store and hands chat events back to the manager's delegate.
        adapter = null;

        api.removeListener(listener);

        if (getChatManager() != null) {
            GotyeDelegate delegate = getChatManager().getDelegate();
            api.addListener(delegate);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((BaseDialogActivity) getActivity()).dismissProgressDialog();

        // Adds the listener back in case a notification screen removed it, and takes the manager's
        // delegate off again.
        api.addListener(listener);

        if (getChatManager() != null) {
            GotyeDelegate delegate = getChatManager().getDelegate();
            api.removeListener(delegate);
        }

        GotyeManager.sendChangeBroadcast(getActivity());

        // Offline means a new login; otherwise the list is rebuilt here only when needsRefresh is
        // false.
        if (getChatManager().getApi().isOnline() == GotyeManager.STATUS_OFFLINE)
        {
            if (getChatManager() != null) getChatManager().login();
        } else if (!needsRefresh) {
            getChatManager().markSessionTop(true);
            refreshSessions();
        }
    }
}
