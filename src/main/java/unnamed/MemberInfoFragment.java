/*
 * Shows a member's profile inside a swipe-to-refresh screen. onViewCreated hides the root view and
 * wires the refresh layout. Then onActivityCreated (when shouldLoadOnCreate allows) and onRefresh
 * call loadMember. loadMember parses a member from the arguments, fetches one by id, or refreshes
 * the signed-in user, and each path ends in showMember. showMember stores the member, decides
 * whether it is the user's own profile, colours the action bar and fills each section through bind
 * methods. Photo grid taps come back through onItemSelected, which either opens the gallery or
 * sends a photo request.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavario.hongniang.ImageGalaryActivity;
import com.quavario.hongniang.MemberDetailInfoActivity;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberPreference;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemberInfoFragment extends ImagePickerFragment implements PopupMenu.OnMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Id of the member being shown; set from the arguments or the parsed JSON in loadMember and
     * overwritten in showMember, then used as the target of a photo request.
     */
    private int memberId;
    /**
     * True when the shown member's id equals the signed-in user's id; set in showMember before any
     * bind method runs, and it decides whether the avatar, the real name and the verification and
     * tag sections are shown.
     */
    private boolean isOwnProfile;

    /**
     * Last non-null member given to showMember; onItemSelected reads its permissions and photo
     * arrays.
     */
    public Member member;
    private String from = null;

    /**
     * Assigned in onViewCreated; showMember stops its spinner, so it must exist before any load
     * finishes.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * A zero bound counts as unset and becomes null. For example, min 20, max 0 and unit "岁" pass
     * "20岁" and null to RangeSpinnerLayout.formatRange.
     */
    private CharSequence formatRange(int min, int max, String unit) {
        CharSequence minText = min == 0 ? null : min + unit;
        CharSequence maxText = max == 0 ? null : max + unit;
        return RangeSpinnerLayout.formatRange(minText, maxText);
    }

    /**
     * Bounds are 1-based positions in the string array, so min 2 picks ary[1]; zero means unset
     * and gives null.
     */
    private CharSequence formatArrayRange(int arrayRes, Resources res, int min, int max) {
        String[] ary = res.getStringArray(arrayRes);
        CharSequence minText = min == 0 ? null : SequenceUtils.pickItem(ary, min - 1);
        CharSequence maxText = max == 0 ? null : SequenceUtils.pickItem(ary, max - 1);
        return RangeSpinnerLayout.formatRange(minText, maxText);
    }
    /**
     * The weight check matches the exact text bindBasicInfo builds with String.format("%d公斤", 0);
     * any other format for weight would bypass it.
     */
    private void setTextView(View view, int viewId, CharSequence text) {
        // a weight of zero is left blank
        if (viewId == R.id.weight && "0公斤".equals(text)) {
            ((TextView) view.findViewById(viewId)).setText("");
        } else {
            ((TextView) view.findViewById(viewId)).setText(text);
        }
    }

    /**
     * labels[0] and icons[0] are used when pass is true, and index 1 otherwise; the icon is drawn
     * above the text.
     */
    private void setVerifyStatus(View container, int textViewId, boolean pass, CharSequence[] labels, int[] icons) {
        TextView tv = (TextView) container.findViewById(textViewId);
        if (pass) {
            tv.setText(labels[0]);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, icons[0], 0, 0);
        } else {
            tv.setText(labels[1]);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, icons[1], 0, 0);
        }
    }

    /**
     * Every path ends in showMember, either directly or through MemberDetailCallback or
     * MemberLoadCallback, and then the host's progress dialog is dismissed.
     */
    private void loadMember() {
        Bundle args = getArguments();
        // The first branch runs when the arguments carry member.id or carry neither key. With
        // member.json but no member.id, or with no arguments at all, the signed-in user's profile
        // is refreshed instead.
        if (args != null && (args.containsKey("member.id") || !args.containsKey("member.json"))) {
            // member.json wins over member.id; the parsed member is shown at once without a
            // network call.
            if(args.containsKey("member.json")){
               Member m = Constants.jsonConverter.fromJson(
                       args.getString("member.json"),
                       Member.class);
                memberId = m.memberId;
                showMember(m);
            }else {
                // Bundle.getInt returns 0 when the key is absent, so this is 0 when the arguments
                // carry neither key.
                memberId = getArguments().getInt("member.id");
                if (ApiRequestHelper.isNetworkAvailable(getActivity())) {
                    JsonObject request = new JsonObject();
                    request.addProperty("targetId", memberId);
                    request.addProperty("serialNum", "");
                    Ion.with(getActivity()).load(getString(R.string.api_member_detail))
                            .setJsonPojoBody(Request.newInstance(getActivity(), request))
                            .as(Response.class).setCallback(new MemberDetailCallback(this));
                } else {
                    // Offline with only an id there is nothing to show, and showMember(null) hides
                    // the view.
                    showMember((Member) null);
                }
            }
        } else {
            if (ApiRequestHelper.isNetworkAvailable(getActivity())) {
                JsonObject request = new JsonObject();
                // Sends the cached lastUpdateTime; MemberLoadCallback stores the response's
                // timestamp as the next one.
                request.addProperty("lastUpdateTime", UserSession.getUser().lastUpdateTime);
                Ion.with(getActivity()).load(getString(R.string.api_user_refresh))
                        .setJsonPojoBody(Request.newInstance(getActivity(), request))
                        .as(Response.class).setCallback(new MemberLoadCallback(this));
            } else {
                // Offline, the session's cached member is shown instead of fresh data.
                showMember(UserSession.getMember());
            }
        }
        // Not every host is a MemberDetailInfoActivity. A failed cast is swallowed, so dismissing the dialog
        // is best-effort.
        try {
            MemberDetailInfoActivity activity = (MemberDetailInfoActivity) getActivity();
            activity.dismissProgressDialog();
        } catch (Exception e) {
        }
    }


    /**
     * Posting runs the scroll later, on the scroll view's message queue, instead of in the middle
     * of showMember's binding.
     */
    private void scrollToPhotos() {
        final View view = getView();
        ScrollView scrollView = (ScrollView) getView().findViewById(R.id.scrollview);
        scrollView.post(new ScrollToPhotosTask(this,view,scrollView));
    }

    /**
     * Logs an analytics event and shows progress, then posts a request naming memberId as target
     * with a fixed message; InviteCallback hides the progress and reports the outcome.
     */
    private void sendPhotoRequest() {
        MobclickAgent.onEvent(getActivity(), "PhotoRequest");
        showProgress();
        JsonObject request = new JsonObject();
        boolean sendInvite = true;
        request.addProperty("sendMessage", sendInvite);
        request.addProperty("targetId", memberId);
        request.addProperty("targetGotyeAccount", "");
        request.addProperty("message", "能上传更多的照片嘛~好想多了解你哦！");
        Ion.with(this).load(getString(R.string.api_photo_request))
                .setJsonPojoBody(Request.newInstance(getActivity(), request))
                .as(Response.class).setCallback(new InviteCallback(this));
    }

    /**
     * Other members' profiles hide the avatar and its wrapper entirely. On the own profile it
     * shows the magazine marker when magazineId is positive, loads the avatar, and labels
     * avatarVerifyStatus 1 or 2; any other status leaves the label as the layout has it.
     */
    protected void bindAvatar(View view, Member member) {
        View avatarWrapper = view.findViewById(R.id.avatar_wrapper);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        if (!isOwnProfile) {
            avatar.setVisibility(View.GONE);
            avatarWrapper.setVisibility(View.GONE);
        } else {
            if (member.magazineId > 0) {
                view.findViewById(R.id.magazine).setVisibility(View.VISIBLE);
            }
            // showMember passes the session user's info here; it equals the shown member when
            // isOwnProfile, the only case in which it is read.
            ImageLoader.squareLoader.loadUrl(member.avatarLink, avatar, member.gender, R.dimen.avatar_size, getActivity());
            TextView check = (TextView)view.findViewById(R.id.avatar_verify_status);
            if( member.avatarVerifyStatus == 2) {
                check.setVisibility(View.VISIBLE);
                check.setText("未通过");
            }
            if( member.avatarVerifyStatus == 1) {
                check.setVisibility(View.VISIBLE);
                check.setText("审批中");
            }
        }
    }

    /**
     * Callbacks may arrive after the fragment is detached or its view destroyed, so both are
     * checked before anything is touched.
     */
    protected void showMember(Member member) {
        View view = getView();
        if(!isAdded() || view == null){
            return;
        }
        hideProgress();
        // A null member hides the whole profile and leaves the previous member field as it was.
        if (member == null) {
            getView().setVisibility(View.GONE);
            return;
        }

        this.member = member;
        memberId = member.memberId;
        // For example, a signed-in user with memberId 42 viewing member 42 gets the own-profile
        // layout, and the fresh member is written back into the saved session.
        isOwnProfile = memberId == UserSession.getUser().memberId;

        if (isOwnProfile) {
            UserSession.getUser().info = this.member;
            UserSession.saveCurrentUser();
        }
        // Any gender other than exactly "M", null included, gets the female colours below.
        boolean male = "M".equals(member.gender);

        ActionBarActivity activity = (ActionBarActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(member.nickName);

        // The title is set once as plain text so the span can cover its full length, then set
        // again coloured with title_text.
        Spannable span = new SpannableString(actionBar.getTitle());
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_text)), 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        actionBar.setTitle(span);
        if(!isOwnProfile) {
            View tag = view.findViewById(R.id.tag_layout);
            tag.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.menu_layout).setBackgroundColor(getResources()
                .getColor(male ? R.color.male_primary : R.color.female_primary));
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                male ? R.color.male_primary : R.color.female_primary)));
        actionBar.setHomeAsUpIndicator(R.drawable.sym_action);

        // The root view was hidden in onViewCreated and only becomes visible once a member is
        // bound.
        getView().setVisibility(View.VISIBLE);

        bindAvatar(view, UserSession.getUser().info);
        bindSignature(view, member);
        if (!isOwnProfile) {
            // Verification badges are shown only for other members.
            bindVerification(view, member);
        }
        bindBasicInfo(view, member);
        bindLocationAndWork(view, member);
        bindPreferences(view, member);
        bindOptional(view, member);
        // Stops the spinner started in onActivityCreated or by a swipe.
        refreshLayout.setRefreshing(false);

        Bundle args = getArguments();
        if(args != null){
            String scrollTo = args.getString("scroll.to");
            // Any non-empty "scroll.to" value triggers the scroll; the value itself is not
            // otherwise used.
            if (scrollTo != null && !scrollTo.equals("")) {
                scrollToPhotos();
            }
        }
    }

    /**
     * A String item opens the gallery and an Integer item sends a photo request; buildPhotoItems
     * supplies exactly these two kinds.
     */
    public void onItemSelected(Object item) {
        if (item instanceof String) {
           if(MemberPermissions.canViewMember(member)) {
               Intent intent = new Intent(getActivity(), ImageGalaryActivity.class);
               intent.putExtra("images", member.photoLinks);
               intent.putExtra("title", member.nickName);
               String link = (String) item;
               // Finds the tapped thumbnail's position. With thumbnails [a, b, c], tapping b gives
               // 1. The gallery gets photoLinks with that index, so the two arrays are matched by
               // position; a link not found gives the array length.
               int index = 0;
               for (String str : member.photoThumbnailLinks) {
                   if (link.equals(str)) break;
                   index++;
               }
               intent.putExtra("index", index);
               startActivity(intent);
           }else {
               // Shown when MemberPermissions.canViewMember refuses the shown member.
               showMessageDialog("无法查看","请确认您的头像已经通过验证并且已经上传2张以上图片");

           }
        }
        if (item instanceof Integer) {
            sendPhotoRequest();
        }
    }

    /**
     * The add-photo entry is a drawable id placed first, and only while fewer than max_photo_count
     * thumbnails exist. If that limit were 6, two links would give [button, link1, link2] and six
     * links no button. Null links give just the button.
     */
    public List<Object> buildPhotoItems(Member member) {
        List<Object> result = new ArrayList<>();
        boolean addPhotoButton = member.photoThumbnailLinks == null ||
                member.photoThumbnailLinks.length < getResources().getInteger(R.integer.max_photo_count);
        if (addPhotoButton) {
            result.add(R.drawable.icon_add_photo);
        }
        if(member.photoThumbnailLinks != null) {
            Collections.addAll(result, member.photoThumbnailLinks);
        }
        return result;
    }

    public void bindSignature(View view, Member member) {
        String desc = member.signature;
        // Null, empty or whitespace-only signatures are replaced by a placeholder prompt; whatever
        // is shown is trimmed.
        if(TextUtils.isEmpty(desc) || desc.trim().length() <= 0){
            desc =  "“填写你今天的心情，内心感触或爱情宣言。”";
        }
        TextView descView = (TextView) view.findViewById(R.id.signature);
        descView.setText(desc.trim());
    }

    /**
     * Returning false leaves the long press unconsumed; subclasses can override it to handle
     * presses.
     */
    public boolean onPhotoLongPress(Object item) {
        return false;
    }

    /**
     * Any status other than 3 shows the second label and icon, so unknown values read as
     * unverified.
     */
    protected void bindVerification(View view, Member member) {
        View verifyContainer = view.findViewById(R.id.verification);
        verifyContainer.setVisibility(View.VISIBLE);

        CharSequence[] labels = new CharSequence[] { "已认证", "未认证" };
        // a verify status of 3 means passed
        setVerifyStatus(verifyContainer, R.id.id_status, member.idVerifyStatus == 3, labels,
                new int[] { R.drawable.information_id_enabled , R.drawable.information_id_disabled});
        setVerifyStatus(verifyContainer, R.id.car_status, member.carVerifyStatus == 3, labels,
                new int[] { R.drawable.information_car_enabled , R.drawable.information_car_disabled});
        setVerifyStatus(verifyContainer, R.id.education_status, member.qualificationVerifyStatus == 3, labels,
                new int[] { R.drawable.information_degree_enabled , R.drawable.information_degree_disabled});
        setVerifyStatus(verifyContainer, R.id.apartment_status, member.apartmentVerifyStatus == 3, labels,
                new int[] { R.drawable.information_house_enabled , R.drawable.information_house_disabled});
    }

    @Override
    public String getPageName() {
        return "Member Info";
    }

    /**
     * Clicks and long clicks go back to this fragment through listener classes that pass the
     * cell's view tag.
     */
    protected void bindPhotoGrid(View view, Member member) {
        GridView grid = (GridView) view.findViewById(R.id.album);
        grid.setOnItemClickListener(new PhotoClickListener(this));
        grid.setOnItemLongClickListener(new PhotoLongClickListener(this));
        grid.setAdapter(new MediaGridAdapter(buildPhotoItems(member)));
    }
    public void bindBasicInfo(View view, Member member) {
        setTextView(view, R.id.nick_name, member.nickName);
        if (isOwnProfile) {
            setTextView(view, R.id.real_name, member.realName);
        } else {
            // For other members this hides the row that contains real_name and the row right after
            // it in the same parent.
            View titleView = view.findViewById(R.id.real_name);
            View titleRow = (View) titleView.getParent();
            titleRow.setVisibility(View.GONE);
            ViewGroup p = (ViewGroup) titleRow.getParent();
            int index = p.indexOfChild(titleRow);
            View valueRow = p.getChildAt(index + 1);
            valueRow.setVisibility(View.GONE);
        }
        setTextView(view, R.id.serial_num, String.valueOf(member.serialNum));
        // For example, age 28 shows "28岁"; height and weight get their units the same way through
        // String.format.
        setTextView(view, R.id.age, member.age + "岁");
        setTextView(view, R.id.height, String.format("%d厘米", member.height));
        // A weight of 0 gives "0公斤", which setTextView blanks.
        setTextView(view, R.id.weight, String.format("%d公斤", member.weight));
        setTextView(view, R.id.university, member.universityName);
        Resources res = getResources();
        setTextView(view, R.id.qualification, SequenceUtils.pickItemWithFlag(res.getTextArray(R.array.qualifications), member.qualification, true));
        setTextView(view, R.id.salary, SequenceUtils.pickItemWithFlag(res.getTextArray(R.array.salary), member.salaryLevel, true));
        setTextView(view, R.id.apartment, SequenceUtils.pickItem(res.getTextArray(R.array.apartment), member.apartmentCondition));
        setTextView(view, R.id.car, SequenceUtils.pickItem(res.getTextArray(R.array.car), member.carCondition));
        setTextView(view, R.id.marriage_status, SequenceUtils.pickItemWithFlag(res.getTextArray(R.array.marriages), member.marriageStatus, true));
    }
    /**
     * Three addresses become text through CityUtils. The overseas section is shown only when
     * overseasExperience is positive; otherwise it is hidden.
     */
    protected void bindLocationAndWork(View view, Member member) {
        setTextView(view, R.id.residence, CityUtils.getLocationText(getActivity(), new AddressInfo(member.residentCountry, member.residentProvince, member.residentCity, member.residentZone)));
        setTextView(view, R.id.hukou, CityUtils.getLocationText(getActivity(), new AddressInfo(member.hukouCountry, member.hukouProvince, member.hukouCity, member.hukouZone)));
        setTextView(view, R.id.laojia, CityUtils.getLocationText(getActivity(), new AddressInfo(member.laojiaCountry, member.laojiaProvince, member.laojiaCity, member.laojiaZone)));
        Resources res = getResources();
        setTextView(view, R.id.profession, SequenceUtils.pickItem(res.getTextArray(R.array.professions), member.profession));
        setTextView(view, R.id.position, member.position);
        setTextView(view, R.id.company, member.companyName);
        setTextView(view, R.id.ethnic, SequenceUtils.pickItem(res.getTextArray(R.array.ethnics), member.ethnic));
        setTextView(view, R.id.zodiac, SequenceUtils.pickItemWithFlag(res.getTextArray(R.array.zodiac), member.zodiac, true));
        setTextView(view, R.id.animal, SequenceUtils.pickItemWithFlag(res.getTextArray(R.array.animals), member.animal, true));
        setTextView(view, R.id.blood_type, SequenceUtils.pickItem(res.getTextArray(R.array.blood_types), member.blood));
        setTextView(view, R.id.religion, SequenceUtils.pickItem(res.getTextArray(R.array.religions), member.religion));
        setTextView(view, R.id.overseas_experience, SequenceUtils.pickItem(res.getTextArray(R.array.overseas_experience), member.overseasExperience));
        if (member.overseasExperience > 0) {
            View oversea = view.findViewById(R.id.overseas);
            oversea.setVisibility(View.VISIBLE);
            String countryName = null;
            // Countries 19, 20 and 21 get fixed names; every other code is looked up through
            // LocationDao.
            switch(member.overseasCountry) {
                case 19:
                    countryName = "中国台湾";
                    break;
                case 20:
                    countryName = "中国香港";
                    break;
                case 21:
                    countryName = "中国澳门";
                    break;
                default:
                    LocationDao locDao = null;
                    if (getActivity() != null) {
                        locDao = new LocationDao(getActivity());
                        countryName = locDao.getCountryName(member.overseasCountry);
                    } else {
                        // Without an activity there is no LocationDao, and the method returns
                        // before filling country and years, which keep their previous text.
                        return;
                    }
                    break;
            }
            setTextView(view, R.id.overseas_country, countryName);
            setTextView(view, R.id.overseas_years, SequenceUtils.pickItem(res.getTextArray(R.array.number_range), member.overseasYears));
        } else {
            view.findViewById(R.id.overseas).setVisibility(View.GONE);
        }
    }

    public void bindPreferences(View view, Member member) {
        MemberPreference pref = member.userPreference;
        // A missing preference is replaced by a new MemberPreference so the reads below never hit
        // null.
        if(pref == null){
            pref = new MemberPreference();
        }
        setTextView(view, R.id.age_range, formatRange(pref.ageStart, pref.ageEnd, "岁"));
        setTextView(view, R.id.height_range, formatRange(pref.heightStart, pref.heightEnd, "cm"));
        Resources res = getResources();
        setTextView(view, R.id.qualification_range, SequenceUtils.pickItem(res.getTextArray(R.array.qualifications_range), pref.qualification));
        setTextView(view, R.id.salary_range, formatArrayRange(R.array.salary_range, res, pref.salaryLevelStart, pref.salaryLevelEnd));
        StringBuilder builder = new StringBuilder();
        // Without an activity the resident, id_verified and overseas_experience_range views are
        // left untouched.
        if (getActivity() != null) {
            LocationDao locDao = new LocationDao(getActivity());
            if (TextUtils.isEmpty(pref.resident)) {
                setTextView(view, R.id.resident, null);
            } else {
                // resident is a '|'-separated list of zone ids. For example, "100000|0|5" gives
                // the weiguo string, skips 0, then adds zone 5's name, each on its own line with a
                // trailing newline. A non-numeric part makes parseInt throw NumberFormatException,
                // which this method does not catch.
                String []areas = pref.resident.split("\\|");
                for (String area : areas) {
                    int zoneId = Integer.parseInt(area);
                    if (zoneId > 0) {
                        // Ids 100000 to 100002 map to fixed string resources instead of a database
                        // lookup.
                        if (zoneId == 100000) {
                            builder.append(getString(R.string.weiguo)).append("\n");
                        } else if (zoneId == 100001) {
                            builder.append(getString(R.string.qiuwuqi)).append("\n");
                        } else if (zoneId == 100002) {
                            builder.append(getString(R.string.dongyaluoshe)).append("\n");
                        } else {
                            String zoneName = locDao.getZoneName(zoneId);
                            builder.append(zoneName).append("\n");
                        }
                    }
                }
                setTextView(view, R.id.resident, builder.toString());
            }
            setTextView(view, R.id.id_verified, SequenceUtils.pickItem(res.getTextArray(R.array.yes_or_no), pref.idVerified));
            setTextView(view, R.id.overseas_experience_range, SequenceUtils.pickItem(res.getTextArray(R.array.yes_or_no), pref.overseasExperience));
        }
    }

    /**
     * Empty hook called last by showMember, after every other section is bound; subclasses can
     * fill extra views here.
     */
    public void bindOptional(View view, Member member) {
    }

    /** Subclasses that load on their own return false. */
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    /**
     * Package-private so the callback classes in this package can show and hide the loading
     * indicator.
     */
    void showProgress() {
        showLoading();
    }

    void hideProgress() {
        dismissLoading();
    }

    void showMessageDialog(String title, String message) {
        showDialog(title, message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            from = args.getString("member.from");
        }
        // Loading starts here, after onViewCreated has set refreshLayout, which the first load's
        // spinner and showMember both use.
        if(shouldLoadOnCreate()) {
            refreshLayout.setRefreshing(true);
            showProgress();
            loadMember();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_info_fragment,container,false);
        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onRefresh() {
        // A swipe reloads through the same path as the first load; showMember later stops the
        // spinner.
        showProgress();
        loadMember();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view stays hidden until showMember has a member to bind.
        view.setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.containerLayout);
        SwipeRefreshHelper.setup(refreshLayout, this);
    }
}
