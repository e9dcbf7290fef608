/*
 * Builds a vertical pair of spinners for a start value and an end value chosen from one option
 * list. setItems fills the start spinner and rebuilds the end spinner so that it offers only
 * values allowed after the chosen start. The end spinner is rebuilt again on every start
 * selection. formatRange turns a chosen pair into display text. setItems must be called before
 * setSelection, getStart or getEnd are useful.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RangeSpinnerLayout extends LinearLayout implements AdapterView.OnItemSelectedListener {

	private Spinner startSpinner;
	private Spinner endSpinner;
	private List<String> options;
	private boolean exclusiveRange;

	public RangeSpinnerLayout(Context context) {
		super(context);
		init();
	}

	/**
	 * Treats empty text or "不限" as missing. ("20","30") gives "20-30", ("20","不限") gives "20以上",
	 * ("","30") gives "30以下", and two missing values give "不限".
	 */
	public static CharSequence formatRange(CharSequence start, CharSequence end) {
        boolean startExists=!TextUtils.isEmpty(start) && !"不限".equals(start);
        boolean endExists=!TextUtils.isEmpty(end) && !"不限".equals(end);
        
        if(startExists){
            if(endExists) return start + "-" + end;
            else return start + "以上";
        } else {
            if(endExists) return end + "以下";
            else return "不限";
        }

	}

	private void updateEndOptions(){
		// The current end text is read before the adapter is cleared, so it can be selected again
		// afterwards.
		String currentEnd=(String) endSpinner.getSelectedItem();
		ArrayAdapter<String> endAdapter=(ArrayAdapter<String>) endSpinner.getAdapter();
		endAdapter.clear();
		endAdapter.add("不限");
		int selectedStart=startSpinner.getSelectedItemPosition();
		// In inclusive mode, the start list has "不限" at position 0, so position p holds
		// options[p-1] and the end list starts at that same value. With options [A,B,C] and start
		// B at position 2, the end list is 不限,B,C. In exclusive mode, position p holds options[p]
		// and the end list starts after it, so start C leaves only 不限.
		endAdapter.addAll(options.subList(exclusiveRange ? selectedStart+1 : Math.max(selectedStart-1, 0), options.size()));
		// If the previous end is no longer offered, indexOf returns 0 and the end falls back to
		// the leading "不限".
		endSpinner.setSelection(indexOf(endAdapter, currentEnd));
	}

	private void init(){
		this.setOrientation(LinearLayout.VERTICAL);
		// The start spinner is added first, so it sits above the end spinner.
		startSpinner=createSpinner();
		endSpinner=createSpinner();
	}

	private Spinner createSpinner(){
		Spinner result=new Spinner(getContext());
		result.setOnItemSelectedListener(this);
		addView(result);
		return result;
	}

	/**
	 * Returns the first position whose item equals option. A null or absent option gives 0.
	 */
	public int indexOf(SpinnerAdapter adapter, String option){
		if(option!=null){
			for(int i=0; i<adapter.getCount(); i++){
				if(option.equals(adapter.getItem(i))){
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * The end is looked up in the end list as it is built for the current start. When the start
	 * listener later rebuilds that list, the end is kept by its text if it is still offered.
	 */
	public void setSelection(String start, String end) {
		startSpinner.setSelection(indexOf(startSpinner.getAdapter(), start));
		endSpinner.setSelection(indexOf(endSpinner.getAdapter(), end));
	}	
	
	public void setOptions(String[] options) {
		setItems(options, false);
	}
	
	/**
	 * exclusiveRange drops "不限" from the start list and makes the end list begin strictly after
	 * the start.
	 */
	public void setItems(String[] options, boolean exclusiveRange) {
		this.options=Arrays.asList(options);
		this.exclusiveRange = exclusiveRange;
		List<String> startOptions=new ArrayList<String>();
		if(!exclusiveRange) startOptions.add("不限");
		startOptions.addAll(this.options);
		startSpinner.setAdapter(new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_dropdown_item, startOptions));
		List<String> endOptions=new ArrayList<String>();
		// The end adapter starts empty and is filled by updateEndOptions, so both lists follow the
		// same rule.
		endSpinner.setAdapter(new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_dropdown_item, endOptions));		
		updateEndOptions();
	}

	public String getEnd() {
		return (String) endSpinner.getSelectedItem();
	}

	public String getStart() {
		return (String) startSpinner.getSelectedItem();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Only a change of start rebuilds the end list; end selections need no update.
		if(parent==startSpinner){
			updateEndOptions();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
