/*
 * Shared base for the profile edit sections. It fixes the start-up order of fillViews then
 * initListeners, maps between spinner positions and stored integer values, and defines Data, a
 * snapshot of the session member that a section fills and passes to saveSection. fillViews and
 * initListeners do nothing here and validate returns STATUS_OK, so subclasses override only what
 * they need.
 */
package com.quavario.hongniang.fragment;

import android.os.Bundle;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.quavario.hongniang.model.Member;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.UserSession;

/**
 * Base for the profile edit sections. After the activity is created it runs fillViews and then
 * initListeners; subclasses supply collectData and saveSection.
 */
public abstract class UpdateUserSectionBaseFragment extends BaseFragment {
    /**
     * Status codes returned by validate; they are static and not final.
     */
    public static int STATUS_OK = 0;
    public static int STATUS_INVALID = 1;
    public static int STATUS_RETRY = 3;

    /**
     * The selected position is the value itself, so position 0 reads as 0.
     */
    public int getSpinnerValue(Spinner spinner) {
        return this.getSpinnerValueOffset(spinner, false);
    }

    /**
     * With offset the value is the position plus 1; e.g. position 0 gives 1.
     * getSelectedItemPosition returns -1 when nothing is selected, which gives -1 without offset
     * or 0 with it.
     */
    protected int getSpinnerValueOffset(Spinner spinner, boolean offset) {
        return spinner.getSelectedItemPosition() + (offset ? 1 : 0);
    }

    public void setSpinnerValue(Spinner spinner, int value) {
        this.setSpinnerValueOffset(spinner, value, false);
    }

    /**
     * A disabled spinner is left untouched. The value is shifted down by 1 when offset is set,
     * then clamped to the adapter's range; e.g. with 5 items, an offset value of 9 becomes 8 and
     * then 4, and an offset value of 0 becomes -1 and then 0.
     */
    protected void setSpinnerValueOffset(Spinner spinner, int value, boolean offset) {
        if (spinner.isEnabled()) {
            SpinnerAdapter adapter = spinner.getAdapter();
            if (adapter == null || adapter.getCount() == 0) {
                spinner.setSelection(-1, false);
            }
            // With offset the value is one ahead of the list position
            value -= (offset ? 1 : 0);
            if (value < 0) {
                value = 0;
            } else if (value >= adapter.getCount()) {
                value = adapter.getCount() - 1;
            }
            // animate is false, so the spinner moves to the position without animation.
            spinner.setSelection(value, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // fillViews runs before initListeners, so listeners are attached only after the widgets
        // hold the member's values.
        fillViews();
        initListeners();
    }

    protected void fillViews() {

    }

    public int validate() {
        return STATUS_OK;
    }

    protected void initListeners() {
    }

    public abstract Object collectData();

    public abstract void saveSection(Object inData, String inSource, BaseActivity inActivity);

    public static class Data {

        public String nickName;

        public int weight;
        public int qualification;
        public String universityName;

        public int salaryLevel;

        public int apartmentCondition;
        public int carCondition;

        public int marriageStatus;


        public int residentCountry;
        public int residentProvince;
        public int residentCity;
        public int residentZone;

        public int hukouCountry;
        public int hukouProvince;
        public int hukouCity;
        public int hukouZone;

        public int laojiaCountry;
        public int laojiaProvince;
        public int laojiaCity;
        public int laojiaZone;

        public String position;
        public int profession;
        public String companyName;

        public int ethnic;
        public int blood;
        public int religion;

        public int overseasExperience;
        public int overseasCountry;
        public int overseasYears;

        public int zodiac;
        public int animal;
        public boolean hideCompany;

        /**
         * When logged in, every field starts from the session member; otherwise they keep Java
         * defaults (0, false, null). A section overwrites only the fields it edits, so the others
         * carry the member's values through saveSection unchanged.
         */
        public Data() {
            if (UserSession.isLoggedIn()) {
                Member member_ = UserSession.getMember();

                this.nickName = member_.nickName;

                this.weight = member_.weight;
                this.qualification = member_.qualification;
                this.universityName = member_.universityName;
                this.salaryLevel = member_.salaryLevel;
                this.apartmentCondition = member_.apartmentCondition;
                this.carCondition = member_.carCondition;

                this.marriageStatus = member_.marriageStatus;

                this.residentCountry = member_.residentCountry;
                this.residentProvince = member_.residentProvince;
                this.residentCity = member_.residentCity;
                this.residentZone = member_.residentZone;

                this.hukouCountry = member_.hukouCountry;
                this.hukouProvince = member_.hukouProvince;
                this.hukouCity = member_.hukouCity;
                this.hukouZone = member_.hukouZone;

                this.laojiaCountry = member_.laojiaCountry;
                this.laojiaProvince = member_.laojiaProvince;
                this.laojiaCity = member_.laojiaCity;
                this.laojiaZone = member_.laojiaZone;

                this.position = member_.position;
                this.profession = member_.profession;
                this.companyName = member_.companyName;

                this.ethnic = member_.ethnic;
                this.blood = member_.blood;
                this.religion = member_.religion;

                this.overseasExperience = member_.overseasExperience;
                this.overseasCountry = member_.overseasCountry;
                this.overseasYears = member_.overseasYears;

                this.zodiac = member_.zodiac;
                this.animal = member_.animal;
                this.hideCompany = member_.hideCompany;
            }
        }
    }
}
