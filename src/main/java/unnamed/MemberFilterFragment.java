/*
 * Screen for editing member search filters: onCreateView finds the views and builds the resident
 * choice lists, and onViewCreated either fills spinner adapters or greys out controls, depending
 * on the user's verify status and admin level. fillViews loads saved values per member from
 * PrefsCache, and initListeners binds the range pickers and the three multi-choice pickers.
 * Multi-choice selections are kept as pipe-joined id strings in the view tags. collectData reads
 * the views back into a MemberFilter, and resetFilters returns them to their zero state. The three
 * methods that touch gated fields all test the same conditions.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavario.hongniang.fragment.UpdateUserSectionBaseFragment;
import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.model.MemberFilter;

import java.util.List;

public class MemberFilterFragment extends UpdateUserSectionBaseFragment {

    /**
     * ageText, heightText and salaryText are read by collectData through int[] tags holding start
     * and end. This class never sets those tags itself; it only passes the views to the range item
     * objects.
     */
    private TextView ageText, heightText, salaryText;
    private Spinner qualificationSpinner, idVerifiedSpinner, genderSpinner, carSpinner, apartmentSpinner,
            lastLoginSpinner, overseasSpinner, qualificationVerifiedSpinner, marriageSpinner, professionSpinner;
    /**
     * Package-private because the picker and confirm listeners read and write them; their tags
     * hold pipe-joined 1-based option ids.
     */
    TextView bloodText, zodiacText;
    /**
     * Its tag holds pipe-joined location ids, which can include the three extra ids 100000 to
     * 100002.
     */
    TextView residentText;
    /**
     * cityNodes and cityNames are filled together in onCreateView and must line up by position,
     * because the resident dialog shows names but stores the node id at the same index.
     */
    List<LocationNode> cityNodes;
    CharSequence[] cityNames;

    /**
     * Set in onViewCreated; ResidentPickerListener ignores clicks while it is false.
     */
    boolean verifiedMode;

    /**
     * Looked up in the host activity rather than in this fragment's view, so it may be null;
     * resetFilters checks for that.
     */
    private ScrollView scrollView;

    /**
     * A zero bound is passed as null, so formatRange(20, 0, "岁") hands "20岁" and null to
     * RangeSpinnerLayout.formatRange.
     */
    CharSequence formatRange(int min, int max, String unit) {
        return RangeSpinnerLayout.formatRange(min == 0 ? null : (CharSequence)(min + unit), max == 0 ? null : (CharSequence)(max + unit));
    }

    /**
     * Bounds are 1-based indexes into the string array, with 0 meaning unset, so min 2 picks entry
     * 1 through SequenceUtils.pickItem.
     */
    final CharSequence formatIndexRange(int textArrayId, Resources resources, int min, int max) {
        final String[] textArray = resources.getStringArray(textArrayId);
        return RangeSpinnerLayout.formatRange(min == 0 ? null : SequenceUtils.pickItem(textArray, min-1), max == 0 ? null : SequenceUtils.pickItem(textArray, max-1));
    }

    /**
     * Builds one label per id, separated by newlines; an empty id string yields 不限.
     */
    String residentLabels(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return "不限";
        } else {
            final StringBuilder sb = new StringBuilder();

            // Returns null when the fragment is detached, since the DAO and getString need an
            // activity.
            if (getActivity() == null) {
                return null;
            }

            final LocationDao locationDao = new LocationDao(getActivity());
            for (final String id : ids.split("\\|")) {
                final int idInt = Integer.parseInt(id);
                // Ids of zero or below are skipped.
                if (idInt <= 0) continue;
                // The three extra ids match the nodes appended in onCreateView and use the same
                // string resources; any other id is resolved by LocationDao.getZoneName.
                if (idInt == 100000) {
                    sb.append(getString(R.string.default_match_all_residents)).append("\n");
                } else if (idInt == 100001) {
                    sb.append(getString(R.string.default_match_sixth_ring)).append("\n");
                } else if (idInt == 100002) {
                    sb.append(getString(R.string.default_match_all_country)).append("\n");
                } else {
                    sb.append(locationDao.getZoneName(idInt)).append("\n");
                }
            }
            // Drops the newline after the last label, e.g. "A\nB\n" becomes "A\nB".
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
    }

    /**
     * Maps 1-based ids to entries of the given string array, one label per line, e.g. "1|3" with
     * labels {a, b, c} gives "a\nc".
     */
    String joinLabels(String ids, int valuesId) {
        if (TextUtils.isEmpty(ids)) {
            return "不限";
        } else {
            final String[] labels = getActivity().getResources().getStringArray(valuesId);
            final StringBuilder sb = new StringBuilder();
            for (final String id : ids.split("\\|")) {
                final int idInt = Integer.parseInt(id);
                // Ids outside 1..labels.length are skipped rather than throwing, so with a
                // five-entry array "3|9" keeps only the third label.
                if (idInt <= 0 || idInt > labels.length) continue;
                sb.append(labels[idInt - 1]).append("\n");
            }

            // Removes the trailing newline only when something was appended; if every id was
            // skipped, the result falls back to 不限.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (sb.length() == 0) return "不限";
            return sb.toString();
        }
    }

    /**
     * An empty override, so calling it stores nothing; the filter values are read out through
     * collectData.
     */
    @Override
    public void saveSection(Object userOrFilter, String authToken, BaseActivity activity) {
    }

    /**
     * Loads each saved filter value and pushes it into its view, touching gated views only under
     * the same conditions used elsewhere in this class.
     */
    @Override
    protected void fillViews() {
        super.fillViews();

        // Each key is the member id followed by a field suffix, e.g. member 42 reads
        // "42filter_ageStart".
        final int filterAgeStart = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_ageStart");
        final int filterAgeEnd = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_ageEnd");
        final int filterHeightStart = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_heightStart");
        final int filterHeightEnd = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_heightEnd");
        final int filterQualification = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_qualification");
        final int filterSalaryLevelStart = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_salaryLevelStart");
        final int filterSalaryLevelEnd = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_salaryLevelEnd");
        final String filterResident = PrefsCache.getString2(getActivity(), UserSession.getUser().memberId + "filter_resident");
        final int filterIdVerified = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_idVerified");
        final int filterOverseasExp = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_overseasExperience");
        final int filterLastLoginStartTime = PrefsCache.getInt2(getActivity(),  UserSession.getUser().memberId + "filter_lastLoginTime");
        final String filterGender = PrefsCache.getString2(getActivity(), UserSession.getUser().memberId + "filter_gender");
        final String filterZodiac = PrefsCache.getString2(getActivity(), UserSession.getUser().memberId + "filter_zodiac");
        final String filterBlood = PrefsCache.getString2(getActivity(), UserSession.getUser().memberId + "filter_blood");
        final int filterMarriageStatus = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_marriageStatus");
        final int filterApartmentCondition = PrefsCache.getInt2(getActivity(),  UserSession.getUser().memberId + "filter_apartmentCondition");
        final int filterCarCondition = PrefsCache.getInt2(getActivity(),  UserSession.getUser().memberId + "filter_carCondition");
        final int filterQualificationVerified = PrefsCache.getInt2(getActivity(),  UserSession.getUser().memberId + "filter_qualificationVerified");
        final int filterProfession = PrefsCache.getInt2(getActivity(),  UserSession.getUser().memberId + "filter_profession");

        // Age and height are shown for every user; the fields below depend on verify status or
        // admin level.
        ageText.setText(formatRange(filterAgeStart, filterAgeEnd, "岁"));
        heightText.setText(formatRange(filterHeightStart, filterHeightEnd, "厘米"));

        // These views only have adapters when this condition held in onViewCreated, so setting
        // spinner values outside it is avoided.
        if (UserSession.getMember().idVerifyStatus == 3
                || MemberPermissions.getAdminLevel() == 1) {
            // The text is built from the saved ids and the same ids go into the tag, which
            // ResidentPickerListener and collectData read.
            residentText.setText(residentLabels(filterResident));
            residentText.setTag(filterResident);
            setSpinnerValue(apartmentSpinner, filterApartmentCondition);
            setSpinnerValue(carSpinner, filterCarCondition);
            setSpinnerValue(idVerifiedSpinner, filterIdVerified);
            setSpinnerValue(qualificationSpinner, filterQualification);
            salaryText.setText(formatIndexRange(R.array.salary_level_options,
                    getResources(), filterSalaryLevelStart, filterSalaryLevelEnd));
        }

        // Admin-only fields; the idVerified row's parent is made visible here as well.
        if (MemberPermissions.getAdminLevel() == 1) {
            ((View)idVerifiedSpinner.getParent()).setVisibility(View.VISIBLE);

            // With no saved gender the default is the opposite of the user's own, so a user with
            // "M" gets "F", which selects spinner position 1.
            final String genderFilter = filterGender == null ? (UserSession.getUser().info.gender.equals("M") ? "F" : "M") : filterGender;
            setSpinnerValue(genderSpinner, genderFilter.equals("M") ? 0 : 1);
            setSpinnerValue(overseasSpinner, filterOverseasExp);
            setSpinnerValue(lastLoginSpinner, filterLastLoginStartTime);
            setSpinnerValue(professionSpinner, filterProfession);
            zodiacText.setText(joinLabels(filterZodiac, R.array.zodiac_options));
            zodiacText.setTag(filterZodiac);
            bloodText.setText(joinLabels(filterBlood, R.array.blood_options));
            bloodText.setTag(filterBlood);
            setSpinnerValue(marriageSpinner, filterMarriageStatus);
            setSpinnerValue(qualificationVerifiedSpinner, filterQualificationVerified);
        }
    }

    /**
     * Puts every visible control back to its zero value and scrolls to the top; it is run from
     * ResetConfirmListener after the user confirms.
     */
    protected void resetFilters() {
        ageText.setText(formatRange(0, 0, "岁"));
        heightText.setText(formatRange(0, 0, "厘米"));
        // New range items are built with zero bounds so the pickers start unset; ages run 18 to 60
        // and heights 150 to 200, matching initListeners.
        bindUnitRangePicker(ageText, R.string.filter_group_age, 0, 0, "岁", true, 18, 60);
        bindUnitRangePicker(heightText, R.string.filter_group_height, 0, 0, "厘米", false, 150, 200);

        // Resident selection stays non-clickable unless the verified branch below turns it back
        // on.
        residentText.setClickable(false);

        // Same gate as fillViews and collectData; the salary picker is rebound with zero bounds
        // and the resident tag is emptied so the resident dialog opens with nothing ticked.
        if (UserSession.getMember().idVerifyStatus == 3
                || MemberPermissions.getAdminLevel() == 1) {
            setSpinnerValue(qualificationSpinner, 0);
            salaryText.setText(formatIndexRange(R.array.salary_level_options,
                    getResources(), 0, 0));
            bindRangePicker(salaryText, R.string.filter_salary_level, 0, 0, R.array.salary_level_options);
            residentText.setClickable(true);
            residentText.setText("");
            residentText.setTag("");
            setSpinnerValue(apartmentSpinner, 0);
            setSpinnerValue(carSpinner, 0);
            setSpinnerValue(idVerifiedSpinner, 0);
        }

        // Gender resets to the opposite of the user's own, e.g. user "M" gives position 1, which
        // collectData turns into "F".
        if (MemberPermissions.getAdminLevel() == 1) {
            ((View)idVerifiedSpinner.getParent()).setVisibility(View.VISIBLE);
            final int sexInt = (UserSession.getUser().info.gender.equals("M")) ? 1 : 0;
            setSpinnerValue(genderSpinner, sexInt);
            setSpinnerValue(overseasSpinner, 0);
            setSpinnerValue(professionSpinner, 0);
            // joinLabels(null, ...) gives 不限 and the emptied tags make the zodiac and blood
            // dialogs open with nothing ticked.
            zodiacText.setText(joinLabels(null, R.array.zodiac_options));
            zodiacText.setTag("");
            bloodText.setText(joinLabels(null, R.array.blood_options));
            bloodText.setTag("");
            setSpinnerValue(lastLoginSpinner, 0);
            setSpinnerValue(marriageSpinner, 0);
            setSpinnerValue(qualificationVerifiedSpinner, 0);
        }

        if (scrollView != null) {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }

    }

    /**
     * Binds the range pickers with the saved bounds and attaches the resident, zodiac and blood
     * dialog openers to their text views.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        // Bounds are read again from PrefsCache here, with the same keys as fillViews, to seed the
        // pickers.
        final int filterAgeStart = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_ageStart");
        final int filterAgeEnd = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_ageEnd");
        final int filterHeightStart = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_heightStart");
        final int filterHeightEnd = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_heightEnd");
        final int filterSalaryLevelStart = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_salaryLevelStart");
        final int filterSalaryLevelEnd = PrefsCache.getInt2(getActivity(), UserSession.getUser().memberId + "filter_salaryLevelEnd");

        // The age picker passes true for doubleDigitsFixed and the height picker passes false; the
        // last two arguments are each picker's min and max.
        bindUnitRangePicker(ageText, R.string.filter_group_age, filterAgeStart, filterAgeEnd, "岁", true, 18, 60);
        bindUnitRangePicker(heightText, R.string.filter_group_height, filterHeightStart, filterHeightEnd, "厘米", false, 150, 200);
        bindRangePicker(salaryText, R.string.filter_salary_level, filterSalaryLevelStart, filterSalaryLevelEnd, R.array.salary_level_options);
        residentText.setOnClickListener(new ResidentPickerListener(this));

        zodiacText.setOnClickListener(new ZodiacPickerListener(this));

        bloodText.setOnClickListener(new BloodPickerListener(this));
    }

    /**
     * Produces one label per integer from min to max inclusive, e.g. buildRange(18, 20, "岁") gives
     * {"18岁", "19岁", "20岁"}; max below min makes a negative array size and throws.
     */
    final String[] buildRange(int min, int max, String unit) {
        final String[] items = new String[max - min + 1];
        for (int i = 0, j = min; j <= max; i++, j++) {
            items[i] = j + unit;
        }

        return items;
    }

    /**
     * Greys the view with the disabled color and turns it off so it ignores taps.
     */
    private void disableView(final View viewToDisable) {
        viewToDisable.setBackgroundColor(getResources().getColor(R.color.disabled_filter_item_bg_color));
        viewToDisable.setEnabled(false);
    }

    /**
     * Creates an OptionRangeItem over the given option array with the given bounds; targetTv is
     * passed twice and the instance is not stored here.
     */
    private void bindRangePicker(TextView targetTv, int labelInt, int fromValue, int toValue, int valuesId) {
        new OptionRangeItem(this, targetTv, labelInt, fromValue, toValue, valuesId, targetTv);
    }

    /**
     * Creates a NumericRangeItem over the min..max range with the unit; as with bindRangePicker,
     * the instance is not kept.
     */
    private void bindUnitRangePicker(TextView targetTv, int labelInt, int fromValue, int toValue,
                                    String unit, boolean doubleDigitsFixed, int min, int max) {
        new NumericRangeItem(this, targetTv, labelInt, fromValue, toValue, min, max, unit, doubleDigitsFixed, targetTv);
    }

    /**
     * Builds a MemberFilter from the current views; gated fields are only assigned under the same
     * conditions used to fill them.
     */
    @Override
    public Object collectData() {
        MemberFilter filter = new MemberFilter();
        // Assumes the tag is an int[] of {start, end}; a missing tag makes the unboxing of the
        // array fail.
        final int[] ageRange = (int[])ageText.getTag();
        filter.ageStart = ageRange[0];
        filter.ageEnd = ageRange[1];
        final int[] heightRange = (int[])heightText.getTag();
        filter.heightStart = heightRange[0];
        filter.heightEnd = heightRange[1];

        // Users outside this condition leave these MemberFilter fields unassigned here.
        if (UserSession.getMember().idVerifyStatus == 3
                || MemberPermissions.getAdminLevel() == 1) {
            final int[] salaryLevelRange = (int[])salaryText.getTag();
            filter.salaryLevelStart = salaryLevelRange[0];
            filter.salaryLevelEnd = salaryLevelRange[1];
            filter.qualification = getSpinnerValue(qualificationSpinner);

            filter.resident = (String)residentText.getTag();
            // hukou is set to 0 whenever this branch runs; no view on this screen supplies it.
            filter.hukou = 0;
            filter.idVerified = getSpinnerValue(idVerifiedSpinner);

            filter.apartmentCondition = getSpinnerValue(apartmentSpinner);
            filter.carCondition = getSpinnerValue(carSpinner);
        }

        if (MemberPermissions.getAdminLevel() == 1) {
            filter.overseasExperience = getSpinnerValue(overseasSpinner);
            filter.lastLoginTime = getSpinnerValue(lastLoginSpinner);
            // Spinner position 0 maps to "M" and any other position to "F", the reverse of the
            // mapping in fillViews.
            final int genderIndex = getSpinnerValue(genderSpinner);
            if (genderIndex == 0) {
                filter.gender = "M";
            } else {
                filter.gender = "F";
            }
            filter.zodiac = (String)zodiacText.getTag();
            filter.blood = (String)bloodText.getTag();
            filter.marriageStatus = getSpinnerValue(marriageSpinner);
            filter.qualificationVerified = getSpinnerValue(qualificationVerifiedSpinner);
            filter.profession = getSpinnerValue(professionSpinner);
        }


        return filter;
    }

    /**
     * Returns null, inflating nothing, when there is no logged-in user or the fragment is
     * detached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (UserSession.getUser() == null || getActivity() == null) {
            return null;
        }
        // The resident choices come from the zones of the user's current city.
        final int cityId = UserSession.getUser().info.currentCityId;
        final LocationDao locationDao = new LocationDao(getActivity());
        // The city's zones, followed by three extra resident choices
        final List<LocationNode> cityNodesExc = locationDao.listZonesByCity(cityId);
        // The three extra choices are appended in the same order as to cityNames below, keeping
        // both lists aligned by position.
        cityNodesExc.add(new LocationNode(100000, getString(R.string.default_match_all_residents)));
        cityNodesExc.add(new LocationNode(100001, getString(R.string.default_match_sixth_ring)));
        cityNodesExc.add(new LocationNode(100002, getString(R.string.default_match_all_country)));
        cityNodes = cityNodesExc;
        final CharSequence[] cityNamesEx = locationDao.getZoneNames(cityId);
        // Three more slots than the city's zone names; e.g. with 5 zones, indexes 5, 6 and 7 get
        // the three extra labels.
        cityNames = new CharSequence[cityNamesEx.length + 3];
        for (int i = 0; i < cityNames.length; i++) {
            if (i < cityNamesEx.length) {
                cityNames[i] = cityNamesEx[i];
            } else if (i == cityNamesEx.length) {
                cityNames[i] = getString(R.string.default_match_all_residents);
            } else if (i == cityNamesEx.length + 1) {
                cityNames[i] = getString(R.string.default_match_sixth_ring);
            } else if (i == cityNamesEx.length + 2) {
                cityNames[i] = getString(R.string.default_match_all_country);
            }
        }

        View view = inflater.inflate(R.layout.fragment_member_filter, container, false);
        ageText = (TextView)view.findViewById(R.id.filter_age);
        heightText = (TextView)view.findViewById(R.id.filter_height);
        qualificationSpinner = (Spinner)view.findViewById(R.id.filter_qualification_val);
        salaryText = (TextView)view.findViewById(R.id.filter_salary_level);
        residentText = (TextView)view.findViewById(R.id.filter_hometown_val);

        apartmentSpinner = (Spinner)view.findViewById(R.id.filter_apartment_condition_val);
        carSpinner = (Spinner)view.findViewById(R.id.filter_car_condition_val);
        idVerifiedSpinner = (Spinner)view.findViewById(R.id.filter_id_verified_val);
        lastLoginSpinner = (Spinner)view.findViewById(R.id.filter_last_login_val);
        genderSpinner = (Spinner)view.findViewById(R.id.filter_sex_val);
        zodiacText = (TextView)view.findViewById(R.id.filter_zodiac_val);
        bloodText = (TextView)view.findViewById(R.id.filter_blood_val);
        marriageSpinner = (Spinner)view.findViewById(R.id.filter_marriage_val);
        qualificationVerifiedSpinner = (Spinner)view.findViewById(R.id.filter_qualification_verified_val);
        overseasSpinner = (Spinner)view.findViewById(R.id.filter_overseas_experience_val);
        professionSpinner = (Spinner)view.findViewById(R.id.filter_profession_val);
        // Found on the activity, not the inflated view, so it is null when the host layout lacks
        // this id.
        scrollView = (ScrollView)getActivity().findViewById(R.id.container_layout);

        return view;
    }

    /**
     * Wires the reset button, then sets adapters or disables controls by permission; the two
     * checks below are independent, so an admin gets both sets of adapters.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The reset button opens a confirmation dialog before anything is cleared.
        view.findViewById(R.id.filter_reset_btn).setOnClickListener(new ResetFilterListener(this));

        // The same condition guards fillViews, resetFilters and collectData.
        if (UserSession.getMember().idVerifyStatus == 3
                || MemberPermissions.getAdminLevel() == 1) {
            // verifiedMode records this condition for ResidentPickerListener.
            verifiedMode = true;
            apartmentSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.apartment_filter_options,
                    R.layout.simple_spinner_center_item));
            carSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.car_filter_options,
                    R.layout.simple_spinner_center_item));
            idVerifiedSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.bool_options,
                    R.layout.simple_spinner_center_item));

            qualificationSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.qualification_filter_options,
                    R.layout.simple_spinner_center_item));
        } else {
            verifiedMode = false;
            // Without verification these rows are greyed and disabled and their spinners get no
            // adapter.
            disableView(view.findViewById(R.id.filter_qualification_val_wrapper));
            disableView(view.findViewById(R.id.filter_has_car_val_wrapper));
            disableView(salaryText);
            disableView(view.findViewById(R.id.filter_has_house_val_wrapper));
            disableView(residentText);
            disableView(view.findViewById(R.id.filter_id_verified_val_wrapper));
            disableView(view.findViewById(R.id.filter_apartment_condition_val_wrapper));
            disableView(view.findViewById(R.id.filter_car_condition_val_wrapper));
        }
        // Admin-only spinners get their adapters here; other users see these rows disabled.
        if (MemberPermissions.getAdminLevel() == 1) {
            genderSpinner.setAdapter(ArrayAdapter.createFromResource(activity,
                    R.array.sex_options, R.layout.simple_spinner_center_item));
            marriageSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.marriage_filter_options,
                    R.layout.simple_spinner_center_item));
            qualificationVerifiedSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.bool_options,
                    R.layout.simple_spinner_center_item));
            overseasSpinner.setAdapter(ArrayAdapter.createFromResource(activity,
                    R.array.bool_options, R.layout.simple_spinner_center_item));
            lastLoginSpinner.setAdapter(ArrayAdapter.createFromResource(activity,
                    R.array.last_login_filter_options, R.layout.simple_spinner_center_item));
            professionSpinner.setAdapter(ArrayAdapter.createFromResource(activity,
                    R.array.profession_filter_options, R.layout.simple_spinner_center_item));
        } else {
            // Both the zodiac and blood wrappers and their value views are disabled, so taps on
            // either do not open the dialogs.
            disableView(view.findViewById(R.id.filter_sex_val_wrapper));
            disableView(view.findViewById(R.id.filter_last_login_val_wrapper));
            disableView(view.findViewById(R.id.filter_zodiac_wrapper));
            disableView(view.findViewById(R.id.filter_zodiac_val));
            disableView(view.findViewById(R.id.filter_blood_wrapper));
            disableView(view.findViewById(R.id.filter_blood_val));
            disableView(view.findViewById(R.id.filter_marriage_val_wrapper));
            disableView(view.findViewById(R.id.filter_qualification_verified_val_wrapper));
            disableView(view.findViewById(R.id.filter_overseas_experience_val_wrapper));
            disableView(view.findViewById(R.id.filter_profession_val_wrapper));
        }
    }
}
