/*
 * Reacts to the home ViewPager selecting one of its top-level pages. Each selection records the
 * page as refreshMode and primaryTab and rebuilds the action bar. Page 1 may queue a first-time
 * tip and logs which moment list is showing. Page 2 needs a known location before it loads nearby
 * members. Page 0 may queue the recommend tip and ends the nearby analytics page.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
  final HomeFragment owner;

  HomePageChangeListener(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    owner.refreshMode = position;
    if (position == 1) {
      owner.primaryTab = 1;
      boolean hasSeen = PrefsCache.getBoolean2(owner.getActivity(), HomeFragment.firstTimeMomentKey);
      if (!hasSeen) {
        // Message 0 makes PagingHandler show the moment tip half a second later. It is queued only
        // while the preference is unset.
        owner.handler.sendEmptyMessageDelayed(0, 500);
      }
      ViewPager scrollableListView = owner.momentHelper.getViewPager();
      // If the inner pager is missing, the event is logged as the focus list.
      if (scrollableListView != null && scrollableListView.getCurrentItem() == 0) {
        MobclickAgent.onEvent(owner.getActivity(), "MOMENT_AllList");
      } else {
         MobclickAgent.onEvent(owner.getActivity(), "MOMENT_FocusList");
      }
    } else if (position == 2) {
      owner.primaryTab = 2;
      String currentLocation = LocationUtils.getLastKnownLocationString(owner.getActivity());
      // Without a location the nearby list is not loaded, and OK goes to DialogOkListener. The
      // early return still rebuilds the action bar first.
      if (currentLocation == null) {
        Dialog alert = new AlertDialog.Builder(owner.getActivity())
            .setPositiveButton(R.string.ok, new DialogOkListener(this))
            .setTitle(owner.getString(R.string.use_gps))
            .setMessage(owner.getString(R.string.gps_is_required_for_nearby_member))
            .create();
        try {
          alert.show();
        } catch (Exception e) {
          e.printStackTrace();
        }
        owner.setupActionBar();
        return;
      } else {
        // Skipped while a load is already running, so a second request is not started.
        if(!owner.loading) {
          MobclickAgent.onPageStart("Nearby Member List");
          owner.loadHomeData(false);
        }
      }
    } else if (position == 0) {
      owner.primaryTab = 0;

      if(owner.viewPager != null && owner.viewPager.getCurrentItem() == 0){
        boolean hasSeen = PrefsCache.getBoolean2(owner.getActivity(), HomeFragment.firstTimeRecommendKey);
        if (!hasSeen) {
          owner.handler.sendEmptyMessageDelayed(1, 500);
        }
      }

      MobclickAgent.onPageEnd("Nearby Member List");
    }

     owner.setupActionBar();
  }
}
