/*
 * Runs the profile completion screen. onCreateView seeds five option slots, onViewCreated gathers
 * the field views into ProfileViews and starts loading the city list, and onActivityCreated
 * attaches the click handlers. Option fields round-trip through SimpleListViewActivity and
 * onActivityResult, which store the shown text and a numeric tag. Region, birthday and avatar
 * fields are set by their own pickers. submitInfo validates the fields, turns the tags into a
 * MemberBasicInformation and posts it. SubmitInfoCallback then either goes home or uploads the
 * avatar through cropImage.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.HomeActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.SimpleListViewActivity;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberBasicInformation;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileEditFragment extends ImagePickerFragment {

    /**
     * The region the picker opens on. It is set by loadDefaultRegion or copied from the residence
     * field's tag when the field is tapped.
     */
    AddressInfo selectedRegion;

    /**
     * Prevents a second region popup. SelectionClickListener clears it before opening one, and
     * DelayResetRunnable sets it again on another thread a second later.
     */
    boolean ready = true;

    // 为了在选择指示器时记录下原来选择的项
    private List<Integer> optionIndexes = new ArrayList<Integer>(5);

    /**
     * The most recent region popup. RegionSelectedCallback reads the picked ids from it.
     */
    AddressPopupWindow regionPicker;

    /**
     * Parent view passed to onCreateView, used as the anchor for the region popup.
     */
    private ViewGroup container;

    private int counter = 0;

    // 待修改信息
    ProfileViews views;

    /**
     * Copies the submitted fields into a new Member for the session. Mobile number and birthday
     * are not copied.
     */
    Member toMember(MemberBasicInformation info) {
        Member member = new Member();
        member.nickName = info.nickName;
        member.gender = info.gender;
        member.height = info.height;
        member.qualification = info.qualification;
        member.profession = info.profession;
        member.salaryLevel = info.salaryLevel;
        member.residentCountry = info.residentCountry;
        member.residentProvince = info.residentProvince;
        member.residentCity = info.residentCity;
        member.residentZone = info.residentZone;

        member.hukouCountry = info.hukouCountry;
        member.hukouProvince = info.hukouProvince;
        member.hukouCity = info.hukouCity;
        member.hukouZone = info.hukouZone;
        return member;
    }

    /**
     * Preselects the row last picked for this type, or -1 before any pick. type must be 0 to 4 or
     * get throws. The result returns to onActivityResult under request code 99.
     */
    void openOptionPicker(int type) {
        Intent intent = new Intent(getActivity(), SimpleListViewActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("DEFAULT_INDEX", optionIndexes.get(type));
        startActivityForResult(intent, 99);
    }

    /**
     * Called once the city list has loaded. It puts the default region into the field's tag and
     * text, and makes taps open the region picker.
     */
    void setupRegionField(TextView field) {
        loadDefaultRegion();
        field.setTag(selectedRegion);
        field.setText(CityUtils.getLocationText(getActivity(), selectedRegion));
        field.setOnClickListener(new SelectionClickListener(this, field));
    }

    private void bindOptionField(TextView field, int type) {
        field.setOnClickListener(new OptionClickListener(this, type));
    }

    /**
     * Each call builds a new popup centred on the container. The picked region is written back
     * into field by RegionSelectedCallback.
     */
    void showRegionPicker(TextView field, AddressInfo region) {
        regionPicker = new AddressPopupWindow(region, getActivity(), container,
                new RegionSelectedCallback(this, field));
        regionPicker.showAtLocation(container, Gravity.CENTER, 0, 0);
        // 为了防止连续点击两次弹出两个相同的PopupWindow部件,所以使用以下逻辑：
        // 在打开一个PopupWindow之后，一秒钟之内不能再次接受点击事件。
        new Thread(new DelayResetRunnable(this)).start();
    }

    private void setFieldValue(TextView view, String value, int tag) {
        view.setText(value);
        // The int is stored as an Integer tag, which validateInput casts back and submitInfo
        // parses.
        view.setTag(tag);
    }

    /**
     * Returns true when the trimmed text is empty, after showing message and focusing the field,
     * so callers can chain checks with ||.
     */
    private boolean validateField(TextView field, String message) {
        if (showErrorIf(TextUtils.isEmpty(field.getText().toString().trim()), message)) {
            field.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Returns condition unchanged, so a chain of checks stops at the first failure and only that
     * message is shown.
     */
    private boolean showErrorIf(boolean condition, String message) {
        if (condition) {
            showDialog(null, message);
        }
        return condition;
    }

    /**
     * Previews a picked image. It compresses the image, shows the result in the avatar view and
     * stores its file Uri as the avatar tag. That tag marks the avatar as set and is what gets
     * uploaded after submission.
     */
    @Override
    public void onImageReady(Uri uri) {
        try {
            super.onImageReady(uri);
            if (uri == null) {
                showDialog("图片选取失败", "图片选取失败！请稍后重试或者用拍摄照片功能！");
            } else {
                File finalFile = ImageUtils.compressImage(uri, getActivity());
                if (finalFile != null && finalFile.exists()) {
                    try {
                        Picasso.with(getActivity()).load(finalFile).fit().into(
                                (ImageView) getView().findViewById(R.id.profile_avatar));
                    } catch (OutOfMemoryError e) {
                    }
                    // The tag is set even if the preview ran out of memory, so the image can still
                    // be uploaded.
                    views.avatarView.setTag(Uri.fromFile(finalFile));
                } else {
                    showDialog("图片选取失败", "图片选取失败！请稍后重试或者用拍摄照片功能！");
                }
            }
        } catch (Exception e) {
            showDialog("图片选取失败", "图片选取失败出异常了！建议您重启手机并重新下载APP再安装。");
        }
    }

    /**
     * Compresses the image at uri and uploads it as the profile photo. AvatarUploadCallback
     * dismisses the loading indicator and decides where to go next.
     */
    void cropImage(Uri uri) {
        showLoading();
        File finalFile = ImageUtils.compressImage(uri, getActivity());
        if (finalFile != null && finalFile.exists()) {
            ApiRequestHelper.uploadFile(getActivity(), finalFile,
                    R.string.api_member_headphoto_submission)
                    .setCallback(new AvatarUploadCallback(this));
        } else {
            showDialog("图片选取失败", "图片选取失败！请稍后重试或者用拍摄照片功能！");
        }
    }

    /**
     * Needs views, which onViewCreated fills before onActivityCreated calls this.
     */
    private void bindListeners() {
        views.avatarView.setOnClickListener(new AvatarClickListener2(this));
        watchTextChanges(views.nicknameView);
        // These type numbers must match the cases in onActivityResult.
        bindOptionField(views.genderView, 0);
        bindOptionField(views.heightView, 1);
        bindOptionField(views.professionView, 4);
        bindOptionField(views.qualificationView, 2);
        bindOptionField(views.salaryView, 3);
        views.birthdayView.setOnClickListener(new BirthdayClickListener(this));
        getView().findViewById(R.id.submit).setOnClickListener(new SubmitClickListener2(this));
    }

    // default region: the located city if known, else the configured default city
    final void loadDefaultRegion() {
        // The default city id string must parse as an int, or this throws.
        int cityId = Integer.parseInt(getActivity().getString(R.string.default_city_id));
        // A located city id above 0 replaces the configured default.
        if (CityService.getGpsCityId() > 0) {
            cityId = CityService.getGpsCityId();
        }
        // City id 0 gives a region with country 50 and nothing below it. A negative id leaves
        // selectedRegion unchanged.
        if (cityId == 0) {
            selectedRegion = new AddressInfo(50, 0, 0, 0);
        } else if (cityId > 0) {
            // Province and zone are looked up by city id in the local location data.
            LocationDao dao = new LocationDao(getActivity());
            int province = dao.getProvinceId(new String[] {
                    String.valueOf(cityId)
            });
            int zone = dao.getZoneId(new String[] {
                    String.valueOf(cityId)
            });
            selectedRegion = new AddressInfo(50, province, cityId, zone);
        }
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure: nickname, residence,
     * avatar, profession, height, birthday, gender, qualification, salary. Returns true only if
     * every check passes.
     */
    private boolean validateInput() {
        // A nickname made only of emoji counts as empty, and the field is cleared.
        if (TextUtils.isEmpty(TextHelper.replaceEmoji(views.nicknameView.getText().toString(), ""))) {
            showErrorIf(true, "请输入昵称");
            views.nicknameView.setText("");
            return false;
        }
        if (TextHelper.isEmpty(views.residenceView.getText().toString().trim())) {
            showErrorIf(true, "请输入居住地");
            views.residenceView.setText("");
            return false;
        }
        // Height and gender count as unset when their tag is missing or -1.
        return !(
                showErrorIf(views.avatarView.getTag() == null, "头像未设置")
                        || validateField(views.professionView, "请输入行业")
                        || showErrorIf(
                                views.heightView.getTag() == null
                                        || (Integer) views.heightView.getTag() == -1, "请输入身高")
                        || showErrorIf(views.birthdayView.getTag() == null, "请输入生日")
                        || showErrorIf(
                                views.genderView.getTag() == null
                                        || (Integer) views.genderView.getTag() == -1, "请输入性别")
                        || validateField(views.qualificationView, "请输入学历") || validateField(
                        views.salaryView, "请输入工资"));
    }

    private void watchTextChanges(TextView textView) {
        textView.addTextChangedListener(new FieldTextWatcher(this, textView));

    }

    void submitInfo() {
        if (!validateInput()) {
            return;
        } else if (!ApiRequestHelper.isNetworkAvailable(getActivity())) {
            showDialog(null, getString(R.string.toast_no_network));
        } else {
            final MemberBasicInformation info = new MemberBasicInformation();
            // The mobile number comes from the "phone" argument, or is empty when there are no
            // arguments.
            if (getArguments() != null)
                info.mobileNum = getArguments().getString("phone");
            else
                info.mobileNum = "";
            info.nickName = TextHelper.replaceEmoji(views.nicknameView.getText().toString(), "");
            // A gender tag of 0 means M. Any other value means F.
            if (Integer.parseInt(views.genderView.getTag().toString()) == 0)
                info.gender = "M";
            else
                info.gender = "F";
            info.birthday = views.birthdayView.getTag().toString();
            // The height tag holds the centimetre value set in onActivityResult. Removing the unit
            // leaves a plain number unchanged.
            info.height =
                    Integer.parseInt(views.heightView.getTag().toString().replace(
                            "厘米", ""));
            info.qualification = Integer.parseInt(views.qualificationView.getTag().toString());

            // The profession tag is the picked row plus 2, so subtracting 1 sends row + 1. For
            // example, row 3 is tagged 5 and sent as 4. A tag of 0 is sent as 0.
            int professionNumber = Integer.parseInt(views.professionView.getTag().toString());
            if (professionNumber == 0)
                info.profession = 0;
            else
                info.profession = (professionNumber - 1);

            info.salaryLevel = Integer.parseInt(views.salaryView.getTag().toString());

            // Without a region tag, the resident fields of info keep their initial values.
            AddressInfo region = (AddressInfo) views.residenceView.getTag();
            if (region != null) {
                info.residentCountry = region.countryId;
                info.residentProvince = region.provinceId;
                info.residentCity = region.cityId;
                info.residentZone = region.zoneId;
            }

            final Request request =
                    Request.newInstance(getActivity(), info);
            try {
                request.cityCode = info.residentCity;
            } catch (Exception e) {
            }
            showLoading();
            // Marks the user info as not synced before the request goes out.
            PrefsCache.saveString(getActivity(), "isSyncUserInfo", "NO");
            // Posts the request as JSON. SubmitInfoCallback handles the reply.
            Ion.with(getActivity())
                    .load(getString(R.string.api_modify_userbasicinfo_url))
                    .setJsonPojoBody(request)
                    .as(com.quavario.hongniang.model.Response.class)
                    .setCallback(new SubmitInfoCallback(this, info));
        }
    }

    /**
     * Finishes the host activity after starting HomeActivity, so going back does not return to
     * this screen.
     */
    void goToHome() {
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
    }

    /**
     * Handles picks from SimpleListViewActivity, which arrive with request 99 and result 100. It
     * records the returned row in optionIndexes and writes the text and a numeric tag into the
     * matching field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 取得回调结果
        if (requestCode == 99
                && resultCode == 100 && data != null) {
            int type = data.getIntExtra("TYPE", -1);
            String selectedContent = data.getStringExtra("CONTENT");
            int height = 0;
            // The height text ends in a two-character unit, which is cut before parsing, so
            // "170厘米" gives 170.
            if (!TextHelper.isEmpty(selectedContent.trim()) && type == 1) {
                height =
                        Integer.parseInt(selectedContent
                                .substring(0, selectedContent.length() - 2));
            }
            // A result without a TYPE extra is ignored.
            if (type == -1) {
                return;
            }
            int index = data.getIntExtra("DEFAULT_INDEX", -1);

            // The returned row becomes the preselected row the next time this list opens.
            optionIndexes.set(type, index);

            // 修改[行业]的保存数据,因为索引和下拉列表选项,相差1
            if (type == 4) {
                // Profession is tagged two higher: row 3 is tagged as 5. The saved slot keeps the
                // picked row, which is what DEFAULT_INDEX sends next time.
                index += 1;
            }
            switch (type) {
                case 0:
                    // The gender tag is the row itself, so row 0 is tagged 0 and submitted as M.
                    setFieldValue(views.genderView, selectedContent, optionIndexes.get(type));
                    break;
                case 1:
                    setFieldValue(views.heightView, selectedContent, height);
                    break;
                case 2:
                    // Qualification and salary are tagged one above the picked row, so row 0 is
                    // sent as 1.
                    setFieldValue(views.qualificationView, selectedContent,
                            optionIndexes.get(type) + 1);
                    break;
                case 3:
                    setFieldValue(views.salaryView, selectedContent, optionIndexes.get(type) + 1);
                    break;
                case 4:
                    setFieldValue(views.professionView, selectedContent,
                            index + 1);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is kept as the popup anchor. The five -1 entries give each option type a
        // slot before any pick.
        this.container = container;
        // 初始化索引信息
        for (int i = 0; i < 5; i++) {
            optionIndexes.add(-1);
        }
        return inflater.inflate(R.layout.fragment_profile_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills views with the field views. The residence field is set only after the city list
        // loads and ResidenceInitListener runs.
        super.onViewCreated(view, savedInstanceState);
        views = new ProfileViews();
        views.avatarView = (ImageView) view.findViewById(R.id.profile_avatar);
        views.nicknameView = (TextView) view.findViewById(R.id.nickname);
        views.genderView = (TextView) view.findViewById(R.id.gender);
        views.birthdayView = (TextView) view.findViewById(R.id.birthday);
        views.heightView = (TextView) view.findViewById(R.id.height);
        views.residenceView = (TextView) view.findViewById(R.id.residence);
        views.qualificationView = (TextView) view.findViewById(R.id.qualification);
        views.professionView = (TextView) view.findViewById(R.id.profession);
        views.salaryView = (TextView) view.findViewById(R.id.salary);

        CityService.fetchCityList(getActivity(), new ResidenceInitListener(this));
    }
}
