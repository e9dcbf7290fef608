/*
 * Shows one member's profile and the viewer's actions on it. onViewCreated reads the "member.from"
 * argument and hides the root view. onActivityCreated then calls loadMember, which either parses a
 * member passed as JSON and binds it at once, or posts a find-user request whose response goes to
 * MemberFetchCallback. bindMember stores the member in the shared field, colors the action bar,
 * fills every section and finally shows the view. Like, star, block, unblock, report,
 * photo-request and chat actions read that field, then open confirmation dialogs or send Ion
 * requests whose results go to callback objects holding this fragment and the target's id and
 * account.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavario.hongniang.GotyeMessageListActivity;
import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.ui.UserPicShowingHorizantalScrollView;
import com.quavario.hongniang.util.Constants;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements OnMenuItemClickListener so that showPopupMenu can register the fragment itself as the
 * handler for block, unblock and complaint items.
 */
public class PersonDetailFragment extends BaseFragment implements OnMenuItemClickListener {

    /**
     * Suffix joined after the member id to build the preference key that requestMorePhotos checks;
     * member 42 gives "42HAS_SEND_REQUEST_FOR_MORE_PHOTO", so each member has a separate key.
     */
    private static final String photoRequestKey = "HAS_SEND_REQUEST_FOR_MORE_PHOTO";
    /**
     * Stays null until bindMember assigns it. Most action methods dereference it without a check,
     * so they may only run after a member has been bound.
     */
    Member member = null;
    /**
     * Assigned in bindPhotoGallery only when a session member exists; setPhotoCountText writes to
     * it and needs it set first.
     */
    TextView photoCountView;
    Context context = null;

    /**
     * Set in bindActionButtons; null until the action section is bound.
     */
    TextView likeButton;

    /**
     * Taken from the "member.from" argument in onViewCreated; startChat compares it with
     * "from.chat" to decide between finishing the host activity and opening a new chat screen.
     */
    private String fromSource = null;

    /**
     * Passes a null prefix, so only the two bounds reach RangeSpinnerLayout.formatRange, and a
     * bound of 0 becomes a null side.
     */
    private CharSequence formatRange(int start, int end,
                                     String unit) {
        return formatRangeWithPrefix(start, end, unit, null);
    }

    /**
     * A bound of 0 counts as unset and is passed as null; any other bound becomes the number
     * followed by the unit. With (160, 0, "cm", p) the call is formatRange("160cm", null) with an
     * empty prefix. With (0, 0, "cm", p) both sides are null and p is kept in front.
     */
    private CharSequence formatRangeWithPrefix(int start, int end,
                                               String unit, String prefix) {

        // The prefix is only shown when neither bound is set
        if (prefix == null || start != 0 || end != 0)
            prefix = "";

        // The ("" + start) concatenation turns the int into text before the unit is appended.
        return prefix + RangeSpinnerLayout.formatRange(
                start == 0 ? null : ("" + start) + unit,
                end == 0 ? null : ("" + end) + unit);
    }

    /**
     * Bounds are 1-based positions in a string-array resource, and 0 means unset. start 2 passes
     * index 1 to SequenceUtils.pickItem, while start 0 passes null without touching the array.
     */
    private CharSequence formatArrayRange(int resId, Resources res,
                                          int start, int end) {
        String[] arrayList = res.getStringArray(resId);

        return RangeSpinnerLayout.formatRange(
                start == 0 ? null : SequenceUtils.pickItem(arrayList, start - 1),
                end == 0 ? null : SequenceUtils.pickItem(arrayList, end - 1));
    }

    /**
     * Places the count in parentheses on its own line below the fixed two-line label.
     * photoCountView must already be assigned.
     */
    private void setPhotoCountText(String photoCount) {
        photoCountView.setText("\u5168\u90e8\n\u7167\u7247\n(" + photoCount
                + ")");
    }

