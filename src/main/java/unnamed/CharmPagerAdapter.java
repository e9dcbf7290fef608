/*
 * Feeds a view pager with fragments and tab titles taken from CharmActivity through its static
 * getFragments and getTitles accessors; each call reads the lists anew.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavario.hongniang.CharmActivity;

public class CharmPagerAdapter extends FragmentPagerAdapter {
	final CharmActivity activity;

	public CharmPagerAdapter(CharmActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return CharmActivity.getFragments(activity).size();
	}

	@Override
	public Fragment getItem(int posiiton) {
		return CharmActivity.getFragments(activity).get(posiiton);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are indexed by the same positions as the fragments, so the title list must be at
		// least as long as the fragment list.
		return CharmActivity.getTitles(activity).get(position);
	}

	
}
