/*
 * Lets the session member edit three location fields (resident, hukou, laojia), work details,
 * personal attributes and overseas experience. After onViewCreated sets the spinner adapters, the
 * base class runs fillViews, which copies the member into the widgets, and then initListeners,
 * which tags each location view with an AddressInfo and attaches click listeners. A pick from the
 * location popup comes back through updateLocationField, which replaces that tag. collectData
 * reads the tags and spinner positions into the base-class Data. saveSection copies that Data into
 * the member, then either starts a city fetch behind a progress dialog or records the update time
 * and finishes the activity.
 */
package com.quavario.hongniang.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.model.Member;

import java.util.List;

import unnamed.AddressPopupWindow;
import unnamed.UserDetailSpinnerListener;
import unnamed.UserDetailTagClickListener;
import unnamed.LocationLoadCallback;
import unnamed.LocationLoadTask;
import unnamed.FilterSaveCallback;
import unnamed.AddressInfo;
import unnamed.CityUtils;
import unnamed.AppConfig;
import unnamed.CityService;
import unnamed.UserSession;
import unnamed.BaseActivity;
import unnamed.BaseDialogActivity;
import unnamed.LocationRepository;

/**
 * Edits the location, work and personal detail fields of the session member. fillViews fills
 * the widgets from the member, collectData reads them back into a Data object, and saveSection
 * writes that Data into the member.
 */
public class UpdateUserDetailSection extends UpdateUserSectionBaseFragment {
    /**
     * Each location view's tag, not its displayed text, holds the AddressInfo that collectData
     * reads.
     */
    private TextView residentView;
    private View rootView;
    private ViewGroup container;
    /**
     * Region type codes that tell bindLocationField, updateLocationField and the listener objects
     * which of the three location views is meant.
     */
    private final int REGION_RESIDENT = 1;
    private final int REGION_HUKOU = 2;
    private final int REGION_LAOJIA = 3;
    private TextView hukouView;
    private TextView laojiaView;
    private TextView companyView;
    private Spinner professionSpinner;
    private EditText positionEdit;
    private Spinner ethnicSpinner;
    private Spinner bloodSpinner;
    private Spinner religionSpinner;
    private Spinner overseasSpinner;
    private Spinner overseasCountrySpinner;
    private Spinner overseasYearsSpinner;
    private Switch hideCompanySwitch;

    /**
     * Region type set by the most recent bindLocationField call; each of the three calls in
     * initListeners overwrites it.
     */
    private int regionType;

    /**
     * AddressInfo built by the most recent bindLocationField call; it is public, so it can be read
     * from outside this class.
     */
    public AddressInfo currentRegion;
    private AddressPopupWindow locationPicker;
    /**
     * These key strings are reached only through the static getters and setters at the end of the
     * class; no method of this class reads them.
     */
    private String residentKey;
    private String hukouKey;
    private String laojiaKey;
    private String overseasKey;
    private Spinner zodiacSpinner;
    private Spinner animalSpinner;
    /**
     * Starts true and is read and written only through isInitialFill and setInitialFill.
     */
    private boolean initialFill = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept so showLocationPicker can use it as the popup's parent and anchor.
        this.container = container;
        // Inflated with attachToRoot false; the fragment framework adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_detail_update_user, container, false);

        residentView = (TextView) rootView.findViewById(R.id.detail_resident_edit);
        hukouView = (TextView) rootView.findViewById(R.id.detail_hukou_edit);
        laojiaView = (TextView) rootView.findViewById(R.id.detail_laojia_edit);

        professionSpinner = (Spinner) rootView.findViewById(R.id.detail_profession_spinner);
        positionEdit = (EditText) rootView.findViewById(R.id.detail_position_edit);
        companyView = (TextView) rootView.findViewById(R.id.detail_company_view);

        ethnicSpinner = (Spinner) rootView.findViewById(R.id.detail_ethnic_spinner);

        bloodSpinner = (Spinner) rootView.findViewById(R.id.detail_blood_spinner);

        religionSpinner = (Spinner) rootView.findViewById(R.id.detail_religion_spinner);

        overseasSpinner = (Spinner) rootView.findViewById(R.id.detail_overseas_spinner);

        // The overseas country spinner gets no adapter here; updateOverseasVisibility builds it
        // when the rows are first shown.
        overseasCountrySpinner = (Spinner) rootView.findViewById(R.id.detail_overseas_country_spinner);
        overseasYearsSpinner = (Spinner) rootView.findViewById(R.id.detail_overseas_years_spinner);