    /**
     * currentValue true means the member is already starred. In that case a confirmation dialog
     * appears and only its positive button acts, through RemoveBlockDialogListener with the id and
     * account captured here. When false, an ADD request of collection type 0 is sent at once, and
     * AddBlockTask receives the result.
     */
    void toggleStar(boolean currentValue) {
        MobclickAgent.onEvent(getActivity(), "UserStar");
        int memberId = member.memberId;
        String userId = member.gotyeAccount;

        UserSession.getUser().getStars();

        // The dialog is built on getActivity(), so the fragment must still be attached when the
        // user taps.
        if (currentValue) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("你已经关注了该会员，取消关注吗？")
                    .setNegativeButton(R.string.btn_cancel, null)
                    .setPositiveButton(R.string.btn_ok, new RemoveBlockDialogListener(this, memberId, userId))
                    .show();
        } else {
            sendCollectionRequest(0, member.memberId,
                    "ADD", new AddBlockTask(this, memberId, userId));
        }
    }

    /**
     * Linear scan using equals. An empty list returns false, a null s matches nothing, and each
     * list element must be non-null because equals is called on it.
     */
    private boolean containsString(List<String> stringList, String s) {
        for (String string : stringList) {
            if (string.equals(s))
                return true;
        }

        return false;
    }

    /**
     * Reads this.member, so bindMember assigns the field before calling this method. Does nothing
     * when the host has no support action bar.
     */
    private void setupActionBar() {
        ActionBar actionBar = ((ActionBarActivity) getActivity())
                .getSupportActionBar();
        if (actionBar != null) {
            // Any gender other than "M", null included, gets the red background.
            boolean isMale = "M".equals(member.gender);

            actionBar.setTitle(member.nickName);

            // The title is read back and wrapped in a SpannableString so that a white color span
            // can cover its full length; setting the span on the raw nickname would need the same
            // steps.
            Spannable text = new SpannableString(actionBar.getTitle());

            text.setSpan(
                    new ForegroundColorSpan(getResources().getColor(
                            R.color.white)), 0, text.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            actionBar.setTitle(text);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(isMale ? R.color.blue : R.color.red)));
        }
    }

    /**
     * Always asks for confirmation, whatever currentValue holds. The positive button hands the
     * captured id and account to AddLikeDialogListener, and cancel does nothing.
     */
    void confirmLike(boolean currentValue) {
        MobclickAgent.onEvent(getActivity(), "UserLike");
        int memberId = member.memberId;
        String userId = member.gotyeAccount;
        new AlertDialog.Builder(getActivity())
                .setMessage("你确定要给该会员点赞么？")
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, new AddLikeDialogListener(this, memberId, userId))
                .show();
    }

    /**
     * getArguments() must be non-null here. A present "member.json" key takes priority: it is
     * parsed with Constants.jsonConverter and bound synchronously. Otherwise "member.id" is read,
     * which Bundle returns as 0 when absent.
     */
    private void loadMember() {
        String memberJson = getArguments().getString("member.json");

        if (getArguments().containsKey("member.json")) {
            bindMember(Constants.jsonConverter.fromJson(memberJson, Member.class));
        } else {
            int id = getArguments().getInt("member.id");

            // With no network a dialog appears and no request is sent, so the root view stays
            // hidden from onViewCreated.
            if (!ApiRequestHelper.isNetworkAvailable(getActivity())) {
                showDialog(null, getString(R.string.app_error_network_failed));
                return;
            }

            // The target id and an empty serial number are wrapped by Request.newInstance, and the
            // parsed Response goes to MemberFetchCallback.
            JsonObject params = new JsonObject();
            params.addProperty("targetId", id);
            params.addProperty("serialNum", "");
            Ion.with(getActivity())
                    .load(getString(R.string.uri_find_user))
                    .setJsonPojoBody(Request.newInstance(getActivity(), params))
                    .as(Response.class)
                    .setCallback(new MemberFetchCallback(this));
        }
    }

    /**
     * Only asks; the positive button hands control to RetryDialogListener, and cancel leaves the
     * block state unchanged.
     */
    private void showBlockDialog() {
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.action_block))
                .setMessage(getString(R.string.block_promption_msg))
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, new RetryDialogListener(this))
                .show();
    }

    private void unblockUser() {
        sendUnblockRequest();
    }

    /**
     * Sends collection type 2 with action REMOVE to the same endpoint that sendCollectionRequest
     * uses, but with its own callback. The id and account are read into locals before the request,
     * so the callback gets the values current at send time.
     */
    private void sendUnblockRequest() {
        MobclickAgent.onEvent(getActivity(), "Unblock");
        // showLoading runs before the asynchronous request; nothing in this method hides the
        // indicator again.
        showLoading();

        int memberId = member.memberId;
        String userId = member.gotyeAccount;

        JsonObject params = new JsonObject();
        params.addProperty("collectionType", 2);
        params.addProperty("targetId", member.memberId);
        params.addProperty("collectionAction", "REMOVE");
        Ion.with(this)
                .load(getString(R.string.uri_manage_collection))
                .setJsonPojoBody(Request.newInstance(getActivity(), params))
                .as(Response.class)
                .setCallback(new UnblockResponseCallback(this,
                        memberId, userId));
    }

    /**
     * Same request as sendUnblockRequest except for action ADD, and the response goes to
     * BlockResponseCallback.
     */
    final void sendBlockRequest() {
        MobclickAgent.onEvent(getActivity(), "UserBlock");
        showLoading();

        int memberId = member.memberId;
        String userId = member.gotyeAccount;

        JsonObject params = new JsonObject();
        params.addProperty("collectionType", 2);
        params.addProperty("targetId", member.memberId);
        params.addProperty("collectionAction", "ADD");
        Ion.with(this)
                .load(getString(R.string.uri_manage_collection))
                .setJsonPojoBody(Request.newInstance(getActivity(), params))
                .as(Response.class)
                .setCallback(new BlockResponseCallback(this,
                        memberId, userId));
    }

    /**
     * MemberPermissions.getBlockReason yields a code. Codes 1 to 4 each show their own promotion
     * dialog. Any other positive code shows nothing and also blocks the chat, and only a code of 0
     * or below lets the chat start.
     */
    final void startChat() {

        int promotionInt = MemberPermissions.getBlockReason(member, member.gotyeAccount);
        if (promotionInt > 0) {
            if (promotionInt == 4) {
                showDialog(
                        getResources().getString(R.string.promotion_title_rhb),
                        getResources().getString(R.string.promotion_show_rhb));
            } else if (promotionInt == 1) {
                showDialog(
                        getResources().getString(R.string.promotion_title),
                        getResources().getString(R.string.promotion_show_men));
            } else if (promotionInt == 2) {
                showDialog(
                        getResources().getString(R.string.promotion_title),
                        getResources().getString(R.string.promotion_show_women_new));
            } else if (promotionInt == 3) {
                showDialog(
                        getResources().getString(R.string.promotion_title),
                        getResources().getString(R.string.promotion_show_undefined));
            }
        } else {
            MobclickAgent.onEvent(getActivity(), "SendMessage");
            // When opened from a chat ("from.chat"), the host activity is finished instead of
            // another chat activity being started. Any other or missing source launches
            // GotyeMessageListActivity with the member's account and nickname.
            if (fromSource == null || (!fromSource.equals("from.chat"))) {
                Intent intent = new Intent(getActivity(), GotyeMessageListActivity.class);
                intent.putExtra("GOTYE TARGET NAME", member.gotyeAccount);
                intent.putExtra("GOTYE NICK NAME", member.nickName);
                startActivity(intent);
            } else {
                getActivity().finish();
            }


        }
    }

    /**
     * The container is looked up through the activity, not the fragment view. Admin level 1 shows
     * the formatted time with a pronoun chosen by gender and removes any click handler. Level 0
     * shows one of two prompts, depending on whether the "ViewLastLoginTime" service is cached,
     * and routes taps to RechargePromptClickListener. Any other level leaves the view untouched.
     */
    private void updateLastLoginView() {

        ViewGroup lastLoginContainer = (ViewGroup) getActivity().findViewById(R.id.user_prompt);
        TextView lastLoginView = (TextView) lastLoginContainer.findViewById(R.id.last_login_time);
        if (MemberPermissions.getAdminLevel() == 1) {
            lastLoginView.setText(String.format(("M".equals(member.gender) ? "他" : "她") + getString(R.string.last_user_login_time_promption),
                    DateUtils2.formatTimeSince(member.lastLoginTime)));
            lastLoginContainer.setOnClickListener(null);
        } else if (MemberPermissions.getAdminLevel() == 0) {
            if (ServiceInfoCache.getServiceInfo("ViewLastLoginTime") != null) {
                lastLoginView.setText(getString(R.string.last_user_login_promise));
            } else {
                lastLoginView
                        .setText(getString(R.string.last_user_login_denied));
            }

            lastLoginContainer.setOnClickListener(new RechargePromptClickListener(this, lastLoginContainer, lastLoginView));
        }
    }

    /**
     * Items come from the report_types array resource; ComplaintDialogListener2 handles a
     * selection, and DismissClickListener2 handles cancel.
     */
    private void showReportDialog() {
        new AlertDialog.Builder(getActivity()).setTitle("选择举报类型")
                .setItems(R.array.report_types, new ComplaintDialogListener2(this))
                .setNegativeButton(R.string.btn_cancel, new DismissClickListener2(this)).show();
    }

    /**
     * Today's date is formatted as yyyy-MM-dd with the default time zone and compared with the
     * value stored under the member's key. An equal string shows the "already asked today" dialog.
     * A missing key or any other stored string sends the request, so the limit resets when the
     * formatted date changes.
     */
    private void requestMorePhotos() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(date);

        // Photos may only be requested once a day per member
        if (PrefsCache.hasKey(getActivity(), member.memberId + photoRequestKey)
                && PrefsCache.getString2(getActivity(), member.memberId + photoRequestKey).equals(dateStr)) {
            showDialog(null, "您今天已经向该会员索要过照片了");
        } else {
            MobclickAgent.onEvent(getActivity(), "PhotoRequest");
            showLoading();

            JsonObject params = new JsonObject();
            // sendMessage true together with the fixed message text asks the server to deliver
            // that text to the target account.
            params.addProperty("sendMessage", true);

            if (member != null) {
                params.addProperty("targetId", member.memberId);
            }

            params.addProperty("targetGotyeAccount", member.gotyeAccount);
            params.addProperty("message", "能上传更多的照片嘛~好想多了解你哦！");
            // The response goes to PhotoRequestCallback; this method writes nothing to the
            // preference key itself.
            Ion.with(this)
                    .load(getString(R.string.uri_ask_more_photos))
                    .setJsonPojoBody(Request.newInstance(getActivity(), params))
                    .as(Response.class)
                    .setCallback(new PhotoRequestCallback(this));

        }
    }
    
    /**
     * Generic collection call. The caller picks the type, target and action: toggleStar uses type
     * 0 with ADD, while block and unblock use type 2 in their own methods. The runnable is wrapped
     * in ResponseCallback and receives the outcome.
     */
    void sendCollectionRequest(int type, int id, String action, ResponseRunnable runnable) {
        showLoading();

        JsonObject params = new JsonObject();
        params.addProperty("collectionType", type);
        params.addProperty("targetId", id);
        params.addProperty("collectionAction", action);
        Ion.with(this)
                .load(getString(R.string.uri_manage_collection))
                .setJsonPojoBody(Request.newInstance(getActivity(), params))
                .as(Response.class)
                .setCallback(new ResponseCallback(this, runnable));
    }

    @Override
    public String getPageName() {
        return "Person Detail Page";
    }

    /**
     * Inflates without attaching; the container only supplies layout parameters, and the fragment
     * manager adds the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_detail, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // Arguments may be absent here; fromSource then stays null, and startChat treats that like
        // any source other than chat.
        if (args != null) {
            fromSource = getArguments().getString("member.from");
        }

        ActionBar actionBar = ((ActionBarActivity) getActivity())
                .getSupportActionBar();

        if (actionBar != null)
            actionBar.setTitle("");

        // The root stays hidden until bindMember makes it visible, so the empty layout never shows
        // while the member loads or after a failed load.
        view.setVisibility(View.GONE);

    }

    /**
     * Casts the host to BaseDialogActivity, so the fragment only works in such an activity.
     * Loading starts here rather than in onViewCreated, because bindMember also needs the host's
     * action bar and views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        ((BaseDialogActivity) getActivity()).dismissProgressDialog();

        // When checkNetworkAvailable fails, loadMember is skipped and the view stays hidden.
        if (this.checkNetworkAvailable())
            loadMember();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Liked and starred states are decided by finding the member id, as a decimal string, in the
     * session user's likes and stars lists.
     */
    protected void bindActionButtons(View view) {
        View container = view.findViewById(R.id.section_actions);
        container.setVisibility(View.VISIBLE);

        boolean liked = containsString(UserSession.getUser().getLikes(),
                String.valueOf(member.memberId));

        likeButton = (TextView) container.findViewById(R.id.like_button);
        likeButton.setCompoundDrawablesWithIntrinsicBounds(0,
                liked ? R.drawable.ic_action_like_added
                        : R.drawable.ic_action_like, 0, 0);

        // An already liked member gets LikeLimitClickListener instead of the toggle handler.
        if (liked) {
            likeButton.setOnClickListener(new LikeLimitClickListener(this));
        } else {
            likeButton.setOnClickListener(new ToggleClickListenerA(this, liked));
        }

        boolean starred = containsString(UserSession.getUser().getStars(),
                String.valueOf(member.memberId));

        TextView starButton = (TextView) container
                .findViewById(R.id.collect_button);
        starButton.setCompoundDrawablesWithIntrinsicBounds(0,
                starred ? R.drawable.ic_action_collected
                        : R.drawable.ic_action_collect, 0, 0);
        // The star handler receives the current starred state, which matches the currentValue that
        // toggleStar expects.
        starButton.setOnClickListener(new ToggleClickListenerB(this, starred));

        View note = container.findViewById(R.id.rich_note_button);
        note.setOnClickListener(new RefreshClickListener4(this));

        View profileView = container.findViewById(R.id.personal_profile);
        profileView.setOnClickListener(new ViewClickListener(this));
    }

    /**
     * The created-dating count is wrapped in parentheses and colored with an HTML font tag: black
     * for 0, red otherwise, so 3 renders as a red "(3)". The two icon backgrounds are replaced
     * only for male members; other members keep the layout's defaults.
     */
    protected void bindDatingInfo(View view, Member member) {
        TextView datingRequestCount = ((TextView) view
                .findViewById(R.id.dating_invite_count));
        datingRequestCount.setText(Html.fromHtml(member.createdDatingNumber == 0 ? ("(<font color=\"#000000\">" + member.createdDatingNumber + "</font>)") : ("(<font color=\"#ff0000\">" + member.createdDatingNumber + "</font>)")),
                TextView.BufferType.SPANNABLE);
        view.findViewById(R.id.created_dating_list).setOnClickListener(new DatingListClickListener(this));
        view.findViewById(R.id.his_dating_reply_list).setOnClickListener(new DatingHistoryClickListener(this));

        boolean isMale = "M".equals(member.gender);

        ImageView v = (ImageView) view.findViewById(R.id.lefticon);
        if (isMale)
            v.setBackgroundResource(R.drawable.image_submit_male);

        v = (ImageView) view.findViewById(R.id.righticon);
        if (isMale)
            v.setBackgroundResource(R.drawable.image_liked);
    }

    /**
     * Age and height are always shown, even when height is 0. Weight, car and apartment are hidden
     * when their value is 0 or below. Qualification and salary go through pickItemWithFlag with
     * flag true, car and apartment with flag false, and an empty result hides the view through
     * setInfoText.
     */
    protected void bindBasicInfo(View view, boolean isMale, Member member) {

        // age
        TextView t = (TextView) view.findViewById(R.id.age);

        t.setText(member.age
                + getString(R.string.age_unit));

        int resId = isMale ? R.color.blue : R.color.red;
        t.setBackgroundColor(getResources().getColor(resId));

        // height
        setInfoTextStyled((TextView) view.findViewById(R.id.height), isMale,
                member.height + getString(R.string.height_unit), 0);

        // weight
        TextView weightView = (TextView) view.findViewById(R.id.weight);
        if (member.weight > 0) {
            setInfoTextStyled(weightView, isMale,
                    member.weight + getString(R.string.weight_unit), 0);
        } else {
            weightView.setVisibility(View.GONE);
        }

        // qualification
        setInfoText(
                (TextView) view.findViewById(R.id.qualification),
                isMale,
                SequenceUtils.pickItemWithFlag(
                        getResources().getTextArray(R.array.qualifications), member.qualification, true), 0);

        // salary level
        setInfoText(
                (TextView) view.findViewById(R.id.salary),
                isMale,
                SequenceUtils.pickItemWithFlag(getResources()
                                .getTextArray(R.array.salary_levels),
                        member.salaryLevel, true), 0);

        // The four residence fields are combined into one AddressInfo, and the location text for
        // it is built against the current activity.
        CharSequence text = CityUtils.getLocationText(getActivity(),
                new AddressInfo(member.residentCountry,
                        member.residentProvince, member.residentCity,
                        member.residentZone));

        setInfoText(
                (TextView) view.findViewById(R.id.city), isMale, text, 0);

        TextView carView = (TextView) view.findViewById(R.id.car);
        if (member.carCondition > 0) {
            setInfoText(
                    carView,
                    isMale,
                    SequenceUtils.pickItemWithFlag(getResources()
                                    .getTextArray(R.array.car_conditions),
                            member.carCondition, false), 0);
        } else {
            carView.setVisibility(View.GONE);
        }

        TextView apartmentView = (TextView) view.findViewById(R.id.apartment);
        if (member.apartmentCondition > 0) {
            setInfoText(
                    apartmentView,
                    isMale,
                    SequenceUtils.pickItemWithFlag(getResources().getTextArray(
                            R.array.apartment_conditions),
                            member.apartmentCondition, false), 0);
        } else {
            apartmentView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads serviceId straight from the cached "ViewLastLoginTime" entry, so that entry must be
     * cached before this runs. The response goes to LastLoginCallback along with the two views to
     * update.
     */
    public void loadLastLoginTime(final ViewGroup lastLoginContainer, final TextView lastLoginView) {
        if (!ApiRequestHelper.isNetworkAvailable(getActivity())) {
            showDialog(null, getString(R.string.app_error_network_failed));
            return;
        }

        showLoading();

        int id = ServiceInfoCache.getServiceInfo(
                "ViewLastLoginTime").serviceId;
        JsonObject params = new JsonObject();
        params.addProperty("serviceId", id);
        Ion.with(getActivity())
                .load(getString(R.string.uri_use_service))
                .setJsonPojoBody(Request.newInstance(getActivity(), params))
                .as(Response.class)
                .setCallback(new LastLoginCallback(this, lastLoginView, lastLoginContainer));
    }

    protected void setTextView(TextView t, String msg) {

        t.setText(msg);
    }

    /**
     * Null or empty text hides the view; the view is never made visible again here. The "" + msg
     * concatenation turns the CharSequence into a plain String, so any spans in msg are dropped.
     */
    protected void setInfoText(TextView t, boolean isMale, CharSequence msg,
                               int icon) {

        if (TextUtils.isEmpty(msg)) {
            t.setVisibility(View.GONE);
        } else {
            setInfoTextStyled(t, isMale, "" + msg, icon);
        }
    }

    /**
     * An icon id of 0 or below leaves the existing compound drawables unchanged. Visibility is not
     * touched, so a view hidden earlier stays hidden.
     */
    protected void setInfoTextStyled(TextView t, boolean isMale, String msg,
                                     int iconResId) {
        t.setText(msg);
        if (iconResId > 0) {
            t.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(iconResId), null, null, null);
        }

        int resId = isMale ? R.color.blue : R.color.red;
        t.setBackgroundColor(getResources().getColor(resId));
    }

    /**
     * A null member hides the view. this.member is assigned before setupActionBar, which reads the
     * field. Moments and gifts are started before the isAdded check, so they are requested even
     * when the rest of the binding is skipped.
     */
    protected void bindMember(Member member) {

        View view = getView();

        if (member == null) {
            view.setVisibility(View.GONE);
            return;
        }

        // The moments request gets the root view and gender and is sent before the isAdded check.
        MomentUtils.loadMoments(member.memberId,
                Moment.MEMBER_TYPE, getActivity(), view, member.gender);

        // Only the fields copied here reach the gift loader; the literal 2 is passed through
        // unchanged.
        MemberSummary memberSummary = new MemberSummary();
        memberSummary.memberId = member.memberId;
        memberSummary.avatarThumbnailLink = member.avatarThumbnailLink;
        memberSummary.gender = member.gender;
        memberSummary.nickName = member.nickName;
        memberSummary.gotyeAccount = member.gotyeAccount;
        memberSummary.idVerifyStatus = member.idVerifyStatus;
        memberSummary.meiValue = member.meiValue;
        memberSummary.haoValue = member.haoValue;
        memberSummary.wealthValue = member.wealthValue;

        ShoppingMallGiftUtils.loadGifts(member.memberId, member.gender,
                ((BaseDialogActivity) getActivity()), view, 2, memberSummary);

        this.member = member;

        boolean isMale = "M".equals(member.gender);

        setupActionBar();

        // Skips all view work when the fragment is detached or has no view, so no resources are
        // read from a detached fragment.
        if (!isAdded() || view == null) {
            return;
        }

        dismissLoading();

        view.setVisibility(View.VISIBLE);

        view.findViewById(R.id.info_item).setBackgroundColor(
                getResources().getColor(isMale ? R.color.blue : R.color.red));

        ImageView avatarView = (ImageView) view.findViewById(R.id.civ_avatar);

        ImageLoader.squareLoader.loadUrl(member
                        .avatarLink,
                avatarView, member.gender,
                R.dimen.avatar_size_large, getActivity());

        String srcCity = LocationUtils.getCurrentLocation(getActivity());
        TextView distance = (TextView) view
                .findViewById(R.id.users_distance);

        // A null distance, for example when no text can be built from the two locations, falls
        // back to the "unknown" string.
        String dist = LocationUtils.getDistanceText(srcCity,
                member.gpsLocation);
        distance.setText(dist == null ? getString(R.string.number_unknown) : dist);

        ((TextView) view.findViewById(R.id.starred_count)).setText(""
                + member.beStarredCount);

        ((TextView) view.findViewById(R.id.liked_count)).setText(""
                + member.beLikedCount);

        TextView wealth = (TextView) view.findViewById(R.id.wealth);
        // The cast drops any fractional part, and negatives are clamped to 0. A clamped or zero
        // value is shown in gray, so -5 displays as a gray 0.
        int wealthValue = (int) member.wealthValue;
        if (wealthValue < 0)
            wealthValue = 0;
        wealth.setText("" + wealthValue);
        if (wealthValue <= 0) {
            wealth.setTextColor(getResources().getColor(R.color.middle_gray));
        }

        TextView credit = (TextView) view.findViewById(R.id.credit);
        // Credit is truncated to an int. Below 3 it shows a red "too low" label, 3 and 4 get the
        // second color and label, and 5 or more keeps the layout's text and colors; 4.8 becomes 4
        // and falls in the middle band.
        int currentCredit = (int) member.creditValue;
        TextView creditLevel = (TextView) view.findViewById(R.id.credit_level);
        credit.setText("" + currentCredit);
        if (currentCredit < 3) {
            creditLevel.setTextColor(getResources().getColor(R.color.middle_red));
            credit.setTextColor(getResources().getColor(R.color.middle_red));
            creditLevel.setText("信用过低");
        } else if (currentCredit >= 3 && currentCredit < 5) {
            creditLevel.setTextColor(getResources().getColor(R.color.login_common));
            credit.setTextColor(getResources().getColor(R.color.login_common));
            creditLevel.setText("信用不高");
        }

        ImageView idImageView = (ImageView) view
                .findViewById(R.id.verify_id);
        // Only status 3 selects a verified badge here and below; any other status leaves the
        // default background.
        if (member.idVerifyStatus == 3)
            idImageView.setBackgroundResource(R.drawable.ic_action_id_verified);

        ImageView incomeImageView = (ImageView) view
                .findViewById(R.id.verify_income);
        if (member.qualificationVerifyStatus == 3)
            incomeImageView
                    .setBackgroundResource(R.drawable.ic_action_income_verified);

        ImageView apartmentImageView = (ImageView) view
                .findViewById(R.id.verify_apartment);

        // The apartment badge appears only for conditions 2 and 3, and the car badge only for
        // condition 1, each in a verified or unverified version by status 3.
        if (member.apartmentCondition == 2 || member.apartmentCondition == 3) {

            apartmentImageView.setVisibility(View.VISIBLE);

            if (member.apartmentVerifyStatus == 3) {
                apartmentImageView
                        .setBackgroundResource(R.drawable.ic_action_house_verified);
            } else {
                apartmentImageView
                        .setBackgroundResource(R.drawable.ic_action_house_unverified);
            }
        } else {

            apartmentImageView.setVisibility(View.GONE);
        }

        ImageView carImageView = (ImageView) view
                .findViewById(R.id.verify_car);
        if (member.carCondition == 1) {
            carImageView.setVisibility(View.VISIBLE);
            if (member.carVerifyStatus == 3) {
                carImageView
                        .setBackgroundResource(R.drawable.ic_action_car_verified);
            } else {
                carImageView
                        .setBackgroundResource(R.drawable.ic_action_car_unverified);
            }
        } else
            carImageView.setVisibility(View.GONE);

        View vipContainer = view.findViewById(R.id.vip_container);
        View vipHeaderView = view.findViewById(R.id.vip_member_nav);
        View separatorTop = view.findViewById(R.id.separator_top);
        View separatorBottom = view.findViewById(R.id.separator_bottom);
        // The VIP section and both separators are shown or hidden together, decided by the accRole
        // mapping returning 1.
        if ((MemberPermissions.mapAccRoleToFlag(member.accRole) == 1)) {
            vipContainer.setVisibility(View.VISIBLE);
            separatorTop.setVisibility(View.VISIBLE);
            vipHeaderView.setVisibility(View.VISIBLE);
            separatorBottom.setVisibility(View.VISIBLE);

            vipContainer.setOnClickListener(new RechargeVipClickListener4(this));
        } else {
            vipContainer.setVisibility(View.GONE);
            separatorTop.setVisibility(View.GONE);
            vipHeaderView.setVisibility(View.GONE);
            separatorBottom.setVisibility(View.GONE);
        }

        View magazineInviteIndicator = view.findViewById(R.id.magazine_invite_indicator);
        final View magazineView = view.findViewById(R.id.issue_nav);
        View magazineInviteIndicatorBottom = view.findViewById(R.id.magazine_invite_indicator_bottom);
        // A positive magazineId shows the issue block and indicators with the issue number placed
        // inside the fixed text; 0 or below hides all of them.
        if (member.magazineId > 0) {
            View magazineViewId = view.findViewById(R.id.issue);
            magazineViewId.setVisibility(View.VISIBLE);
            magazineView.setVisibility(View.VISIBLE);
            TextView magazineIssueView = (TextView) view.findViewById(R.id.issue_number);
            magazineIssueView.setText("第" + member.magazineIssueNum + "期");
            magazineInviteIndicator.setVisibility(View.VISIBLE);
            magazineInviteIndicatorBottom.setVisibility(View.VISIBLE);
        } else {
            View magazineViewId = view.findViewById(R.id.issue);
            magazineViewId.setVisibility(View.GONE);
            magazineView.setVisibility(View.GONE);
            magazineInviteIndicator.setVisibility(View.GONE);
            magazineInviteIndicatorBottom.setVisibility(View.GONE);
        }

        TextView signatureView = (TextView) view.findViewById(R.id.signature);
        String signatureStr = member.signature;

        // Null, empty or whitespace-only signatures fall back to the placeholder string, and the
        // result is trimmed before display.
        if (TextUtils.isEmpty(signatureStr) || signatureStr.trim().length() <= 0)
            signatureStr = getString(R.string.promotion_no_personal_manifesto);
        signatureView.setText(signatureStr.trim());

        // The sub-binders run after this.member is set, because bindPhotoGallery and
        // bindActionButtons read the field and not the argument.
        bindBasicInfo(view, isMale, member);
        bindPreferences(view, isMale, member);
        bindDatingInfo(view, member);
        bindPhotoGallery(view, member);
        bindClickListeners(member, view);

        bindActionButtons(view);

        final ScrollView scrollView = (ScrollView) view
                .findViewById(R.id.scroll_view);

        // Posting defers the scroll until after the pending layout pass, so the newly filled
        // content is measured before the view is reset to the top.
        scrollView.post(new ScrollToTopRunnable(this, scrollView));
    }

    protected void bindClickListeners(final Member member, View view) {

        view.findViewById(R.id.civ_avatar).setOnClickListener(
                new ImageGalleryClickListener(this));
        view.findViewById(R.id.section_member).setOnClickListener(
                new MemberDetailClickListener(this));
        view.findViewById(R.id.pref).setOnClickListener(
                new PreferenceClickListener(this));
        // 投稿点击事件
        view.findViewById(R.id.issue_nav).setOnClickListener(new MagazineClickListener(this, member));
    }

    /**
     * Strings, the photo links from buildPhotoList, open PhotoWallActivity with TYPE 2 and the
     * whole member as an extra. An Integer, the add-photo placeholder, is checked against the
     * photo credit code: codes 1 to 3 show promotion dialogs, and any other code sends a photo
     * request.
     */
    protected void onPhotoItemClicked(Object object) {
        if (object instanceof String) {
            Intent intent = new Intent(getActivity(), PhotoWallActivity.class);
            intent.putExtra("TYPE", 2);
            intent.putExtra("member", member);
            startActivity(intent);
        } else if (object instanceof Integer) {
            if (MemberPermissions.getPhotoCreditCode() == 1) {
                showDialog(
                        getResources().getString(
                                R.string.promotion_title_credit),
                        getResources().getString(
                                R.string.promotion_show_men));
            } else if (MemberPermissions.getPhotoCreditCode() == 2) {
                showDialog(
                        getResources().getString(
                                R.string.promotion_title_credit),
                        getResources().getString(
                                R.string.promotion_show_women_new));
            } else if (MemberPermissions.getPhotoCreditCode() == 3) {
                showDialog(
                        getResources().getString(R.string
                                .promotion_title_rhb),
                        getResources().getString(
                                R.string.promotion_check));
            } else {
                requestMorePhotos();
            }
        }
    }

    /**
     * A placeholder drawable id goes first when links are null or fewer than the
     * member_min_photo_count resource. With a minimum of 3 and one link the list is [ic_add_photo,
     * link]; null links give only the placeholder. The autoboxed Integer is how onPhotoItemClicked
     * tells it apart from link strings.
     */
    protected List<Object> buildPhotoList(Member member) {
        List<Object> photos = new ArrayList<Object>();
        int minPhotoCount = getResources().getInteger(R.integer.member_min_photo_count);

        if (member.photoThumbnailLinks == null
                || member.photoThumbnailLinks.length < minPhotoCount) {
            photos.add(R.drawable.ic_add_photo);
        }

        if (member.photoThumbnailLinks != null) {

            for (String photo : member.photoThumbnailLinks) {
                photos.add(photo);
            }
        }

        return photos;
    }

    /**
     * Block and unblock are exclusive: member.isBlocked shows unblock and hides block, otherwise
     * the reverse. Requires a bound member.
     */
    public void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_member, popup.getMenu());
        MenuItem unblockItem = popup.getMenu().findItem(R.id.action_unblock);
        MenuItem blockItem = popup.getMenu().findItem(R.id.action_block);
        if (member.isBlocked) {
            blockItem.setVisible(false);
            unblockItem.setVisible(true);
        } else {
            blockItem.setVisible(true);
            unblockItem.setVisible(false);
        }
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * Handled ids return true and consume the click; any other item returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_unblock:
                unblockUser();
                return true;
            case R.id.action_block:
                showBlockDialog();
                return true;
            case R.id.action_complaint:
                showReportDialog();
                return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

    }

    /**
     * Existing children are removed first, so rebinding does not duplicate photo items. The view
     * with id ffff is looked up through the activity and gets a TouchBlocker.
     */
    protected void bindPhotoGallery(View view, Member member) {

        List<Object> photoItems = buildPhotoList(member);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.favorite_list);
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        UserPicShowingHorizantalScrollView xx = (UserPicShowingHorizantalScrollView) getActivity().findViewById(R.id.ffff);
        xx.setOnTouchListener(new TouchBlocker(this));
        // Photo binding, the count label and the last-login view are only set up when a session
        // member exists; otherwise photoCountView stays unassigned.
        if (UserSession.getMember() != null) {
            xx.bindPhotos(this.member, this, photoItems, layout, new ObjectCallbackAdapter(this));
            photoCountView = (TextView) getActivity().findViewById(
                    R.id.gallery_photo_count);
            this.updateLastLoginView();

            int photoAmount = this.member == null ? 0
                    : this.member.photoAlbumCount;

            // A bound member shows its album count, for example 7 becomes "(7)"; a null
            // this.member gives an empty count.
            setPhotoCountText(this.member == null ? "" : photoAmount
                    + "");
        }
    }

    /**
     * member.userPreference must be non-null. Age and height go through formatRange with units,
     * while qualification passes its value straight to pickItem, without the minus one that
     * formatArrayRange applies.
     */
    protected void bindPreferences(View view, boolean isMale, Member member) {

        String parts = "" + formatRange(member.userPreference.ageStart, member.userPreference.ageEnd, "岁");
        setTextView(
                (TextView) view.findViewById(R.id.age_range), parts);

        parts = ""
                + formatRangeWithPrefix(member.userPreference.heightStart,
                member.userPreference.heightEnd, "cm", "身高");

        setTextView(
                (TextView) view.findViewById(R.id.height_range), parts);

        // The escaped label is prepended only when the preferred qualification is 0.
        parts = (member.userPreference.qualification == 0 ?
                "\u5b66\u5386"
                : "")
                + SequenceUtils.pickItem(getResources().getTextArray(
                R.array.qualification_types),
                member.userPreference.qualification);

        setTextView(
                (TextView) view.findViewById(R.id.qualification_range),
                parts);

        // The income line always carries its prefix, while salary bounds are 1-based positions in
        // salary_ranges, with 0 meaning unset.
        parts = "收入"
                + formatArrayRange(R.array.salary_ranges, getResources(),
                member.userPreference.salaryLevelStart,
                member.userPreference.salaryLevelEnd);

        setTextView((TextView) view.findViewById(R.id.income_range),
                parts);
    }
}
