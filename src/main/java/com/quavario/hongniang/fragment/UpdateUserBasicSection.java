/*
 * Edits the basic profile section of the current user: nickname, weight, university and five
 * spinner-chosen attributes. onCreateView binds the widgets, onViewCreated fills the spinners from
 * array resources, and fillViews copies the session Member into them. validate checks the input
 * and returns a status; collectData reads the widgets into a Data object; saveSection writes that
 * object back into the session Member, stores the update time and closes the activity. Nickname
 * and university have emoji stripped both when collected and when saved.
 */
package com.quavario.hongniang.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Member;

import unnamed.TextHelper;
import unnamed.UserSession;
import unnamed.BaseActivity;

/**
 * Widget fields stay null until onCreateView runs, so fillViews, validate and collectData depend
 * on the view already existing.
 */
public class UpdateUserBasicSection extends UpdateUserSectionBaseFragment {
    TextView nickNameView;

    TextView weightView;

    TextView universityView;

    Spinner qualificationSpinner;

    Spinner salaryLevelSpinner;

    Spinner apartmentConditionSpinner;

    Spinner carConditionSpinner;

    Spinner marriageStatusSpinner;

    @Override
    public void saveSection(Object d, String lastUpdateTime, BaseActivity baseActivity) {
        // Writes straight into the session's Member object rather than into a copy.
        Member member = UserSession.getMember();

        Data data = (Data) d;

        member.nickName = TextHelper.replaceEmoji(data.nickName, "");
        member.weight = data.weight;
        String universityName = TextHelper.replaceEmoji(data.universityName, "");
        // A null, empty or whitespace-only university is stored as "", for example "  " becomes
        // "".
        member.universityName = universityName == null || universityName.trim().length() == 0 ? "" : universityName;
        member.qualification = data.qualification;
        member.salaryLevel = data.salaryLevel;
        member.apartmentCondition = data.apartmentCondition;
        member.carCondition = data.carCondition;
        member.marriageStatus = data.marriageStatus;

        UserSession.setLastUpdateTime(lastUpdateTime);

        // Finishing the activity is the last step, after the member and update time are saved.
        baseActivity.finish();
    }

    @Override
    protected void fillViews() {
        Member member = UserSession.getMember();

        nickNameView.setText(member.nickName);
        // A weight of 0 or less shows an empty field, so the 0 that collectData stores for a blank
        // field shows blank again.
        weightView.setText((member.weight > 0 ? String.valueOf(member.weight) : null));
        universityView.setText(member.universityName);
        // Qualification, salary level and marriage status use the offset helpers with true, while
        // apartment and car use the plain helpers; collectData must read each spinner the same
        // way.
        setSpinnerValueOffset(qualificationSpinner, member.qualification, true);
        setSpinnerValueOffset(salaryLevelSpinner, member.salaryLevel, true);
        setSpinnerValue(apartmentConditionSpinner, member.apartmentCondition);
        setSpinnerValue(carConditionSpinner, member.carCondition);
        setSpinnerValueOffset(marriageStatusSpinner, member.marriageStatus, true);
    }

    @Override
    public int validate() {
        // A nickname made only of emoji or spaces is rejected, and the field is cleared.
        String nickName = TextHelper.replaceEmoji(nickNameView.getText().toString(), "");
        if (nickName == null || nickName.trim().length() == 0) {
            nickNameView.setText("");
            showDialog(null, "昵称不可以为空！");
            return STATUS_INVALID;
        }
        // Weight is optional; if given it must parse and lie strictly between 30 and 140, so 30
        // and 140 fail and 31 and 139 pass.
        if (weightView.getText().length() > 0) {
            try {
                int weight = Integer.parseInt(weightView.getText().toString());
                if (weight <= 30 || weight >= 140) {
                    showDialog(null, "体重应该是大于30小于140的公斤数");
                    return STATUS_INVALID;
                }
            } catch (NumberFormatException ignored) {
                showDialog(null, "体重应该是大于30小于140的公斤数");
                return STATUS_INVALID;
            }
        }

        // With verify status 3, changing qualification or university returns STATUS_RETRY instead
        // of STATUS_OK; the university text is compared as entered, before emoji are stripped.
        if (UserSession.getMember().qualificationVerifyStatus == 3) {
            int qualification = getSpinnerValueOffset(qualificationSpinner,true);
            String university = universityView.getText().toString();

            if (qualification != UserSession.getMember().qualification ||
                    !university.equals(UserSession.getMember().universityName)) {
                return STATUS_RETRY;
            }
        }

        return STATUS_OK;
    }

    @Override
    public Object collectData() {
        Data data = new Data();
        data.nickName = TextHelper.replaceEmoji(nickNameView.getText().toString(), "");
        // parseInt has no guard here, so this relies on validate having accepted the weight text;
        // a blank field becomes 0.
        data.weight = weightView.getText().length() > 0 ? Integer.parseInt(weightView.getText().toString()) : 0;
        data.universityName = TextHelper.replaceEmoji(universityView.getText().toString(), "");
        data.qualification = getSpinnerValueOffset(qualificationSpinner, true);
        data.salaryLevel = getSpinnerValueOffset(salaryLevelSpinner, true);
        data.apartmentCondition = getSpinnerValue(apartmentConditionSpinner);
        data.carCondition = getSpinnerValue(carConditionSpinner);
        data.marriageStatus = getSpinnerValueOffset(marriageStatusSpinner, true);
        return data;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binds widget references; spinner adapters are attached later in onViewCreated.
        View view = inflater.inflate(R.layout.section_update_user_basic, container, false);
        nickNameView = (TextView) view.findViewById(R.id.section_update_user_basic_tv_nick_name);
        weightView = (TextView) view.findViewById(R.id.section_update_user_basic_tv_weight);
        universityView = (TextView) view.findViewById(R.id.section_update_user_basic_tv_university);
        qualificationSpinner = (Spinner) view.findViewById(R.id.section_update_user_basic_sp_qualification);
        salaryLevelSpinner = (Spinner) view.findViewById(R.id.section_update_user_basic_sp_salary_level);
        apartmentConditionSpinner = (Spinner) view.findViewById(R.id.section_update_user_basic_sp_apartment_condition);
        carConditionSpinner = (Spinner) view.findViewById(R.id.section_update_user_basic_sp_car_condition);
        marriageStatusSpinner = (Spinner) view.findViewById(R.id.section_update_user_basic_sp_marriage_status);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();
        // Each spinner's entries come from its own string array, and the value helpers read and
        // set positions within these arrays.
        salaryLevelSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.section_update_user_basic_salary_level_array, R.layout.spinner_common));
        qualificationSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.section_update_user_basic_qualification_array, R.layout.spinner_common));
        apartmentConditionSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.section_update_user_basic_apartment_condition_array, R.layout.spinner_common));
        carConditionSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.section_update_user_basic_car_condition_array, R.layout.spinner_common));
        marriageStatusSpinner.setAdapter(ArrayAdapter.createFromResource(activity, R.array.section_update_user_basic_marriage_status_array, R.layout.spinner_common));
    }
}
