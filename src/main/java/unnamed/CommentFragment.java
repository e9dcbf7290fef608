package unnamed;

import com.google.gson.JsonObject;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.AgreementWebViewActivity;
import com.quavario.hongniang.ApplyWithDepositActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Dating;
import com.quavario.hongniang.model.DatingComment;
import com.quavario.hongniang.model.DatingInfo;
import com.quavario.hongniang.model.DatingMemberInfo;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.User;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root inflated in onCreateView; both popup windows are built on it and centred on it.
     */
    private View rootView;

    SwipeRefreshLayout swipeRefresh;

    ListView commentList;

    TextView commentTitleText;

    EmojiPanel commentAdapter;

    CommentAdapter loadingHelper;

    /**
     * Set only in onActivityResult, by parsing the number currently shown in applyCountText.
     */
    int applyCount;

    boolean commentsLoaded;

    boolean isRefreshing;

    /**
     * Comment page sent as "pageNum" by loadComments; onRefresh sets it back to 0 before
     * reloading.
     */
    int pageNum;

    List<DatingComment> comments;

    private Button primaryButton, commentButton;

    /**
     * Copied from memberInfo.memberId and compared with the current member in updateViewerRole.
     */
    int ownerMemberId;

    /**
     * Stays -1 until a participant is known; isAcceptedParticipant compares it with the current
     * user's memberId.
     */
    int participateMemberId = -1;

    /**
     * -1 means unknown, 0 means the current member owns the dating, and 1 means anyone else. It is
     * first read from the intent extra "FLAG". While it is -1, updateActionButton does nothing and
     * initViews loads no comments.
     */
    int viewerRole = -1;

    /**
     * -1 until dating data arrives; 0, 1 and 2 are the statuses the button, popup and signup logic
     * branch on.
     */
    int datingStatus = -1;

    /**
     * Read from the intent extra "dating.id" with a default of -1. A value of -1 stops both the
     * detail fetch in onActivityCreated and showDepositDialog.
     */
    int datingId;

    DatingInfo datingInfo;

    DatingMemberInfo memberInfo;

    DatingMemberInfo participateMemberInfo;

    /**
     * Rebuilt before each request that uses it; enrollOrCancel and postComment build their own
     * local object of the same name instead.
     */
    JsonObject requestParams;

    private TextView idVerifiedBadge;

    private TextView chargeTypeText;

    private TextView genderTypeText;

    private TextView maxExpenseText;

    private TextView datingCommentText;

    private TextView genderAgeText;

    private TextView nicknameText;

    private TextView activityTypeText;

    TextView applyCountText;

    private TextView locationText;

    TextView readCountText;

    TextView commentCountText;

    private TextView shareView;

    private TextView datingTimeText;

    private ImageView branchIcon;

    ImageView avatarView;

    int screenWidth;

    TextView footerText;

    FrameLayout contentFrame;

    /**
     * Cached result of isGenderMatch, written only for an open dating (status 0) seen by a
     * non-owner.
     */
    private boolean genderMatches;

    /**
     * Null until onCreateOptionsMenu runs; updateMenuVisibility returns early while it is null.
     */
    private Menu menu = null;

    /**
     * Parcel from the intent extra "Dating"; when present, it makes a network fetch of the details
     * unnecessary.
     */
    private Dating dating;

    private CircleTransformation transformation = new CircleTransformation();

    boolean isDetailShown = false;

    private void updateActionButton(int role) {
        // Both values must be known (not -1) before anything changes, so an early call leaves both
        // buttons as they were.
        if (viewerRole == -1) {
        } else if (datingStatus == -1) {
        } else {
            // The comment button is reset the same way for every viewer before the primary button
            // is chosen.
            commentButton.setText("评 论");
            commentButton.setTextSize(17f);
            commentButton.setOnClickListener(new ReloadListener(this));
            // Owner: statuses 0 and 1 go to code 100, which calls setupSignupButton(0), and status
            // 2 goes to code 101; any other status leaves the primary button unchanged.
            if (viewerRole == 0) {
                switch (datingStatus) {
                    case 0:
                        handleActionCode(100);
                        break;
                    case 1:
                        handleActionCode(100);
                        break;
                    case 2:
                        handleActionCode(101);
                        break;
                    default:
                        break;
                }
            } else {
                // Non-owner, status 0: matching gender with userStatus 1 gives 102 (cancel),
                // matching gender with another userStatus gives 103 (enroll), and no match gives
                // 108. For statuses 1 and 2 the accepted participant gets 104 or 105, and everyone
                // else gets 106 or 107. Example: status 2 with participateMemberId equal to the
                // user's id gives 105.
                switch (datingStatus) {
                    case 0:
                        // With no current user, isGenderMatch shows an error dialog and returns
                        // false, so this path falls through to code 108.
                        genderMatches = isGenderMatch(datingInfo.genderType);
                        if (genderMatches) {
                            if (datingInfo.userStatus == 1) {
                                handleActionCode(102);
                            } else {
                                handleActionCode(103);
                            }
                        } else {
                            handleActionCode(108);
                        }
                        break;
                    case 1:
                        if (isAcceptedParticipant()) {
                            handleActionCode(104);
                        } else {
                            handleActionCode(106);
                        }
                        break;
                    case 2:
                        if (isAcceptedParticipant()) {
                            handleActionCode(105);
                        } else {
                            handleActionCode(107);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The action string picks the click handler. The grading message id wins over any action, and
     * a null action falls back to RetryClickListener3. Otherwise the action ("ENROLL" or
     * "CANCEL") travels to ConfirmActionListener.
     */
    final void setActionButton(int messageId, int backgroundId, int textColorId, final String action) {
        // Label, background and text colour all come from resource ids that the caller passes in.
        primaryButton.setText(getString(messageId));
        primaryButton.setBackgroundResource(backgroundId);
        primaryButton.setTextColor(getResources().getColor(textColorId));
        if (R.string.dating_action_cancel_rsvp == messageId) {
            primaryButton.setTextSize(13f);
        } else {
            primaryButton.setTextSize(17f);
        }
        // Traced through handleActionCode: only code 105 passes dating_action_grade, codes 102 and
        // 103 pass "CANCEL" and "ENROLL", and codes 104, 106, 107 and 108 pass null.
        if (R.string.dating_action_grade == messageId) {
            primaryButton.setTextSize(17f);
            primaryButton.setOnClickListener(new EvaluationClickListener(this));
        } else if (action == null) {
            primaryButton.setTextSize(17f);
            primaryButton.setOnClickListener(new RetryClickListener3(this));
        } else {
            primaryButton.setTextSize(17f);
            primaryButton.setOnClickListener(new ConfirmActionListener(this, action));
        }
    }

    /**
     * Looks up the reply bar through the activity, not this fragment's root view. repliedTarget is
     * passed unchanged to the submit handler, and a null author shows a generic prompt instead of
     * a reply label.
     */
    private void showReplyBox(final int repliedTarget, final String repliedTargetAuthor) {
        final ImageView submit = (ImageView) getActivity().findViewById(R.id.emoji_keyboard);
        final RelativeLayout reply_layout = (RelativeLayout) getActivity().findViewById(R.id.datingEditCommentBar);
        final EditText replyText = (EditText) reply_layout.findViewById(R.id.inputCommentText);
        // Touching the text field and tapping the emoji icon each get a handler that is given the
        // icon view.
        replyText.setOnTouchListener(new PanelTouchListener2(this, submit));
        submit.setOnClickListener(new TogglePanelClickListener(this, replyText, submit));
        reply_layout.setVisibility(View.VISIBLE);
        // With an author name, the label reads "回复：" followed by the name; otherwise it shows the
        // plain prompt.
        if (repliedTargetAuthor != null) {
            ((TextView) reply_layout.findViewById(R.id.textAreaInput)).setText("回复：" + repliedTargetAuthor);
        } else {
            ((TextView) reply_layout.findViewById(R.id.textAreaInput)).setText("请输入");
        }
        // The field is made focusable before requestFocus so that the soft keyboard opened next
        // has a target.
        replyText.setFocusable(true);
        replyText.setFocusableInTouchMode(true);
        replyText.requestFocus();
        InputMethodManager imm = (InputMethodManager) replyText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(replyText, 0);
        // The 200-character limit is applied again each time the box opens; it replaces any
        // earlier filter array.
        replyText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // Cancel and submit handlers are installed again on every open, so submit always carries
        // the repliedTarget from the latest call.
        getActivity().findViewById(R.id.button_cancel).setOnClickListener(new ClosePanelClickListener(this, submit, reply_layout));
        getActivity().findViewById(R.id.button_submit).setOnClickListener(new SendCommentClickListener4(this, submit, repliedTarget));
    }

    /**
     * r and b are not used here; they are passed unchanged to CommentListCallback3. pageNum is
     * read when the call is made, so callers set it first, as onRefresh does with 0.
     */
    void loadComments(int r, boolean b) {
        requestParams = new JsonObject();
        requestParams.addProperty("datingId", datingId);
        requestParams.addProperty("pageNum", pageNum);
        showLoading();
        // The request is asynchronous; the loading indicator shown above is left for the callback
        // to handle.
        Ion.with(getActivity()).load(getString(R.string.url_dating_comments)).setJsonPojoBody(Request.newInstance(getActivity(), requestParams)).as(Response.class).setCallback(new CommentListCallback3(this, b, r));
    }

    /**
     * Any action other than "ENROLL" is logged as a cancellation event, but the action string
     * itself is sent as given. ApplyResultCallback receives the same string so it can react to the
     * matching outcome.
     */
    void enrollOrCancel(final String action) {
        if ("ENROLL".equals(action)) {
            MobclickAgent.onEvent(getActivity(), "datingEnrollment");
        } else {
            MobclickAgent.onEvent(getActivity(), "datingCancelEnrollment");
        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("datingId", datingId);
        requestParams.addProperty("action", action);
        showLoading();
        Ion.with(getActivity()).load(getString(R.string.url_dating_apply)).setJsonPojoBody(Request.newInstance(getActivity(), requestParams)).as(Response.class).setCallback(new ApplyResultCallback(this, action));
    }

    void postComment(final String content, final int repliedTarget) {
        MobclickAgent.onEvent(getActivity(), "datingComment");
        // Without a view there is no reply bar to hide, so nothing is sent; the analytics event
        // has already been logged by then.
        if (getView() == null) {
            return;
        }
        final View reply_layout = getView().findViewById(R.id.datingEditCommentBar);
        // Hiding is posted to the bar's message queue, so it runs on the UI thread after the
        // current event.
        reply_layout.post(new HideViewRunnable(this, reply_layout));
        showLoading();
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("datingId", datingId);
        // repliedTarget is sent as the id of the comment being answered; the content is also
        // passed to CommentPostCallback.
        requestParams.addProperty("replyCommentId", repliedTarget);
        requestParams.addProperty("commentContent", content);
        Ion.with(this).load(getString(R.string.url_dating_detail)).setJsonPojoBody(Request.newInstance(getActivity(), requestParams)).as(Response.class).setCallback(new CommentPostCallback(this, content));
    }

    // genderType 0 admits everyone, 1 only women, 2 only men
    private boolean isGenderMatch(int genderType) {
        // Starts false, so a gender other than "F" or "M" fails both restricted types.
        boolean result = false;
        User user = UserSession.getUser();
        // With no signed-in user, an error dialog is shown and the check fails.
        if (user == null) {
            showDialog("错误", "获取当前用户失败！");
            return false;
        }
        switch (genderType) {
            case 0: {
                result = true;
                break;
            }
            case 1: {
                if ("F".equals(user.info.gender)) {
                    result = true;
                }
                if ("M".equals(user.info.gender)) {
                    result = false;
                }
                break;
            }
            // Example: genderType 2 with gender "M" sets true; with "F", or with any other
            // genderType above 2, the result is false.
            case 2: {
                if ("F".equals(user.info.gender)) {
                    result = false;
                }
                if ("M".equals(user.info.gender)) {
                    result = true;
                }
                break;
            }
            default: {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * method is used only in the status 2 branch, where it is passed to
     * OpenParticipateStateListener; callers pass 0 (code 100) or 2 (handleUnsignedAction). A
     * status outside 0–2 leaves the button untouched.
     */
    private void setupSignupButton(int method) {
        if (datingStatus == 1) {
            primaryButton.setText(getString(R.string.dating_primary_button_2));
            primaryButton.setOnClickListener(new OpenParticipateListener(this));
        } else if (datingStatus == 0) {
            primaryButton.setText(getString(R.string.dating_primary_button_1));
            primaryButton.setOnClickListener(new ManageClickListener(this));
        } else if (datingStatus == 2) {
            primaryButton.setText(getString(R.string.dating_primary_button_2));
            primaryButton.setOnClickListener(new OpenParticipateStateListener(this, method));
        }
    }

    private void showReportDialog(final String reportTarget) {
        // The negative button has a null listener, so it only dismisses the dialog; reportTarget
        // goes to ConfirmDialogListener only on confirm.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage("您确定要报名么？").setNegativeButton("取消", null).setPositiveButton("确定", new ConfirmDialogListener(this, reportTarget)).create();
        dialog.show();
    }

    private void reloadComments(int role) {
        // Always passes true as the second argument to loadComments.
        loadComments(role, true);
    }

    /**
     * Types 1–8 each set the ball background and its label; any other type leaves both as
     * inflated. The drawable numbers do not follow the type numbers: for example, type 2 uses
     * bg_dating_status_4 and type 3 uses bg_dating_status_2.
     */
    private void setActivityIcon(int activityType) {
        switch (activityType) {
            case 1:
                getActivity().findViewById(R.id.dating_type_ball_bg).setBackgroundResource(R.drawable.bg_dating_status_1);
                ((TextView) getActivity().findViewById(R.id.dating_type_ball_text)).setText(getString(R.string.date_reason_coffee));
                break;
            case 2:
                getActivity().findViewById(R.id.dating_type_ball_bg).setBackgroundResource(R.drawable.bg_dating_status_4);
                ((TextView) getActivity().findViewById(R.id.dating_type_ball_text)).setText(getString(R.string.date_reason_hotpot));
                break;
            case 3:
                getActivity().findViewById(R.id.dating_type_ball_bg).setBackgroundResource(R.drawable.bg_dating_status_2);
                ((TextView) getActivity().findViewById(R.id.dating_type_ball_text)).setText(getString(R.string.date_reason_ktv));
                break;
            case 4:
                getActivity().findViewById(R.id.dating_type_ball_bg).setBackgroundResource(R.drawable.bg_dating_status_3);
                ((TextView) getActivity().findViewById(R.id.dating_type_ball_text)).setText(getString(R.string.date_reason_eat));
                break;
            case 5:
                getActivity().findViewById(R.id.dating_type_ball_bg).setBackgroundResource(R.drawable.bg_dating_status_5);
                ((TextView) getActivity().findViewById(R.id.dating_type_ball_text)).setText(getString(R.string.date_reason_vacation));
                break;
            case 6:
                getActivity().findViewById(R.id.dating_type_ball_bg).setBackgroundResource(R.drawable.bg_dating_status_6);
                ((TextView) getActivity().findViewById(R.id.dating_type_ball_text)).setText(getString(R.string.date_reason_sports));
                break;
            case 7:
                getActivity().findViewById(R.id.dating_type_ball_bg).setBackgroundResource(R.drawable.bg_dating_status_7);
                ((TextView) getActivity().findViewById(R.id.dating_type_ball_text)).setText(getString(R.string.date_reason_train));
                break;
            case 8:
                getActivity().findViewById(R.id.dating_type_ball_bg).setBackgroundResource(R.drawable.bg_dating_status_8);
                ((TextView) getActivity().findViewById(R.id.dating_type_ball_text)).setText(getString(R.string.date_reason_others));
                break;
            default:
                break;
        }
    }

    /**
     * Codes come from updateActionButton: 100–101 for the owner and 102–108 for others. Code 109
     * only shows the low-credit dialog and leaves the button unchanged.
     */
    private void handleActionCode(int state) {
        switch (state) {
            case 100: {
                setupSignupButton(0);
                break;
            }
            case 101: {
                handleUnsignedAction();
                break;
            }
            case 102: {
                setActionButton(R.string.dating_action_cancel_rsvp, R.color.dating_action_btn_bg, R.color.dating_action_cancel_apply_bg_color, "CANCEL");
                break;
            }
            case 103: {
                setActionButton(R.string.dating_action_enroll, R.drawable.apply_btn, R.color.dating_action_apply_bg_color, "ENROLL");
                break;
            }
            case 104: {
                setActionButton(R.string.dating_action_3, R.color.dating_action_btn_bg, R.color.dating_action_cancel_apply_bg_color, null);
                break;
            }
            case 105: {
                setActionButton(R.string.dating_action_grade, R.drawable.apply_btn, R.color.dating_action_apply_bg_color, null);
                break;
            }
            case 106: {
                setActionButton(R.string.dating_action_5, R.color.dating_action_btn_bg, R.color.dating_action_cancel_apply_bg_color, null);
                break;
            }
            case 107: {
                setActionButton(R.string.dating_action_5, R.color.dating_action_btn_bg, R.color.dating_action_cancel_apply_bg_color, null);
                break;
            }
            case 108: {
                // With no member session the button stays as it was, and only the comment button
                // has been reset.
                if (UserSession.getMember() == null) {
                    return;
                }
                if (UserSession.getUser() == null) {
                    setActionButton(R.string.dating_action_8, R.color.dating_action_btn_bg, R.color.dating_action_cancel_apply_bg_color, null);
                }
                // Any gender other than "M", including "F", gives cond 2 and label
                // dating_action_7.
                boolean isMale = UserSession.getUser().info.gender.equals("M");
                final int cond = isMale ? 1 : 2;
                switch (cond) {
                    case 1:
                        setActionButton(R.string.dating_action_6, R.color.dating_action_btn_bg, R.color.dating_action_cancel_apply_bg_color, null);
                        break;
                    case 2:
                        setActionButton(R.string.dating_action_7, R.color.dating_action_btn_bg, R.color.dating_action_cancel_apply_bg_color, null);
                        break;
                    default:
                        break;
                }
                break;
            }
            case 109: {
                final String creditCodeAlertTitle = getString(R.string.dialog_title_hint);
                final String creditCodeAlertMessage = "信誉值小于 1 的用户不能报名约会！";
                showDialog(creditCodeAlertTitle, creditCodeAlertMessage);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The chosen complaint type goes to ComplaintDialogListener, and cancel goes to
     * DismissDialogListener.
     */
    final void showReportTypeDialog(final int mDatingId) {
        new AlertDialog.Builder(getActivity()).setTitle("选择举报类型").setItems(R.array.complaint_types, new ComplaintDialogListener(this)).setNegativeButton(R.string.btn_cancel, new DismissDialogListener(this)).show();
    }

    final void updateViewerRole() {
        // Without a member session, viewerRole keeps its earlier value, which is either the
        // intent's "FLAG" or -1.
        if (UserSession.getMember() != null) {
            if (ownerMemberId == UserSession.getMember().memberId) {
                viewerRole = 0;
            } else {
                viewerRole = 1;
            }
        }
    }

    final void initViews() {
        // Header and footer are inflated without a parent and added to the list below. Most header
        // widgets are found inside the header, while the buttons and the list itself are found
        // through the activity layout.
        View commentHeader = getActivity().getLayoutInflater().inflate(R.layout.fragment_dating_informations_headview, null);
        View commentFooter = getActivity().getLayoutInflater().inflate(R.layout.fragment_dating_informations_footview, null);
        commentTitleText = (TextView) commentHeader.findViewById(R.id.dating_comment_counts_title);
        applyCountText = (TextView) commentHeader.findViewById(R.id.dating_applycount);
        commentCountText = (TextView) commentHeader.findViewById(R.id.dating_comment_counts);
        readCountText = (TextView) commentHeader.findViewById(R.id.dating_read_counts);
        locationText = (TextView) commentHeader.findViewById(R.id.date_place);
        primaryButton = (Button) getActivity().findViewById(R.id.bt1_dating_info);
        commentButton = (Button) getActivity().findViewById(R.id.bt2_dating_info);
        avatarView = (ImageView) commentHeader.findViewById(R.id.date_avatar);
        avatarView.setOnClickListener(new OpenMemberInfoListener(this));
        branchIcon = (ImageView) commentHeader.findViewById(R.id.iv_tuijian);
        nicknameText = (TextView) commentHeader.findViewById(R.id.date_member_name);
        datingTimeText = (TextView) commentHeader.findViewById(R.id.date_time);
        genderAgeText = (TextView) commentHeader.findViewById(R.id.date_message_gender_and_age);
        idVerifiedBadge = (TextView) commentHeader.findViewById(R.id.date_message_identification);
        commentList = (ListView) getActivity().findViewById(R.id.dating_comment_listview);
        chargeTypeText = (TextView) commentHeader.findViewById(R.id.tv_chargetype);
        genderTypeText = (TextView) commentHeader.findViewById(R.id.tv_dating_gendertype);
        maxExpenseText = (TextView) commentHeader.findViewById(R.id.tv_dating_max_spend);
        datingCommentText = (TextView) commentHeader.findViewById(R.id.date_comment);
        activityTypeText = (TextView) commentHeader.findViewById(R.id.dating_type_ball_text);
        shareView = (TextView) commentHeader.findViewById(R.id.report);
        footerText = (TextView) commentFooter.findViewById(R.id.loadMore);
        commentList.addHeaderView(commentHeader);
        commentList.addFooterView(commentFooter);
        // bindDatingInfo reads datingInfo and memberInfo, so both must be set before initViews
        // runs.
        bindDatingInfo();
        // Only a known role loads comments and configures the buttons; with -1 the header is shown
        // but the list and buttons stay empty.
        switch (viewerRole) {
            case 0:
                reloadComments(0);
                updateActionButton(0);
                break;
            case 1:
                reloadComments(1);
                updateActionButton(1);
                break;
            default:
                break;
        }
    }

    private void bindDatingInfo() {
        User user = UserSession.getUser();
        // With no user, the dialog is shown and none of the header widgets are filled.
        if (user == null) {
            showDialog("错误", "获取当前用户失败！");
            return;
        }
        // The view in the header's report slot is shown to non-owners, including when viewerRole
        // is still -1.
        if (viewerRole != 0) {
            shareView.setVisibility(View.VISIBLE);
            shareView.setOnClickListener(new RetryClickListener3(this));
        }
        final TextView chatButton = (TextView) getActivity().findViewById(R.id.btn_chat);
        final TextView datingEvaluateTextView = (TextView) getActivity().findViewById(R.id.btn_add_spend_unit);
        // The add-spend-unit button is hidden for status 2; because the non-owner branch below
        // also hides it, only the owner of a dating that is not finished can see it.
        if (datingInfo.datingStatus == 2) {
            datingEvaluateTextView.setVisibility(View.GONE);
        } else {
            datingEvaluateTextView.setOnClickListener(new AddSpendUnitClickListener(this));
        }
        // The owner is detected here by comparing the user's memberId with the dating member's id,
        // not by using viewerRole.
        if (user.memberId == memberInfo.memberId) {
            chatButton.setVisibility(View.GONE);
        } else {
            datingEvaluateTextView.setVisibility(View.GONE);
            chatButton.setOnClickListener(new ChatClickListener(this));
        }
        ImageLoader.squareLoader.loadUrl(memberInfo.avatarThumbnailLink, avatarView, memberInfo.gender, R.dimen.avatar_size_card, getActivity());
        nicknameText.setText(memberInfo.nickName);
        // Charge types 1, 2 and 3 each set a label and reveal the max expense line; any other
        // value leaves both as inflated.
        if (this.datingInfo.chargeType == 1) {
            chargeTypeText.setText("AA");
            maxExpenseText.setText(getString(R.string.dating_max_expense_prefix) + this.datingInfo.maxExpense);
            maxExpenseText.setVisibility(View.VISIBLE);
        } else if (this.datingInfo.chargeType == 2) {
            chargeTypeText.setText(getString(R.string.charge_type_label_1));
            maxExpenseText.setText(getString(R.string.dating_max_expense_prefix) + this.datingInfo.maxExpense);
            maxExpenseText.setVisibility(View.VISIBLE);
        } else if (this.datingInfo.chargeType == 3) {
            chargeTypeText.setText(getString(R.string.charge_type_label_2));
            maxExpenseText.setText(getString(R.string.dating_max_expense_prefix) + this.datingInfo.maxExpense);
            maxExpenseText.setVisibility(View.VISIBLE);
        }
        ((TextView) getActivity().findViewById(R.id.tv_spend_gold)).setText(datingInfo.spendUnit + "");
        // The two checks together cover every value: branchId greater than 0 shows the branch icon
        // and shop button, and branchId less than 1 hides both.
        if (datingInfo.branchId > 0) {
            branchIcon.setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.btn_shop_info).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.btn_shop_info).setOnClickListener(new BranchInfoClickListener(this));
        }
        if (datingInfo.branchId < 1) {
            branchIcon.setVisibility(View.GONE);
            getActivity().findViewById(R.id.btn_shop_info).setVisibility(View.GONE);
        }
        // The stored time is parsed with the pattern "yyyy-MM-dd'T'HH:mm:ss" and shown as
        // "yyyy-MM-dd HH:mm", dropping the T and the seconds. If parsing fails, the raw string is
        // shown.
        String formattedDate = datingInfo.datingTime;
        try {
            formattedDate = DateUtils2.formatDate(DateUtils2.parseDate(formattedDate, "yyyy-MM-dd'T'HH:mm:ss"), "yyyy-MM'-'dd' 'HH':'mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        datingTimeText.setText(formattedDate);
        // A gender other than "F" or "M" leaves the prefix empty, so only the age is shown.
        String gender = "";
        if ("F".equals(this.memberInfo.gender)) {
            gender = getString(R.string.gender_female_label);
            genderAgeText.setBackgroundResource(R.drawable.bg_gender_age_male);
        } else if ("M".equals(this.memberInfo.gender)) {
            gender = getString(R.string.gender_male_label);
            genderAgeText.setBackgroundResource(R.drawable.bg_gender_age_female);
        }
        String age = gender + this.memberInfo.age;
        genderAgeText.setText(age);
        // With takeFriend set, type 0 adds suffix_1 for a male owner and suffix_2 otherwise, type
        // 1 always adds suffix_1, and type 2 always adds suffix_2. Any other genderType leaves the
        // text unchanged.
        if (this.datingInfo.genderType == 0) {
            if (this.datingInfo.takeFriend) {
                if ("M".equals(memberInfo.gender)) {
                    genderTypeText.setText(getString(R.string.gender_type_label_1) + getString(R.string.gender_type_suffix_1));
                } else {
                    genderTypeText.setText(getString(R.string.gender_type_label_1) + getString(R.string.gender_type_suffix_2));
                }
            } else {
                genderTypeText.setText(getString(R.string.gender_type_label_1));
            }
        } else if (this.datingInfo.genderType == 1) {
            if (this.datingInfo.takeFriend) {
                genderTypeText.setText(getString(R.string.gender_type_label_2) + getString(R.string.gender_type_suffix_1));
            } else {
                genderTypeText.setText(getString(R.string.gender_type_label_2));
            }
        } else if (this.datingInfo.genderType == 2) {
            if (this.datingInfo.takeFriend) {
                genderTypeText.setText(getString(R.string.gender_type_label_3) + getString(R.string.gender_type_suffix_2));
            } else {
                genderTypeText.setText(getString(R.string.gender_type_label_3));
            }
        }
        this.commentTitleText.setText("共" + this.datingInfo.commentCount + "条评论");
        // Only one badge is shown, checked in this order: a VIP flag of 1, then magazineId above 0
        // (stars), then idVerifyStatus above 2 (identification), otherwise none. Example: not VIP,
        // magazineId 0 and idVerifyStatus 3 shows the identification badge.
        if (MemberPermissions.mapAccRoleToFlag(this.memberInfo.accRole) == 1) {
            getActivity().findViewById(R.id.date_message_vip).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.date_message_stars).setVisibility(View.GONE);
            getActivity().findViewById(R.id.date_message_identification).setVisibility(View.GONE);
        } else if (memberInfo.magazineId > 0) {
            getActivity().findViewById(R.id.date_message_stars).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.date_message_identification).setVisibility(View.GONE);
            getActivity().findViewById(R.id.date_message_vip).setVisibility(View.GONE);
        } else if (memberInfo.idVerifyStatus > 2) {
            getActivity().findViewById(R.id.date_message_stars).setVisibility(View.GONE);
            getActivity().findViewById(R.id.date_message_identification).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.date_message_vip).setVisibility(View.GONE);
        } else if (memberInfo.idVerifyStatus < 3) {
            getActivity().findViewById(R.id.date_message_stars).setVisibility(View.GONE);
            getActivity().findViewById(R.id.date_message_identification).setVisibility(View.GONE);
            getActivity().findViewById(R.id.date_message_vip).setVisibility(View.GONE);
        } else if (memberInfo.idVerifyStatus == 3) {
            getActivity().findViewById(R.id.date_message_stars).setVisibility(View.GONE);
            getActivity().findViewById(R.id.date_message_identification).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.date_message_vip).setVisibility(View.GONE);
        }
        this.locationText.setText(datingInfo.datingLocation);
        datingCommentText.setText(getString(R.string.dating_comment_label) + ": " + this.datingInfo.datingComment);
        // Counts are turned into text by concatenating an empty string; onActivityResult later
        // parses this same text back into an int.
        applyCountText.setText(this.datingInfo.applyCount + "");
        commentCountText.setText(this.datingInfo.commentCount + "");
        readCountText.setText(this.datingInfo.readCount + "");
        setActivityIcon(this.datingInfo.activityType);
    }

    final void setupActionBar() {
        // The cast requires an ActionBarActivity host; if there is no support action bar, nothing
        // is set and no options menu is requested.
        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_up_arrow_white));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is emptied and a custom view with its own label is placed left-aligned
            // across the full width instead.
            actionBar.setTitle("");
            int color = getResources().getColor(R.color.actionbar_bg_color);
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
            LayoutInflater inflator = LayoutInflater.from(getActivity());
            View v = inflator.inflate(R.layout.actionbar_dating_fragment, null);
            TextView label = (TextView) v.findViewById(R.id.dating_list_title);
            label.setText("详  情");
            ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
            actionBar.setCustomView(v, lp);
            // Requesting the options menu is what leads to onCreateOptionsMenu, and through it to
            // updateMenuVisibility.
            setHasOptionsMenu(true);
            actionBar.show();
        }
    }

    private void handleUnsignedAction() {
        // Reached only for the owner of a finished dating (status 2). With no participant it goes
        // through setupSignupButton(2); otherwise the button gets label button_1 and
        // RefreshClickListener.
        if (participateMemberInfo == null) {
            setupSignupButton(2);
        } else {
            primaryButton.setText(getString(R.string.dating_primary_button_1));
            primaryButton.setOnClickListener(new RefreshClickListener(this));
        }
    }

    final void showMemberActions() {
        // Status is read once, so the popup's entries reflect the status at the moment it opens.
        int mDatingStatus = datingStatus;
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_dating_menu, null);
        final PopupWindow popup = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setContentView(popupView);
        popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // The manage entry is always active, evaluate is kept only for status 2, and
        // send-invitation is kept only for status 0. Hidden entries lose their dividers as well,
        // and every handler is given the popup.
        View.OnClickListener l1 = new ManageParticipateClickListener(this, popup);
        popupView.findViewById(R.id.btn_aply_manage).setOnClickListener(l1);
        View grade = popupView.findViewById(R.id.btn_dating_evaluate);
        View rule9 = popupView.findViewById(R.id.dating_evaluate_layout);
        if (mDatingStatus == 2) {
            grade.setOnClickListener(new EvaluationPopupClickListener(this, popup));
        } else {
            popupView.findViewById(R.id.dating_evaluate_divider).setVisibility(View.GONE);
            rule9.setVisibility(View.GONE);
        }
        View refresh = popupView.findViewById(R.id.send_invitation_layout);
        if (mDatingStatus == 0) {
            popupView.findViewById(R.id.btn_send_invitation).setOnClickListener(new PopupRefreshClickListener(this, popup));
        } else {
            popupView.findViewById(R.id.dating_send_invitation_divider).setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
        }
        View rules = popupView.findViewById(R.id.btn_cannel);
        rules.setOnClickListener(new DismissPopupClickListener2(this, popup));
    }

    final void showSharePopup() {
        int mDatingStatus = datingStatus;
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_dating_apply_menu, null);
        final PopupWindow popup = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setContentView(popupView);
        popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // Three handlers, each given the popup: the apply button, the deposit-apply button and a
        // cancel button.
        View.OnClickListener l1 = new EnrollClickListener2(this, popup);
        popupView.findViewById(R.id.btn_aply_dating).setOnClickListener(l1);
        View.OnClickListener l2 = new CancelClickListener(this, popup);
        popupView.findViewById(R.id.btn_aply_dating_deposit).setOnClickListener(l2);
        View rules = popupView.findViewById(R.id.btn_cannel);
        rules.setOnClickListener(new DismissPopupOnClickListener(this, popup));
    }

    final void showDepositDialog() {
        // Does nothing while datingId is still the -1 default.
        if (-1 != datingId) {
            InvitationManager manager = InvitationManager.create((BaseDialogActivity) getActivity());
            if (manager.exceedsInviteLimit(new int[]{0}, datingId, 6)) {
                manager.showInviteLimitTip(6);
            } else {
                final String depositTitle = getString(R.string.invite_count_title);
                final String depositMessageTemplate = getString(R.string.invite_count_message);
                final int totalTimes = 5;
                int invites = manager.getInvitedCount(datingId, 6);
                // Example: with 2 invites already sent, the message is formatted with 2 and 3. The
                // total of 5 is fixed here, separately from the limit passed to
                // exceedsInviteLimit.
                int remainInvites = totalTimes - invites;
                final String depositMessage = String.format(depositMessageTemplate, invites, remainInvites);
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(depositTitle).setMessage(depositMessage).setNegativeButton("取消", new NoopClickListener(this)).setPositiveButton(R.string.btn_ok, new OpenMemberListListener(this)).create();
                dialog.show();
            }
        }
    }

    /**
     * Each of credit codes 1, 2 and 3 shows its own dialog and blocks the action; any other code
     * returns true without a dialog. The code is fetched again for each comparison.
     */
    final boolean canApply() {
        boolean canExec = true;
        final int deny = 1;
        if (MemberPermissions.getAvatarCreditCode() == deny) {
            final String avatarTitle = getString(R.string.dialog_title_hint);
            final String avatarMessage = "您的头像没有通过审核，不能报名约会！";
            showDialog(avatarTitle, avatarMessage);
            canExec = false;
        } else if (MemberPermissions.getAvatarCreditCode() == 2) {
            final String photoTitle = getString(R.string.dialog_title_hint);
            final String photoMessage = "您没有上传至少两张照片，不能报名约会！";
            showDialog(photoTitle, photoMessage);
            canExec = false;
        } else if (MemberPermissions.getAvatarCreditCode() == 3) {
            final String creditTitle = getString(R.string.dialog_title_hint);
            final String creditMessage = "信誉值小于 1 的用户不能报名约会！";
            showDialog(creditTitle, creditMessage);
            canExec = false;
        }
        return canExec;
    }

    final void applyWithDeposit() {
        if (canApply()) {
            Intent intent = new Intent(getActivity(), ApplyWithDepositActivity.class);
            intent.putExtra("datingId", datingId);
            // Request code 101 is the one onActivityResult treats as a successful deposit
            // application.
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Called from both onActivityCreated and onCreateOptionsMenu. The early returns make each call
     * a no-op until a user, the dating owner's info, the owner match and the menu are all present,
     * so whichever call comes last applies the change.
     */
    final void updateMenuVisibility() {
        if (UserSession.getUser() == null) {
            return;
        }
        if (memberInfo == null) {
            return;
        }
        if (memberInfo.memberId != UserSession.getUser().memberId) {
            return;
        }
        if (menu == null) {
            return;
        }
        MenuItem complaintItem = menu.findItem(R.id.action_share_social);
        MenuItem editItem = menu.findItem(R.id.action_share_to_moment);
        // For the owner, the social-share item is hidden and share-to-moment is shown.
        complaintItem.setVisible(false);
        editItem.setVisible(true);
    }

    public boolean isAcceptedParticipant() {
        boolean res = false;
        User user = UserSession.getUser();
        // With no user, an error dialog is shown and the result is false; otherwise the result is
        // true only when participateMemberId equals the user's memberId.
        if (user == null) {
            showDialog("错误", "获取当前用户失败！");
        } else {
            if (participateMemberId == user.memberId) {
                res = true;
            }
        }
        return res;
    }

    @Override
    public String getPageName() {
        return "Dating Detail";
    }

    public void checkApplyPermission() {
        InvitationManager manager = InvitationManager.create((BaseDialogActivity) getActivity());
        // The tip dialog appears until "不再提醒" records it through ApplyCancelListener; after that,
        // this goes straight to showDepositDialog.
        if (!manager.isAlertShown(6)) {
            final String title = getString(R.string.invite_tip_title);
            final String message = getString(R.string.invite_tip_message);
            new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setNegativeButton("不再提醒", new ApplyCancelListener(this, manager)).setPositiveButton(R.string.btn_ok, new ReloadClickListener3(this)).show();
        } else {
            showDepositDialog();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loading is shown first; the parcel branch dismisses it at once, and the fetch branch
        // leaves it to DatingInfoCallback3. With no parcel and datingId -1, neither branch runs
        // and loading stays visible.
        showLoading();
        if (dating == null && datingId != -1) {
            requestParams = new JsonObject();
            requestParams.addProperty("datingId", datingId);
            Ion.with(getActivity()).load(getString(R.string.url_dating_action)).setJsonPojoBody(Request.newInstance(getActivity(), requestParams)).as(Response.class).setCallback(new DatingInfoCallback3(this));
        } else if (dating != null) {
            dismissLoading();
            // Fields are filled before the calls below, because updateViewerRole needs
            // ownerMemberId and initViews needs viewerRole, datingInfo and memberInfo.
            datingInfo = dating.datingInfo;
            datingId = datingInfo.datingId;
            datingStatus = datingInfo.datingStatus;
            memberInfo = dating.memberInfo;
            ownerMemberId = memberInfo.memberId;
            participateMemberInfo = dating.participateMemberInfo;
            // Without a participant, participateMemberId keeps -1, so isAcceptedParticipant can
            // match no ordinary user.
            if (participateMemberInfo != null) {
                participateMemberId = participateMemberInfo.memberId;
            }
            updateViewerRole();
            setupActionBar();
            initViews();
            updateMenuVisibility();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent resultIntent;
        // Request 101, from applyWithDeposit: the shown count is incremented (for example "7"
        // becomes "8"), the button becomes cancel, and resetFlag 4 is returned to the activity's
        // caller.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            applyCount = Integer.valueOf(applyCountText.getText().toString().trim());
            applyCountText.setText((applyCount + 1) + "");
            setActionButton(R.string.dating_action_cancel_rsvp, R.color.dating_action_btn_bg, R.color.dating_action_cancel_apply_bg_color, "CANCEL");
            resultIntent = new Intent();
            resultIntent.putExtra("resetFlag", 4);
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Member ids come from the "member.id" extra and are invited using the dating location
            // as the message text.
            final int members[] = data.getIntArrayExtra("member.id");
            if (datingInfo != null) {
                int mDatingType = 6;
                InvitationManager manager = InvitationManager.create((BaseDialogActivity) getActivity());
                String message = datingInfo != null ? datingInfo.datingLocation : null;
                manager.inviteMembers(members, message, datingId, mDatingType);
            }
        } else if (requestCode == 100010 && resultCode == Activity.RESULT_CANCELED) {
            // Request 100010 comes from the agreement screen started in onCreate; if it returns
            // without agreement, the host activity is closed.
            boolean agreed = data.getBooleanExtra(AgreementWebViewActivity.RESULT_KEY, false);
            if (!agreed) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        checkNetworkAvailable();
        // Requires a signed-in user, since the agreement flag key includes the user's memberId.
        // When the flag is false, the agreement screen is started first.
        final boolean agreed = Boolean.valueOf(PrefsCache.getBoolean(getActivity(), "DATING_AGREEMENT_" + UserSession.getUser().memberId));
        if (!agreed) {
            Intent intent = new Intent(getActivity(), AgreementWebViewActivity.class);
            intent.putExtra("TO_ACTIVITY", "DatingInfor");
            startActivityForResult(intent, 100010);
        }
        Intent intent = getActivity().getIntent();
        // Intent extras are read on every create, so datingId and viewerRole are reset to their
        // intent values (or -1).
        dating = intent.getParcelableExtra("Dating");
        datingId = intent.getIntExtra("dating.id", -1);
        viewerRole = intent.getIntExtra("FLAG", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The activity's inflater replaces the one passed in, and the menu is kept so
        // updateMenuVisibility can change its items later.
        inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.share_to_social_network, menu);
        this.menu = menu;
        updateMenuVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        // If inflation throws OutOfMemoryError, null is returned and the fragment has no view.
        try {
            rootView = inflater.inflate(R.layout.fragment_dating_informations, container, false);
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
            // Registers this fragment as the refresh listener, so onRefresh runs on a swipe.
            SwipeRefreshHelper.bind(swipeRefresh, this);
            screenWidth = ScreenUtils.getScreenWidth(getActivity());
            final ViewGroup commentForm = (ViewGroup) rootView.findViewById(R.id.datingEditCommentBar);
            // Touch handlers are installed on both the comment bar and the whole root view.
            commentForm.setOnTouchListener(new EmptyTouchListener(this));
            rootView.setOnTouchListener(new ResetTouchListener(this));
            v = rootView;
        } catch (OutOfMemoryError error) {
        }
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        // The time and location parts stay null when the dating or the field is missing; the time
        // is prefixed with "时间：".
        if (item.getItemId() == R.id.action_share_to_moment) {
            String tag = "时间：";
            String time = null;
            if (datingInfo != null && datingInfo.datingTime != null) {
                time = tag + DateUtils2.formatParsedDate(datingInfo.datingTime, false);
            }
            String loc = null;
            if (datingInfo != null && datingInfo.datingLocation != null) {
                loc = datingInfo.datingLocation;
            }
            MomentLauncher.startReleaseMomentWithAttachment(getActivity(), 3, datingId, loc, time, null, null, getResources().getString(R.string.moment_text_for_dating));
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public void onRefresh() {
        try {
            // The page is reset to 0 before loadComments reads it. The dating details are fetched
            // again, handled by DatingInfoCallback, which is a different class from the
            // DatingInfoCallback3 used on first load.
            pageNum = 0;
            footerText.setText("正在加载...");
            swipeRefresh.setRefreshing(true);
            loadComments(viewerRole, true);
            requestParams = new JsonObject();
            requestParams.addProperty("datingId", datingId);
            Ion.with(getActivity()).load(getString(R.string.url_dating_action)).setJsonPojoBody(Request.newInstance(getActivity(), requestParams)).as(Response.class).setCallback(new DatingInfoCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static entry to the package-private loadComments, with the same arguments passed through
     * unchanged.
     */
    public static void loadComments(CommentFragment fragment, int r, boolean b) {
        fragment.loadComments(r, b);
    }

    /**
     * Static entry to the private showReplyBox.
     */
    public static void showReplyBox(CommentFragment fragment, int repliedTarget, String repliedTargetAuthor) {
        fragment.showReplyBox(repliedTarget, repliedTargetAuthor);
    }

    /**
     * Static entry to the private updateActionButton; role is passed through as given.
     */
    public static void updateActionButton(CommentFragment fragment, int role) {
        fragment.updateActionButton(role);
    }
}
