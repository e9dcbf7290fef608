/*
 * Pager adapter for DatingTabsFragment that serves its pages from a list of PagedListFragment
 * items.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

class FragmentListPagerAdapter extends FragmentPagerAdapter {

    final DatingTabsFragment owner;

    FragmentManager fragmentManager;
    List<PagedListFragment> items;

    FragmentListPagerAdapter(DatingTabsFragment owner, FragmentManager fm, List items) {
        super(fm);
        this.owner = owner;
        fragmentManager = fm;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo keeps any non-negative position inside the list. With 3 items, position 4
        // maps to item 1. An empty list makes the modulo throw ArithmeticException.
        return this.items.get(position % this.items.size());
    }

    @Override
    public int getItemPosition(Object object) {
       // POSITION_NONE marks every item as changed on notifyDataSetChanged, so the pager recreates
       // all pages instead of keeping them.
       return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        // The superclass is still called to get the tag that the fragment manager assigned. The
        // method returns the list's fragment instead of the one the superclass returned.
        Fragment ret = (Fragment) super.instantiateItem(container, position);
        String tag = ret.getTag();
        Fragment fragment = getItem(position);
        fragmentManager.beginTransaction().replace(container.getId(),fragment, tag );
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.commitAllowingStateLoss();
        return fragment;
    }
}
