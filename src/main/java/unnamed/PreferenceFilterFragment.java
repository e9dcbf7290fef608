/*
 * Edit screen for a member's match preferences. onCreateView builds the area list for the user's
 * current city plus three wide-area entries and binds the widgets. fillViews and initListeners
 * show the session preference, or an empty MemberPreference, and attach range pickers. Each picker
 * keeps its range in an int[2] set as its view's tag, and the area dialogs keep a '|'-joined id
 * string in residentText's tag; collectData reads those tags back and saveSection stores the
 * result.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.quavario.hongniang.fragment.UpdateUserSectionBaseFragment;
import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.model.MemberFilter;
import com.quavario.hongniang.model.MemberPreference;

import java.util.List;

public class PreferenceFilterFragment extends UpdateUserSectionBaseFragment {

    private TextView ageText;
    private TextView heightText;
    private Spinner qualificationSpinner;
    private TextView salaryText;
    /**
     * Package-visible because the area dialog listeners read its tag and set its text.
     */
    TextView residentText;
    private Spinner idVerifiedSpinner;
    List<LocationNode> locations;
    private Spinner overseasSpinner;
    /**
     * The area dialog uses one position for both this array and locations, so both must list
     * entries in the same order.
     */
    CharSequence[] areaOptions;

    /**
     * 0 on either side means no bound and is passed as null, so (25, 0, "岁") gives
     * formatRange("25岁", null).
     */
    CharSequence formatNumberRange(int startFigure, int endFigure, String unit) {
        CharSequence beginBound = null;
        if (startFigure != 0) {
            beginBound = (String.valueOf(startFigure) + unit);
        }
        CharSequence endBound = null;
        if (endFigure != 0) {
            endBound = (String.valueOf(endFigure) + unit);
        }
        return RangeSpinnerLayout.formatRange(beginBound, endBound);
    }

    /**
     * begin and end are 1-based positions in the string array, 0 meaning no bound; level 2 picks
     * values[1].
     */
    final CharSequence formatSalaryRange(int arrayResId, Resources res, int begin, int
            end) {
        String[] values = res.getStringArray(arrayResId);
        CharSequence beginBound = null;
        if (begin != 0) {
            beginBound = SequenceUtils.pickItem(values, begin - 1);
        }
        CharSequence endBound = null;
        if (end != 0) {
            endBound = SequenceUtils.pickItem(values, end - 1);
        }
        return RangeSpinnerLayout.formatRange(beginBound, endBound);
    }

    /**
     * Turns a '|'-separated id string into one name per line: ids 100000 to 100002 get their label
     * strings, other positive ids are looked up through LocationDao, and ids of 0 or less are
     * skipped. A null or empty string returns null, and the last newline is removed after the
     * loop.
     */
    String formatResidentNames(String ids) {
        String names = null;
        if (!TextUtils.isEmpty(ids)) {
            StringBuilder buf = new StringBuilder();
            LocationDao dao = new LocationDao(getActivity());
            for (String id : ids.split("\\|")) {
                int i = Integer.parseInt(id);
                if (i > 0) {
                    if (i == 100000) {
                        buf.append(getString(R.string.label_location_city)).append("\n");
                    } else if (i == 100001) {
                        buf.append(getString(R.string.label_location_province)).append("\n");
                    } else if (i == 100002) {
                        buf.append(getString(R.string.label_location_national)).append("\n");
                    } else {
                        buf.append(dao.getZoneName(i)).append("\n");
                    }
                }
            }
            buf.deleteCharAt(buf.length() - 1);
            names = buf.toString();
        }
        return names;
    }

    private void showSalaryPicker(TextView valueView,
                                     int titleResId,
                                     int startSalary, int endSalary,
                                     int stringArrayResId) {
        // Constructing the picker is enough: the base constructor sets the view's tag and click
        // listener, so the instance is not kept here.
        new OptionRangePicker(this, valueView, titleResId, startSalary, endSalary, stringArrayResId,
                valueView);
    }

    /**
     * Attach a numeric range picker to the given TextView.
     *
     * @param valueView   the TextView instance to store value
     * @param titleResId  resource id of the picker title
     * @param startFigure the start range
     * @param endFigure   the end range
     * @param unit        the value unit, e.g. "岁" or "厘米"
     * @param startMin    the smallest selectable value
     * @param endMax      the largest selectable value
     */
    private void showNumericPicker(TextView valueView, int titleResId,
                                   int startFigure, int endFigure,
                                   String unit, boolean addPlus,
                                   int startMin, int endMax) {
        // As with the salary picker, the constructor wires itself to valueView and holds the int[]
        // tag that collectData reads.
        new NumericRangePicker(this, valueView, titleResId, startFigure, endFigure, startMin,
                endMax, unit, addPlus, valueView);
    }

    /**
     * Build string range
     *
     * @param startFigure the start figure
     * @param endFigure   the end figure
     * @param unit        the unit for every number, e.g. "岁", "厘米"
     */
    final String[] buildNumberRange(int startFigure, int endFigure, String unit) {
        // Inclusive on both ends: (18, 60, "岁") yields 43 strings, "18岁" through "60岁".
        String[] range = new String[endFigure - startFigure + 1];
        for (int i = startFigure, j = 0; i <= endFigure; i++, j++) {
            range[j] = String.valueOf(i) + unit;
        }
        return range;
    }

    @Override
    public void saveSection(Object section, String currentTimestamp, BaseActivity activity) {
        MemberPreference p = (MemberPreference) section;
        // Age and height always go into the saved filter; idVerified, resident and the salary
        // levels are copied only when the user's idVerifyStatus is 3 or the admin level is 1, and
        // otherwise keep MemberFilter's defaults.
        MemberFilter filter = new MemberFilter();
        filter.ageStart = p.ageStart;
        filter.ageEnd = p.ageEnd;
        filter.heightStart = p.heightStart;
        filter.heightEnd = p.heightEnd;
        if (UserSession.getUser().info.idVerifyStatus == 3 || MemberPermissions.getAdminLevel() == 1) {
            filter.idVerified = p.idVerified;
            filter.resident = p.resident;
            filter.salaryLevelStart = p.salaryLevelStart;
            filter.salaryLevelEnd = p.salaryLevelEnd;
        }
        MemberFilterPrefs.saveFilter(getActivity(), filter, true);
        // The session keeps the full preference even when the filter above leaves out the
        // restricted fields.
        UserSession.getMember().userPreference = p;
        UserSession.setLastUpdateTime(currentTimestamp);
        // The editing activity closes only after the filter and session are updated.
        activity.finish();
    }

    @Override
    protected void fillViews() {
        super.fillViews();
        // A member with no stored preference is shown a default MemberPreference.
        MemberPreference p = UserSession.getMember().userPreference;
        if (p == null) {
            p = new MemberPreference();
        }
        ageText.setText(formatNumberRange(p.ageStart, p.ageEnd, "岁"));
        heightText.setText(formatNumberRange(p.heightStart, p.heightEnd, "厘米"));
        setSpinnerValue(qualificationSpinner, p.qualification);
        Resources resources = getResources();
        salaryText.setText(formatSalaryRange(R.array.preference_salary_levels, resources, p.salaryLevelStart,
                p.salaryLevelEnd));
        residentText.setText(formatResidentNames(p.resident));
        // The tag holds the raw id string for the area dialog and collectData; the text only shows
        // names.
        residentText.setTag(p.resident);
        // Extra filters are only shown to verified members or admins
        if (UserSession.getMember().idVerifyStatus == 3 || MemberPermissions.getAdminLevel() == 1) {
            ((View) idVerifiedSpinner.getParent()).setVisibility(View.VISIBLE);
            setSpinnerValue(idVerifiedSpinner, p.idVerified);
            ((View) overseasSpinner.getParent()).setVisibility(View.VISIBLE);
            setSpinnerValue(overseasSpinner, p.overseasExperience);
        }
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Reads the same session preference as fillViews, so the pickers start from the stored
        // ranges.
        MemberPreference p = UserSession.getMember().userPreference;
        if (p == null) {
            p = new MemberPreference();
        }
        // Age choices run 18 to 60 with the plus flag set; height choices run 150 to 200 without
        // it.
        showNumericPicker(ageText, R.string.label_age_range, p.ageStart, p.ageEnd, "岁", true, 18,
                60);
        showNumericPicker(heightText, R.string.label_height_range, p.heightStart, p.heightEnd, "厘米", false, 150,
                200);
        showSalaryPicker(salaryText, R.string.label_salary_range, p.salaryLevelStart, p
                .salaryLevelEnd, R.array
                .preference_salary_levels);
        // A new listener is created once here; it rebuilds its checked flags on each click.
        residentText.setOnClickListener(new AreaPickerClickListener(this));
    }

    @Override
    public Object collectData() {
        MemberPreference info = new MemberPreference();
        // These int[] tags are the arrays the range pickers set in initListeners and update on
        // confirm, so they hold the latest confirmed ranges.
        int[] age = (int[]) ageText.getTag();
        info.ageStart = age[0];
        info.ageEnd = age[1];
        int[] height = (int[]) heightText.getTag();
        info.heightStart = height[0];
        info.heightEnd = height[1];
        int[] salary = (int[]) salaryText.getTag();
        info.salaryLevelStart = salary[0];
        info.salaryLevelEnd = salary[1];
        info.qualification = getSpinnerValue(qualificationSpinner);
        info.resident = (String) residentText.getTag();
        info.hukou = 0;
        // Both spinners are read even when fillViews left them hidden.
        info.idVerified = getSpinnerValue(idVerifiedSpinner);
        info.overseasExperience = getSpinnerValue(overseasSpinner);
        return info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The area choices depend on the user's current city and are built before the layout is
        // inflated.
        int cityId = UserSession.getUser().info.currentCityId;
        LocationDao dao = new LocationDao(getActivity());
        locations = dao.listZonesByCity(cityId);
        // Three fixed entries with ids 100000 to 100002 follow the city's zones;
        // formatResidentNames maps the same ids back to these labels.
        locations.add(new LocationNode(100000, getString(R.string.label_location_city)));
        locations.add(new LocationNode(100001, getString(R.string.label_location_province)));
        locations.add(new LocationNode(100002, getString(R.string.label_location_national)));
        CharSequence[] optionValues = dao.getZoneNames(cityId);
        // Three extra slots mirror the three nodes added to locations, in the same order, so
        // position j here names locations.get(j) as long as getZoneNames and listZonesByCity list
        // zones in the same order.
        areaOptions = new CharSequence[optionValues.length + 3];
        for (int j = 0; j < areaOptions.length; j++) {
            if (j < optionValues.length) {
                areaOptions[j] = optionValues[j];
            } else if (j == optionValues.length) {
                areaOptions[j] = getString(R.string.label_location_city);
            } else if (j == optionValues.length + 1) {
                areaOptions[j] = getString(R.string.label_location_province);
            } else if (j == optionValues.length + 2) {
                areaOptions[j] = getString(R.string.label_location_national);
            }
        }

        View view = inflater.inflate(R.layout.update_user_preference, container, false);
        ageText = (TextView) view.findViewById(R.id.pref_age_range);
        heightText = (TextView) view.findViewById(R.id.pref_height_range);
        qualificationSpinner = (Spinner) view.findViewById(R.id.pref_qualification_range);
        salaryText = (TextView) view.findViewById(R.id.pref_salary_range);
        residentText = (TextView) view.findViewById(R.id.pref_resident_range);
        idVerifiedSpinner = (Spinner) view.findViewById(R.id.pref_is_id_verified);
        overseasSpinner = (Spinner) view.findViewById(R.id.pref_is_overseas);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity context = getActivity();
        // Adapters are attached after onCreateView has found the spinners.
        qualificationSpinner.setAdapter(ArrayAdapter.createFromResource(context, R.array
                .qualification_levels, R.layout
                .support_simple_spinner_dropdown_item));
        idVerifiedSpinner.setAdapter(ArrayAdapter.createFromResource(context, R
                .array.yes_no_option, R.layout
                .support_simple_spinner_dropdown_item));
        overseasSpinner.setAdapter(ArrayAdapter.createFromResource(context, R
                .array.yes_no_option, R.layout
                .support_simple_spinner_dropdown_item));
    }

}
