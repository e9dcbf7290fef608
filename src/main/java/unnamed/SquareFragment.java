/*
 * Builds a tab page with two three-column grids, a header grid and a main grid. Each grid is made
 * of fixed built-in entries followed by advertisement entries parsed from cached JSON. All the
 * work happens once in onActivityCreated when there is no saved state: the action bar is set up,
 * each SquareGridItemDataObject is filled, and then an adapter and a click listener are attached
 * to each grid. The click listeners map fixed positions to the open methods, and map later
 * positions, offset by the fixed entry count, to openAdvertisement with the matching ad array,
 * which is read from these fields.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.ContactHongNiangActivity;
import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.LuckyShakeActivity;
import com.quavario.hongniang.MagazineActivity;
import com.quavario.hongniang.MagazineListActivity;
import com.quavario.hongniang.MemberListActivity;
import com.quavario.hongniang.MomentCategoryListActivity;
import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.RechargeVipActivity;
import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.TopicsActivity;
import com.quavario.hongniang.TwoPartMomentCategoryActivity;
import com.quavario.hongniang.VPShoppingMallActivity;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.HomeInfo.Advertisement;
import com.quavario.hongniang.model.SquareGridItemDataObject;
import com.quavario.hongniang.ui.NoScrollLineGridView;
import com.quavario.hongniang.util.Constants;

import java.util.ArrayList;
import java.util.Arrays;

public class SquareFragment extends BaseFragment {
    /**
     * Main grid data. The fixed titles and icons come first, so a list index equals a grid
     * position, and the click listener relies on that order.
     */
    SquareGridItemDataObject squareGridData = new SquareGridItemDataObject();
    /**
     * Null until the main-grid ad JSON is parsed. Element k sits at grid position (fixed entry
     * count + k).
     */
    Advertisement[] squareAds;
    /**
     * Corner icon ads for the main grid, which are copied into the grid data's
     * connerIconPositionList.
     */
    Advertisement[] squareCornerAds;
    /**
     * Header grid counterpart of squareGridData; no code outside this class reads it.
     */
    private SquareGridItemDataObject headerGridData = new SquareGridItemDataObject();
    Advertisement[] headerAds;
    Advertisement[] headerCornerAds;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_square, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With saved state nothing is rebuilt. The load methods append to their lists, so running
        // them twice on the same data object would duplicate entries.
        if (savedInstanceState == null) {
            setupActionBar();

            // Each load runs before its grid setup, so the adapter receives data on which
            // setSubTitleAndIconImageList has already run.
            loadSquareData();
            setupSquareGrid();

            loadHeaderData();
            setupHeaderGrid();
            setHasOptionsMenu(true);
            // The dismissal is best effort: a host that is not a BaseDialogActivity only logs a
            // stack trace.
            try {
                ((BaseDialogActivity) getActivity()).dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getPageName() {
        return "Tab Square";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Same setup as the event list's action bar, except that the custom view's title text is
     * filled in.
     */
    private void setupActionBar() {
        ActionBar bar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.show();
            bar.setDisplayShowTitleEnabled(true);
            bar.setTitle("");
            bar.setDisplayShowCustomEnabled(true);
            bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    R.color.actionbar_bg)));
            View titleView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.actionbar_title_layout,
                    null);
            TextView title = (TextView) titleView.findViewById(R.id.actionbar_title);
            title.setText("广  场");
            bar.setCustomView(titleView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            setHasOptionsMenu(true);
        }
    }

    /**
     * The grid is looked up through the activity's view tree rather than the fragment's root view.
     * The adapter is configured with three columns and null background ids.
     */
    private void setupSquareGrid() {
        NoScrollLineGridView grid;
        grid = (NoScrollLineGridView) getActivity().findViewById(
                R.id.square_gridview);
        SquareGridAdapter squareGridAdapter = new SquareGridAdapter();
        squareGridAdapter.setData(squareGridData);
        squareGridAdapter.setContext(getActivity());
        squareGridAdapter.setColumns(3);
        squareGridAdapter.setBackgroundResIds(null);
        grid.setAdapter(squareGridAdapter);
        grid.setOnItemClickListener(new SquareGridBottomClickListener(this));
    }

    /**
     * Constants.enabled chooses between the live and the cached resource strings. Each chosen
     * string is passed to PrefsCache.getOnlineParam, and the result is then used as the JSON text.
     */
    private void loadSquareData() {
        String adsJson = SquareFragment.this
                .getString(Constants.enabled ? R.string.url_advertisement
                        : R.string.url_cache_advertisement);
        String icoJson = SquareFragment.this
                .getString(Constants.enabled ? R.string.url_advertisement_icon
                        : R.string.url_cache_advertisement_icon);
        adsJson = PrefsCache.getOnlineParam(getActivity(), adsJson);
        icoJson = PrefsCache.getOnlineParam(getActivity(), icoJson);

        // The fixed titles come from the square_griditems array, and the six icon ids below are
        // stored as decimal strings that pair with those titles by position. Ad entries later
        // store image URLs in the same list.
        squareGridData.strResIdList.addAll(Arrays.asList(getActivity().getResources()
                .getStringArray(R.array.square_griditems)));
        String[] iconResourceIds = new String[]{
                String.valueOf(R.drawable.ic_square_contact_hongniang),
                String.valueOf(R.drawable.ic_square_magazine),
                String.valueOf(R.drawable.ic_square_luckly_shaker),
                String.valueOf(R.drawable.ic_account_icon_grading),
                String.valueOf(R.drawable.ic_square_shopping_mall),
                String.valueOf(R.drawable.ic_square_moment)
        };
        squareGridData.imageResIdList.addAll(Arrays.asList(iconResourceIds));

        // JSON that is null, blank or "0" is skipped, and squareAds then stays null. Otherwise
        // each ad appends its title and imageLink, so after N fixed entries two ads occupy
        // positions N and N+1.
        if (adsJson != null && adsJson.trim().length() != 0 && !adsJson.trim().equals("0")) {
            squareAds = Constants.jsonConverter.fromJson(adsJson, Advertisement[].class);
            for (int i = 0; i < squareAds.length; i++) {
                squareGridData.strResIdList.add(squareAds[i].title);
                squareGridData.imageResIdList.add(squareAds[i].imageLink);
            }
        }
        if (icoJson != null && icoJson.trim().length() != 0 && !icoJson.trim().equals("0")) {
            squareCornerAds = Constants.jsonConverter.fromJson(icoJson, Advertisement[].class);
        }
        // The corner list is replaced rather than appended to, and it receives the parsed corner
        // ads in order. It stays empty when no corner JSON was found.
        squareGridData.connerIconPositionList = new ArrayList<>();
        if (squareCornerAds != null) {
            for (int n = 0; n < squareCornerAds.length; n++) {
                Advertisement connerIconPosition = squareCornerAds[n];
                squareGridData.connerIconPositionList.add(connerIconPosition);
            }
        }
        // Called last so that it sees the fixed entries, the ads and the corner list together.
        squareGridData.setSubTitleAndIconImageList();
    }

    /**
     * Same setup as the main grid, but bound to headerGridData and the top click listener.
     */
    private void setupHeaderGrid() {
        NoScrollLineGridView grid;
        grid = (NoScrollLineGridView) getActivity().findViewById(
                R.id.square_gridview_header);
        SquareGridAdapter squareGridAdapter = new SquareGridAdapter();
        squareGridAdapter.setData(headerGridData);
        squareGridAdapter.setContext(getActivity());
        squareGridAdapter.setColumns(3);
        squareGridAdapter.setBackgroundResIds(null);
        grid.setAdapter(squareGridAdapter);
        grid.setOnItemClickListener(new SquareGridTopClickListener(this));
    }

    /**
     * Mirrors loadSquareData, using the header resource strings, three fixed icons and the
     * headerAds and headerCornerAds fields.
     */
    private void loadHeaderData() {
        String adsJson = SquareFragment.this
                .getString(Constants.enabled ? R.string.url_advertisement_header
                        : R.string.url_cache_advertisement_header);
        String icoJson = SquareFragment.this
                .getString(Constants.enabled ? R.string.url_advertisement_icon_header
                        : R.string.url_cache_advertisement_icon_header);

        adsJson = PrefsCache.getOnlineParam(getActivity(),
                adsJson);
        icoJson = PrefsCache.getOnlineParam(getActivity(),
                icoJson);

        headerGridData.strResIdList.addAll(Arrays.asList(getActivity().getResources()
                .getStringArray(R.array.square_griditems_header)));
        String[] iconResourceIds = new String[]{
                String.valueOf(R.drawable.ic_square_single_girl),
                String.valueOf(R.drawable.ic_square_photo_wall),
                String.valueOf(R.drawable.ic_special_ball_lwr),
        };
        headerGridData.imageResIdList.addAll(Arrays.asList(iconResourceIds));

        if (adsJson != null && adsJson.trim().length() != 0 && !adsJson.trim().equals("0")) {
            headerAds = Constants.jsonConverter.fromJson(adsJson, Advertisement[].class);
            for (int i = 0; i < headerAds.length; i++) {
                headerGridData.strResIdList.add(headerAds[i].title);
                headerGridData.imageResIdList.add(headerAds[i].imageLink);
            }
        }
        if (icoJson != null && icoJson.trim().length() != 0 && !icoJson.trim().equals("0")) {
            headerCornerAds = Constants.jsonConverter.fromJson(icoJson, Advertisement[].class);
        }
        headerGridData.connerIconPositionList = new ArrayList<>();
        if (headerCornerAds != null) {
            for (int n = 0; n < headerCornerAds.length; n++) {
                Advertisement connerIconPosition = headerCornerAds[n];
                headerGridData.connerIconPositionList.add(connerIconPosition);
            }
        }
        headerGridData.setSubTitleAndIconImageList();
    }

    void openContactHongNiang() {
        startActivity(new Intent(getActivity(), ContactHongNiangActivity.class));
    }

    void openMemberList() {
        Intent intent = new Intent(getActivity(), MemberListActivity.class);
        intent.putExtra("members.list", 6);
        startActivity(intent);
    }

    void openPhotoWall() {

        Intent intent = new Intent(getActivity(), PhotoWallActivity.class);
        intent.putExtra("TYPE", 3);
        startActivity(intent);
    }

    void openMagazineList() {
        startActivity(new Intent(getActivity(), MagazineListActivity.class));
    }

    /**
     * Only members whose avatar MemberPermissions reports as verified reach the shake screen.
     * Others get a dialog with a hint and a confirm label.
     */
    void openLuckyShake() {
        if (!MemberPermissions.isAvatarVerified()) {
            showDialog(getString(R.string.hint_shake_not_enabled),
                    getString(R.string.label_unverified_got_it));
        } else {
            startActivity(new Intent(getActivity(), LuckyShakeActivity.class));
        }
    }

    void openTopics() {
        startActivity(new Intent(getActivity(), TopicsActivity.class));
    }

    void openMomentCategories() {
        startActivity(new Intent(getActivity(), MomentCategoryListActivity.class));
    }

    void openShoppingMall() {
        Intent intent = new Intent(getActivity(), VPShoppingMallActivity.class);
        intent.putExtra("LIST_TYPE", 1);
        startActivity(intent);
    }

    void openRechargeVip() {
        startActivity(new Intent(getActivity(), RechargeVipActivity.class));
    }

    /**
     * Turns a grid position into an ad index by subtracting headerCount, so position 7 with 6
     * fixed entries picks ctAds[1]. The ad's type selects the screen and the extra that carries
     * its attachId. Any other type opens WebviewActivity with the ad title, or with an empty
     * string when TextHelper.isEmpty reports the title empty.
     */
    final void openAdvertisement(Advertisement[] ctAds, final int label, int headerCount) {
        Intent intent = null;
        switch (ctAds[label - headerCount].type) {
            case 1:
                intent = new Intent(getActivity(), EventDetailActivity.class);
                intent.putExtra("event.id", ctAds[label - headerCount].attachId);
                intent.putExtra("event.status", 1);
                intent.putExtra("title", "活动详情");
                intent.putExtra("ToShareSocial", true);
                break;
            case 3:
                intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("topic.id", ctAds[label - headerCount].attachId);
                intent.putExtra("ToShareSocial", true);
                break;
            case 2:
                intent = new Intent(getActivity(), MagazineActivity.class);
                intent.putExtra("magazine.id", ctAds[label - headerCount].attachId);
                break;
            case 12:
                intent = new Intent(getActivity(), DatingInformationsActivity.class);
                intent.putExtra("dating.id", ctAds[label - headerCount].attachId);
                break;
            case 11:
                intent = new Intent(getActivity(), TwoPartMomentCategoryActivity.class);
                intent.putExtra("category_id", ctAds[label - headerCount].attachId);
                break;
            default:
                intent = new Intent(getActivity(), WebviewActivity.class);
                String title = ctAds[label - headerCount].title;
                intent.putExtra("title", (TextHelper.isEmpty(title) ? "" : title));
                intent.putExtra("ToShareSocial", true);
                break;
        }
        // Every branch, including the web view, also receives the ad's htmlLink as "url".
        intent.putExtra("url", ctAds[label - headerCount].htmlLink);
        startActivity(intent);
    }
}
