/*
 * Backs a tabbed pager with two lists matched by index: titles give the page labels and the page
 * count, and fragments give the pages.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	private ArrayList<String> titles;
	private List<Fragment> fragments;

	public FragmentTabAdapter(FragmentManager fm, ArrayList<String> titles, List<Fragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	public Fragment getFragment(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		// The count follows titles only, so a fragments list shorter than titles makes getItem and
		// getFragment throw for the extra positions.
		return titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments != null ? fragments.get(position) : null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