        zodiacSpinner = (Spinner) rootView.findViewById(R.id.detail_zodiac_spinner);
        animalSpinner = (Spinner) rootView.findViewById(R.id.detail_animal_spinner);

        hideCompanySwitch = (Switch) rootView.findViewById(R.id.detail_hide_company);


        return rootView;
    }

    /**
     * Adapters are set here, before onActivityCreated calls fillViews. setSpinnerValue clamps
     * against the adapter's count, so the adapter has to exist first. The overseas country adapter
     * is built later, in updateOverseasVisibility.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();

        professionSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.profession, R.layout.spinner_item));

        ethnicSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.ethnic, R.layout.spinner_item));
        bloodSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.blood, R.layout.spinner_item));
        religionSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.religion, R.layout.spinner_item));


        overseasSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.overseas_exp_type, R.layout.spinner_item));
        overseasYearsSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.overseas_years, R.layout.spinner_item));

        zodiacSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.zodiac, R.layout.spinner_item));
        animalSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.animal, R.layout.spinner_item));
    }

    @Override
    public void saveSection(Object data_, String key, BaseActivity activity) {
        // Writes into the member returned by UserSession.getMember.
        Member member = UserSession.getMember();
        // The argument is cast to the base-class Data, which is the type collectData builds.
        UpdateUserSectionBaseFragment.Data data = (UpdateUserSectionBaseFragment.Data) data_;

        // The branches at the end may overwrite the resident country, province and zone set here,
        // and they are the only place residentCity is set.
        member.residentCountry = data.residentCountry;
        member.residentProvince = data.residentProvince;
        member.residentZone = data.residentZone;

        member.hukouCountry = data.hukouCountry;
        member.hukouProvince = data.hukouProvince;
        member.hukouCity = data.hukouCity;
        member.hukouZone = data.hukouZone;

        member.laojiaCountry = data.laojiaCountry;
        member.laojiaProvince = data.laojiaProvince;
        member.laojiaCity = data.laojiaCity;
        member.laojiaZone = data.laojiaZone;

        member.profession = data.profession;
        member.position = data.position;
        // A null, empty or whitespace-only company name is stored as an empty string; e.g. "  "
        // becomes "", while any other text is stored as it came from collectData, which has
        // already trimmed it.
        member.companyName = data.companyName != null && data.companyName.trim().length() != 0 ? data.companyName : "";

        member.ethnic = data.ethnic;
        member.blood = data.blood;
        member.religion = data.religion;

        member.overseasExperience = data.overseasExperience;
        member.overseasCountry = data.overseasCountry;
        member.overseasYears = data.overseasYears;

        member.zodiac = data.zodiac;
        member.animal = data.animal;

        member.hideCompany = data.hideCompany;

        // The city fetch path runs only for a non-zero city that differs from both residentCity
        // and currentCityId; e.g. with both at 10, a new city of 12 takes this branch, while 0 or
        // 10 fall through to the checks below. This branch does not call finish itself; the
        // activity and key go to FilterSaveCallback instead.
        if (data.residentCity != member.residentCity && member.currentCityId != data.residentCity && data.residentCity != 0) {
            if (member.currentCityId != data.residentCity) {
                member.currentCityId = data.residentCity;
                member.residentCity = data.residentCity;
                // Resets a stored setting whose key is the user's memberId followed by
                // "filter_resident".
                AppConfig.saveString(getActivity(), UserSession.getUser().memberId + "filter_resident", "");
            }
            ((BaseDialogActivity) activity).showProgressDialog();
            // Requests the city for the new currentCityId. FilterSaveCallback, given this
            // fragment, the activity and key, handles the result.
            CityService.fetchCity(getActivity(), member.currentCityId, new FilterSaveCallback(this, activity, key));
        } else if (data.residentCountry == 50 && data.residentProvince >= 32 && data.residentProvince <= 34) {
            // Country 50, provinces 32-34: keep the city, drop the zone
            member.residentCountry = data.residentCountry;
            member.residentProvince = data.residentProvince;
            member.residentCity = data.residentCity;
            member.residentZone = 0;
            // Records the update time under the section key before the edit screen is closed.
            UserSession.setLastUpdateTime(key);
            activity.finish();
        } else if (data.residentCountry >= 1 && data.residentCountry <= 18) {
            // Countries 1-18: only the country is kept
            member.residentCountry = data.residentCountry;
            member.residentProvince = 0;
            member.residentCity = 0;
            member.residentZone = 0;
            UserSession.setLastUpdateTime(key);
            activity.finish();
        } else {
            // Any other address is stored exactly as picked, including the case where the city is
            // unchanged or 0.
            member.residentCountry = data.residentCountry;
            member.residentProvince = data.residentProvince;
            member.residentCity = data.residentCity;
            member.residentZone = data.residentZone;
            UserSession.setLastUpdateTime(key);
            activity.finish();
        }
    }

    @Override
    protected void fillViews() {
        // Runs from onActivityCreated, after onViewCreated has set the adapters that
        // setSpinnerValue clamps against.
        super.fillViews();
        Member member = UserSession.getMember();

        // The labels come from the member rather than from the view tags, because the tags are set
        // afterwards by initListeners.
        residentView.setText(CityUtils.getLocationText(getActivity(),
                new AddressInfo(member.residentCountry,
                        member.residentProvince,
                        member.residentCity,
                        member.residentZone)
        ));

        hukouView.setText(CityUtils.getLocationText(getActivity(),
                new AddressInfo(member.hukouCountry,
                        member.hukouProvince,
                        member.hukouCity,
                        member.hukouZone)
        ));

        laojiaView.setText(CityUtils.getLocationText(getActivity(),
                new AddressInfo(member.laojiaCountry,
                        member.laojiaProvince,
                        member.laojiaCity,
                        member.laojiaZone)
        ));

        this.setSpinnerValue(professionSpinner, member.profession);
        positionEdit.setText(member.position);
        companyView.setText(member.companyName);

        this.setSpinnerValue(ethnicSpinner, member.ethnic);
        this.setSpinnerValue(bloodSpinner, member.blood);
        this.setSpinnerValue(religionSpinner, member.religion);

        // The overseas spinner is set, and updateOverseasVisibility builds the country adapter,
        // before the country lookup below reads that adapter.
        this.setSpinnerValue(overseasSpinner, member.overseasExperience);
        updateOverseasVisibility(member.overseasExperience);
        // The switch is inverted: checked means the company is shown, so hideCompany true leaves
        // it unchecked.
        hideCompanySwitch.setChecked(!member.hideCompany);

        // The overseas country is stored as a LocationNode id, not a list position, so the adapter
        // is scanned for that id. If no item matches, the current selection is left unchanged.
        if (member.overseasExperience > 0) {
            SpinnerAdapter adapter = overseasCountrySpinner.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (((LocationNode) adapter.getItem(i)).id == member.overseasCountry) {
                    this.setSpinnerValue(overseasCountrySpinner, i);
                    break;
                }
            }
            this.setSpinnerValue(overseasYearsSpinner, member.overseasYears);
        }

        // Zodiac and animal are stored one above the list position; e.g. a stored 3 selects
        // position 2, and collectData adds the 1 back.
        this.setSpinnerValueOffset(zodiacSpinner, member.zodiac, true);
        this.setSpinnerValueOffset(animalSpinner, member.animal, true);
    }

    @Override
    public int validate() {
        // The checks run in order and stop at the first failure, which shows one message dialog
        // and returns STATUS_INVALID. The position text must be at least two characters after
        // trimming.
        if (positionEdit.getText().toString().trim().length() < 2) {
            showDialog(null, "职位描述必须大于两个字");
            return STATUS_INVALID;
        }
        // Position 0 counts as no selection: for profession always, and for the overseas country
        // and years only when the overseas spinner is past 0.
        if (professionSpinner.getSelectedItemPosition() <= 0) {
            showDialog(null, "请选择您的工作行业");
            return STATUS_INVALID;
        }
        if (overseasSpinner.getSelectedItemPosition() > 0) {
            if (overseasCountrySpinner.getSelectedItemPosition() <= 0) {
                showDialog(null, "请输入海外国家");
                return STATUS_INVALID;
            }
            if (overseasYearsSpinner.getSelectedItemPosition() <= 0) {
                showDialog(null, "请输入海外年限");
                return STATUS_INVALID;
            }
        }
        // Every check passed, so the result comes from the base validate, which returns STATUS_OK.
        return super.validate();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Each call tags the view with the member's stored address and gives its click listener
        // that view's region type.
        bindLocationField(residentView, this.REGION_RESIDENT);
        bindLocationField(this.hukouView, this.REGION_HUKOU);
        bindLocationField(this.laojiaView, this.REGION_LAOJIA);
        // Changes to the overseas type are handled by a UserDetailSpinnerListener that holds this
        // fragment.
        overseasSpinner.setOnItemSelectedListener(new UserDetailSpinnerListener(this));
    }

    @Override
    public Object collectData() {
        UpdateUserSectionBaseFragment.Data data = new UpdateUserSectionBaseFragment.Data();

        // A view without a tag leaves those Data fields as the Data constructor set them: the
        // member's values when logged in, 0 otherwise.
        AddressInfo address = (AddressInfo) residentView.getTag();
        if (address != null) {
            data.residentCountry = address.countryId;
            data.residentProvince = address.provinceId;
            data.residentCity = address.cityId;
            data.residentZone = address.zoneId;
        }
        address = (AddressInfo) hukouView.getTag();
        if (address != null) {
            data.hukouCountry = address.countryId;
            data.hukouProvince = address.provinceId;
            data.hukouCity = address.cityId;
            data.hukouZone = address.zoneId;
        }
        address = (AddressInfo) laojiaView.getTag();
        if (address != null) {
            data.laojiaCountry = address.countryId;
            data.laojiaProvince = address.provinceId;
            data.laojiaCity = address.cityId;
            data.laojiaZone = address.zoneId;
        }

        data.profession = getSpinnerValue(professionSpinner);
        // The position text is stored trimmed, matching the trimmed length that validate checks.
        data.position = positionEdit.getText().toString().trim();
        data.companyName = companyView.getText().toString().trim();


        data.ethnic = getSpinnerValue(ethnicSpinner);
        data.blood = getSpinnerValue(bloodSpinner);
        data.religion = getSpinnerValue(religionSpinner);

        data.overseasExperience = getSpinnerValue(overseasSpinner);
        // Country and years are read only when overseas experience is past 0 and are zeroed
        // otherwise. The country is the id of the selected LocationNode, not its position.
        if (data.overseasExperience > 0) {
            data.overseasCountry = ((LocationNode) overseasCountrySpinner.getSelectedItem()).id;
            data.overseasYears = getSpinnerValue(overseasYearsSpinner);
        } else {
            data.overseasCountry = 0;
            data.overseasYears = 0;
        }

        data.zodiac = getSpinnerValueOffset(zodiacSpinner, true);
        data.animal = getSpinnerValueOffset(animalSpinner, true);
        // Inverted again, so a checked switch saves hideCompany as false.
        data.hideCompany = !hideCompanySwitch.isChecked();

        return data;
    }

    /**
     * Shows or hides the rows holding the overseas country and years spinners, and builds the
     * country adapter the first time the rows are shown.
     */
    private void updateOverseasVisibility(int inpOverseasExperienceValue) {
        if (inpOverseasExperienceValue > 0) {
            this.setParentVisibility(overseasCountrySpinner, true);
            this.setParentVisibility(overseasYearsSpinner, true);
            // The adapter is built only once; later calls keep the existing adapter and its
            // selection.
            if (overseasCountrySpinner.getAdapter() == null) {
                // Blank first entry stands for "not selected"; the last entry is dropped
                List<LocationNode> countries = new LocationRepository(getActivity()).listCountries();
                countries.add(0, new LocationNode());
                countries.remove(countries.size() - 1);
                overseasCountrySpinner.setAdapter(new ArrayAdapter<LocationNode>(getActivity(),
                        R.layout.spinner_item,
                        countries));
            }
        } else {
            this.setParentVisibility(overseasCountrySpinner, false);
            this.setParentVisibility(overseasYearsSpinner, false);
        }
    }

    /**
     * Changes the spinner's parent rather than the spinner, so anything else in that row hides
     * with it. GONE also gives up the row's layout space.
     */
    private void setParentVisibility(View spinner, boolean visible) {
        ((View) spinner.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when there is no session member, which leaves the view with no tag and no click
     * listener.
     */
    private void bindLocationField(TextView view, int locationTypeId) {
        Member member = UserSession.getMember();
        if (member != null) {
            switch (locationTypeId) {
                case REGION_RESIDENT:
                    regionType = REGION_RESIDENT;
                    currentRegion = new AddressInfo(member.residentCountry, member.residentProvince, member.residentCity, member.residentZone);
                    break;
                case REGION_HUKOU:
                    regionType = REGION_HUKOU;
                    currentRegion = new AddressInfo(member.hukouCountry, member.hukouProvince, member.hukouCity, member.hukouZone);
                    break;
                case REGION_LAOJIA:
                    regionType = REGION_LAOJIA;
                    currentRegion = new AddressInfo(member.laojiaCountry, member.laojiaProvince, member.laojiaCity, member.laojiaZone);
                    break;
            }
            // The tag starts as the member's stored address, so a field the user never edits saves
            // its old value.
            view.setTag(currentRegion);
            view.setOnClickListener(new UserDetailTagClickListener(this, regionType));
        }
    }

    /**
     * Called after a pick. The view whose tag is replaced is chosen by inRegionType, while the
     * text goes to inLocationView as passed in.
     */
    private void updateLocationField(AddressInfo inCurrentRegion, int inRegionType, TextView inLocationView) {
        switch (inRegionType) {
            case REGION_RESIDENT:
                residentView.setTag(inCurrentRegion);
                break;
            case REGION_HUKOU:
                hukouView.setTag(inCurrentRegion);
                break;
            case REGION_LAOJIA:
                laojiaView.setTag(inCurrentRegion);
                break;
        }
        String text = CityUtils.getLocationText(getActivity(), inCurrentRegion);
        inLocationView.setText(text);
    }

    /**
     * Each call creates a new popup, which replaces the locationPicker returned by getPopup, and
     * centers it over container. It then starts a LocationLoadTask on a new background thread.
     */
    private void showLocationPicker(View inView, AddressInfo inCurrentRegion, int inRegionType) {
        locationPicker = new AddressPopupWindow(inCurrentRegion, getActivity(), container, new LocationLoadCallback(this, inRegionType, inView));
        locationPicker.showAtLocation(container, Gravity.CENTER, 0, 0);
        LocationLoadTask task = new LocationLoadTask(this);
        new Thread(task).start();
    }

    public static class Data {
        public int animal;
        public int blood;
        public String companyName;
        public int ethnic;
        public int hukouCity;
        public int hukouCountry;
        public int hukouProvince;
        public int hukouZone;
        public int laojiaCity;
        public int laojiaCountry;
        public int laojiaProvince;
        public int laojiaZone;
        public int overseasCountry;
        public int overseasExperience;
        public int overseasYears;
        public int profession;
        public int religion;
        public int residentCity;
        public int residentCountry;
        public int residentProvince;
        public int residentZone;
        public int zodiac;
    }

    /**
     * Static accessors give outside code, handed a fragment instance, access to its private
     * fields. Each setter returns the value it stored.
     */
    public static String getHukouKey(UpdateUserDetailSection fragment) {
        return fragment.hukouKey;
    }

    public static String getLaojiaKey(UpdateUserDetailSection fragment) {
        return fragment.laojiaKey;
    }

    public static String getOverseasKey(UpdateUserDetailSection fragment) {
        return fragment.overseasKey;
    }

    public static String getResidentKey(UpdateUserDetailSection fragment) {
        return fragment.residentKey;
    }

    public static boolean isInitialFill(UpdateUserDetailSection fragment) {
        return fragment.initialFill;
    }

    public static String setHukouKey(UpdateUserDetailSection fragment, String value) {
        fragment.hukouKey = value;
        return value;
    }

    public static boolean setInitialFill(UpdateUserDetailSection fragment, boolean value) {
        fragment.initialFill = value;
        return value;
    }

    public static String setLaojiaKey(UpdateUserDetailSection fragment, String value) {
        fragment.laojiaKey = value;
        return value;
    }

    public static String setOverseasKey(UpdateUserDetailSection fragment, String value) {
        fragment.overseasKey = value;
        return value;
    }

    public static String setResidentKey(UpdateUserDetailSection fragment, String value) {
        fragment.residentKey = value;
        return value;
    }

    public static AddressPopupWindow getPopup(UpdateUserDetailSection fragment) {
        return fragment.locationPicker;
    }

    /**
     * Static wrappers let outside code call the private helpers on a given fragment instance.
     */
    public static void applyOverseasVisibility(UpdateUserDetailSection fragment, int overseasExperience) {
        fragment.updateOverseasVisibility(overseasExperience);
    }

    public static void applyLocationField(UpdateUserDetailSection fragment, AddressInfo region, int regionType, TextView view) {
        fragment.updateLocationField(region, regionType, view);
    }

    public static void applyLocationPicker(UpdateUserDetailSection fragment, View view, AddressInfo region, int regionType) {
        fragment.showLocationPicker(view, region, regionType);
    }
}
