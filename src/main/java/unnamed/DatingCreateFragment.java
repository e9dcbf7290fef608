/*
 * Runs a form for publishing a new dating event. onActivityCreated styles the action bar, then
 * initForm sets up each section: an activity-type grid, target-gender and charge-type radios, a
 * maximum-expense picker, date-time and place rows, a 100-character comment and the user's wealth
 * total. Many small listener classes write the user's choices back into this fragment's
 * package-visible fields, so those fields hold the form's shared state. isFormValid checks the
 * fields, and buildRequestParams turns them into the JSON request body, converting the displayed
 * date-time text into a timestamp.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.ui.NoScrollGridView;

import java.util.Calendar;
import java.util.Date;

public class DatingCreateFragment extends BaseFragment
{

    private RadioButton femaleTargetRadio;
    private RadioButton maleTargetRadio;
    private RadioButton chargeType2Radio;
    private RadioButton chargeType3Radio;
    private RadioButton chargeType1Radio;
    private CheckBox takeFriendCheckBox;
    TextView maxExpenseText;
    TextView datingTimeText;
    TextView datingPlaceText;
    EditText commentEdit;
    private Button submitButton;

    /**
     * These are the display labels for the maximum-expense picker, from 10 to 200 in steps of 10.
     * Index 4 is the 50 shown by default.
     */
    String[] expenseOptions = new String[]{"10 元", "20 元", "30 元", "40 元", "50 元", "60 元", "70 元",
            "80 元", "90 元", "100 元", "110 元", "120 元", "130 元", "140 元", "150 元", "160 元", "170 元",
            "180 元", "190 元", "200 元"};
    /**
     * Captured once when the fragment is created. formatDateTime reads the initial dating time
     * from it.
     */
    Calendar calendar = Calendar.getInstance();
    boolean genderSelected = false;
    boolean activitySelected = false;
    boolean datingPlaceSet = false;
    /**
     * -1 marks an unset choice for activityType, chargeType, maxExpense and spendUnit, and
     * isFormValid rejects any of them while it is -1.
     */
    int activityType = -1;
    int genderType = 0;
    int chargeType = -1;
    int maxExpense = -1;
    int spendUnit = -1;
    /**
     * Set from the place screen's result, and 0 when no id is returned.
     */
    int branchId = 0;
    boolean takeFriend;
    Date datingDate;
    /**
     * Holds the displayed date-time text in the form "yyyy-MM-dd  HH:mm". buildRequestParams
     * parses this text, so the format must be kept.
     */
    StringBuilder datingTimeBuilder = new StringBuilder("");
    String datingLocation = "";
    String datingComment = "";
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Set in initGenderOptions: 1 when the user's gender is "M", otherwise 2.
     */
    int myGender;
    private boolean placeChosen;
    private int[] iconIds;
    NoScrollGridView activityGrid;
    /**
     * These color resources for the activity grid line up by index with iconIds and labels.
     */
    int[] selectedTextIds;
    int[] unselectedTextIds;
    private String[] labels;

    /**
     * Each section finds its views through getActivity(), so this must run after the activity's
     * view hierarchy contains the fragment layout, which onActivityCreated ensures. On this path
     * spendUnit is still -1, so the isFormValid checks in the earlier steps leave the button
     * background unchanged.
     */
    private void initForm()
    {
        initActivityGrid();
        initGenderOptions();
        initMaxExpense();
        initDatingTime();
        initDatingPlace();
        initCommentField();
        initWealth();
        initSubmitButton();
    }

    private void initWealth()
    {
        // Shows the user's wealth value cut to an integer, so 12.9 is shown as 12.
        final TextView text = (TextView)getActivity().findViewById(R.id.wealth_amount);
        text.setText(String.valueOf((int)UserSession.getUser().info.wealthValue));

        // Tapping the wealth row opens the promotion web page through DatingPlaceClickListener.
        getActivity().findViewById(R.id.wealth_item).setOnClickListener(new DatingPlaceClickListener(this));

    }

    private void initSubmitButton()
    {
        submitButton = (Button)getActivity().findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new PublishClickListener(this));
    }

    /**
     * Builds the publish request body from the shared fields. Emoji in the comment are replaced
     * with a fixed placeholder text before sending.
     */
    final JsonObject buildRequestParams()
    {
        DateUtils2.currentDateTimeString();
        String datingTime = datingTimeBuilder.toString();
        // the displayed time separates date and time with more than one space
        String parts[] = datingTime.split("\\s+");
        // For example, "yyyy-MM-dd  HH:mm" splits into a date and a time and becomes
        // "yyyy-MM-ddTHH:mm:00". Text with no whitespace would leave no second part and throw.
        String dateTime = parts[0] + "T" + parts[1] + ":00";
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("activityType", Integer.valueOf(activityType));
        requestParams.addProperty("genderType", Integer.valueOf(genderType));
        requestParams.addProperty("chargeType", Integer.valueOf(chargeType));
        requestParams.addProperty("takeFriend", Boolean.valueOf(takeFriend));
        requestParams.addProperty("datingTime", dateTime);
        requestParams.addProperty("datingLocation", datingLocation);
        requestParams.addProperty("branchId", Integer.valueOf(branchId));
        requestParams.addProperty("datingComment", TextHelper.replaceEmoji(datingComment,"[表情]"));
        requestParams.addProperty("spendUnit", Integer.valueOf(spendUnit));
        requestParams.addProperty("maxExpense", Integer.valueOf(maxExpense));
        return requestParams;
    }

    /**
     * Returns true only once activityType, chargeType, maxExpense and spendUnit are all set and
     * the date-time text is not empty.
     */
    final boolean isFormValid()
    {
        return activityType != -1 && chargeType != -1 && maxExpense != -1 && spendUnit != -1
                && branchId != -1 && spendUnit != -1 && !datingTimeBuilder.toString().isEmpty() &&
                datingLocation.toString() != null && datingComment.toString() != null;
    }

    @Override
    public String getPageName()
    {
        return "Dating Create";
    }

    private void initCommentField()
    {
        commentEdit = (EditText)getActivity().findViewById(R.id.dating_comment);
        // Limits the comment to 100 characters.
        commentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    private void initDatingPlace()
    {
        // Switches the submit button to its active background when the form is already complete.
        if (isFormValid())
        {
            submitButton.setBackgroundResource(R.drawable.bg_key_button);
        }
        RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.interested_in_place);
        datingPlaceText = (TextView)getActivity().findViewById(R.id.dating_place);

        // The place text starts empty, and onActivityResult fills it when a place is picked.
        datingPlaceText.setText("");

        layout.setOnClickListener(new PlaceClickListener(this));
    }

    private void initDatingTime()
    {
        if (isFormValid())
        {
            submitButton.setBackgroundResource(R.drawable.bg_key_button);
        }
        // Formatting the current time also resets datingTimeBuilder, so the default dating time is
        // the moment the form opened.
        StringBuilder timeBuilder = formatDateTime();
        datingTimeText = (TextView)getActivity().findViewById(R.id.dating_time);
        datingTimeText.setText(timeBuilder);

        RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.interested_in_time);
        layout.setOnClickListener(new DateClickListener(this));
    }

    private StringBuilder formatDateTime()
    {
        // Calendar fields 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY and
        // MINUTE. MONTH counts from zero, hence the plus one.
        year = calendar.get(1);
        month = 1 + calendar.get(2);
        day = calendar.get(5);
        hour = calendar.get(11);
        minute = calendar.get(12);
        // Values below 10 get a leading zero, so month 3 becomes "03" and minute 5 becomes "05".
        // Two spaces separate the date from the time.
        StringBuilder dateTimeBuilder = (new StringBuilder()).append(year).append("-").append(month >= 10 ? month : (new StringBuilder()).append("0").append(month).toString()).append("-").append(day >= 10 ? day : (new StringBuilder()).append("0").append(day).toString()).append("  ").append(hour >= 10 ? hour : (new StringBuilder()).append("0").append(hour).toString()).append(":").append(minute >= 10 ? minute : (new StringBuilder()).append("0").append(minute).toString());
        // Replaces the shared builder so that buildRequestParams and isFormValid see this text.
        datingTimeBuilder = dateTimeBuilder;
        return dateTimeBuilder;
    }

    private void initMaxExpense()
    {
        if (isFormValid())
            submitButton.setBackgroundResource(R.drawable.bg_key_button);
        // The default of 50 matches expenseOptions[4], which is the label shown below and the
        // picker's starting index.
        maxExpense = 50;
        maxExpenseText = (TextView)getActivity().findViewById(R.id.max_expense);
        maxExpenseText.setText(expenseOptions[4]);

        RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.interested_in_max_expense);
        // Stops the row's grandparent and that view's ancestors from intercepting touch events.
        layout.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        layout.setOnClickListener(new SpendFiftyClickListener(this));
    }

    final void showExpensePicker()
    {
        // Shows a number-picker dialog over expenseOptions. Value changes go to
        // SpendValueChangeListener, and the done button's ConfirmSpendClickListener receives the
        // dialog.
        final Dialog expenseDialog = new Dialog(getActivity());
        expenseDialog.setContentView(R.layout.wheel_picker_dialog);
        expenseDialog.setTitle(getString(R.string.select_price_unit));
        expenseDialog.show();
        Button doneButton = (Button)expenseDialog.findViewById(R.id.done);
        NumberPicker picker = (NumberPicker)expenseDialog.findViewById(R.id.value_picker);
        picker.setVisibility(View.VISIBLE);
        picker.setDisplayedValues(expenseOptions);
        // Keeps the picker's text field from taking focus.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The range 0 to 19 indexes expenseOptions, whose labels are shown in place of the
        // numbers.
        picker.setMinValue(0);
        picker.setMaxValue(expenseOptions.length - 1);
        // The picker always starts at index 4, the 50 label, whatever maxExpense currently holds.
        picker.setValue(4);
        picker.setOnValueChangedListener(new SpendValueChangeListener(this));
        doneButton.setOnClickListener(new ConfirmSpendClickListener(this, expenseDialog));
    }

    private void initGenderOptions()
    {
        if (isFormValid())
        {
            submitButton.setBackgroundResource(R.drawable.bg_key_button);
        }
        String oppositGender = "";
        // Any value other than "M", including null, is treated as female, so the target label
        // becomes male.
        if ("M".equals(UserSession.getUser().info.gender))
        {
            myGender = 1;
            oppositGender = "女生";
        }
        else
        {
            myGender = 2;
            oppositGender = "男生";
        }
        femaleTargetRadio = (RadioButton)getActivity().findViewById(R.id.female_target);
        // The first radio button is relabelled with the opposite gender; the second keeps its
        // layout text.
        femaleTargetRadio.setText(oppositGender);
        femaleTargetRadio.setOnClickListener(new SetSpendFromLastClickListener(this));
        maleTargetRadio = (RadioButton)getActivity().findViewById(R.id.male_target);
        maleTargetRadio.setOnClickListener(new ResetSpendClickListener(this));

        // Charge type 1 is the default, the same value ChargeTypeClickListener sets.
        chargeType = 1;
        chargeType1Radio = (RadioButton)getActivity().findViewById(R.id.charge_type_1);
        chargeType1Radio.setOnClickListener(new ChargeTypeClickListener(this));
        chargeType2Radio = (RadioButton)getActivity().findViewById(R.id.charge_type_2);
        chargeType2Radio.setOnClickListener(new ChargeTypeTwoListener(this));
        chargeType3Radio = (RadioButton)getActivity().findViewById(R.id.charge_type_3);
        chargeType3Radio.setOnClickListener(new ChargeTypeThreeListener(this));
        takeFriendCheckBox = (CheckBox)getActivity().findViewById(R.id.in_need_of_accompany);
        takeFriendCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // The action bar is set up first, then the form, whose views can only be reached once the
        // activity is created.
        setupActionBar();
        initForm();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 0 with result code 0 and non-null data counts as a chosen place.
        // branchId defaults to 0 if it is absent.
        if (requestCode == 0)
        {
            if (resultCode == 0 && data != null)
            {
                datingLocation = data.getStringExtra("datingPlace");
                branchId = data.getIntExtra("branchId", 0);
                datingPlaceText.setText(datingLocation);
                placeChosen = true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_dating_create, container, false);
    }


    private void setupActionBar()
    {
        final ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        // All styling is skipped when the activity has no support action bar.
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_left));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");

            actionBar.setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(R.color.header_background_violent_red)
            ));
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View customView = inflater.inflate(R.layout.actionbar_navigation_center_title, null);
            TextView titleText = (TextView) customView.findViewById(R.id.actionbar_navigation_title);
            titleText.setText("发布新约会");
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT));
            // Enables options-menu callbacks for this fragment.
            setHasOptionsMenu(true);
            actionBar.show();
        }

    }

    private void initActivityGrid() {
        if(isFormValid()) {
            submitButton.setBackgroundResource(R.drawable.bg_key_button);
        }

        activityGrid = (NoScrollGridView) getActivity().findViewById(R.id.activity_type_grid);
        // These four arrays are parallel, with eight entries each, indexed by grid position:
        // coffee, hotpot, ktv, eat, vacation, sports, train and others.
        selectedTextIds = new int[]{
                R.color.reason_to_date_coffee,
                R.color.reason_to_date_hotpot,
                R.color.reason_to_date_ktv,
                R.color.reason_to_date_eat,
                R.color.reason_to_date_vacation,
                R.color.reason_to_date_sports,
                R.color.reason_to_date_train,
                R.color.reason_to_date_others
        };
        unselectedTextIds = new int[]{
                R.color.text_reason_to_date_coffee,
                R.color.text_reason_to_date_hotpot,
                R.color.text_reason_to_date_ktv,
                R.color.text_reason_to_date_eat,
                R.color.text_reason_to_date_vacation,
                R.color.text_reason_to_date_sports,
                R.color.text_reason_to_date_train,
                R.color.text_reason_to_date_others
        };
        iconIds = new int[]{
                R.drawable.match_coffee,
                R.drawable.match_hotpot,
                R.drawable.match_ktv,
                R.drawable.match_eat,
                R.drawable.match_vacation,
                R.drawable.match_sports,
                R.drawable.match_train,
                R.drawable.match_others
        };
        labels = new String[]{
                getString(R.string.date_reason_coffee), getString(R.string.date_reason_hotpot),
                getString(R.string.date_reason_ktv), getString(R.string.date_reason_eat),
                getString(R.string.date_reason_vacation), getString(R.string.date_reason_sports),
                getString(R.string.date_reason_train), getString(R.string.date_reason_others)
        };
        IconGridAdapter adapter = new IconGridAdapter(getActivity(), iconIds, selectedTextIds, unselectedTextIds, labels);
        activityGrid.setAdapter(adapter);
        // Grid taps go to ActivityItemClickListener, which is given this fragment.
        activityGrid.setOnItemClickListener(new ActivityItemClickListener(this));
    }
}
