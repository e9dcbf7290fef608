/*
 * Shows a paged list of members whose kind is chosen by the integer listType, read from the
 * arguments on attach. listType picks the request URL and parameters, the row layout, the empty
 * hint and image, the action bar title and what a click does. Rows are bound by MemberItemBinder,
 * whose listeners call requestCollectAction (answered by CollectActionCallback), onSwipeOpened and
 * updateFooterVisibility. A shopping-mall flag and a gift also come from the arguments and drive
 * the gift flow.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.model.request.Request;
import com.daimajia.swipe.SwipeLayout;
import com.koushikdutta.ion.Ion;

public class MemberListFragment2 extends BaseListFragment<MemberSummary> {
    /**
     * This is 0 until onAttach reads "members.list".
     */
    int listType;
    /**
     * Static, so one value is shared by every instance, and the most recently attached or resumed
     * fragment sets it. MemberItemClickListener reads it to choose the gift flow.
     */
    static boolean fromShoppingMall = false;
    /**
     * This is null when the arguments hold no "vpgift".
     */
    VPGift gift;

    /**
     * Holds the remove view of the row that last started opening, so it can be hidden when a
     * different row opens.
     */
    private View openedView = null;

    @Override
    protected CharSequence getEmptyHint() {
        // Types without a case, such as 1, 3, 7, 8 and 9, get no hint text.
        switch (listType) {
            case 0:
                return "目前还没有收藏的人哦！";
            case 2:
                return "唉，目前还没有人收藏你。要加油哦！";
            case 5:
                return "你的拉黑列表空空的";
            case 6:
                return "你的好友列表空空的";
            case 4:
                return "还没有人关注你哦！";
            default:
                return null;
        }
    }

    @Override
    protected int getEmptyDrawableRes() {
        // Unlisted types return 0 for no image.
        switch (listType) {
            case 0:
            case 2:
                return R.drawable.common_img_favorite;
            case 1:
            case 3:
                return R.drawable.common_img_closefriend;
            case 4:
                return R.drawable.common_img_attention;
            case 5:
            case 6:
                return R.drawable.common_img_blacklist;
            default:
                return 0;
        }
    }

    @Override
    protected Object buildRequestParams(int page) {
        JsonObject params = new JsonObject();
        // Type 8 sends only magazineId, with no pageNum. Type 9 needs momentId from the host
        // intent. If it is missing, the activity is finished, but params with only pageNum are
        // still returned. Other types send listType as collectionType; for example, type 5 on page
        // 2 gives collectionType 5, pageNum 2.
        if (listType == 8) {
            params.addProperty("magazineId", getArguments().getInt("magazine.id"));
        } else if (listType == 9) {
            params.addProperty("pageNum", page);
            int momentId = getActivity().getIntent().getIntExtra("momentId", -1);
            if (momentId == -1) {
                ToastHelper.showToast("momentId获取失败", getActivity());
                getActivity().finish();
            } else {
                params.addProperty("momentId", momentId);
            }
        } else {
            params.addProperty("collectionType", listType);
            params.addProperty("pageNum", page);
        }
        return params;
    }

    @Override
    protected ItemBinder<MemberSummary> getItemBinder() {
        return new MemberItemBinder(this);
    }

    @Override
    protected Class<MemberSummary> getItemClass() {
        return MemberSummary.class;
    }

    @Override
    protected int getLayoutResId() {
        // These five types use the swipe row layout.
        return (listType == 8 || listType == 3 || listType == 2 || listType == 4 || listType == 9) ?
                R.layout.layout_swipe_member_list_item : R.layout.layout_member_list_item;
    }

    @Override
    protected String getRequestUrl(int page) {
        // Type 8 and type 9 each have their own URL; all others share url_members.
        return (listType == 8) ? getString(R.string.url_levelnaire_members) :
                (listType == 9 ? getString(R.string.url_moments_review_member_list) : getString(R.string.url_members));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The title is set before the base class's own setup runs.
        setupActionBar();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gift screen's code is handled, and the activity finishes whatever the
        // resultCode.
        if (requestCode == 10090) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listType = getArguments().getInt("members.list");
        // This overwrites the static flag for every instance.
        fromShoppingMall = getArguments().getBoolean("KEY_IS_FROM_SHOPPINGMALL");
        gift = getArguments().getParcelable("vpgift");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is applied again on resume, so a returning fragment restores its own value after
        // another instance changed it.
        fromShoppingMall = getArguments().getBoolean("KEY_IS_FROM_SHOPPINGMALL");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Other types, such as 0, 1 and 5, do nothing on a list click. Their taps go through the
        // swipe surface listener instead.
        if (listType == 8 || listType == 3 || listType == 2 || listType == 4 || listType == 9
              || listType == 6 || listType == 7) {
            if (listType == 4) {
                if (MemberPermissions.getAdminLevel() == 1 || position == 0) {
                    openMemberInfo((MemberSummary) getListAdapter().getItem(position));
                }
            } else {
                openMemberInfo((MemberSummary) getListAdapter().getItem(position));
            }
        }
    }

    @Override
    protected void onDataLoaded(JsonObject params) {
        super.onDataLoaded(params);
        if (listType == 8) {
            // In type 8 a single result opens that member straight away and closes this screen.
            if (getListAdapter().getCount() == 1) {
                openMemberInfo((MemberSummary) getListAdapter().getItem(0));
                //如果用户只有一个，则直接进入个人信息页，Activity被关闭。
                getActivity().finish();
            }
        }
    }

    @Override
    protected void onLoadFailed(Response resp) {
        // Shows the server's response dialog for a failed load.
        ResponseDialogs.showResponseDialog(getActivity(), resp, null, false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    // Hides the view of the previously swiped item when another item starts swiping.
    public synchronized void onSwipeOpened(SwipeLayout layout) {
        // Rows are compared by their remove view. Reopening the same row leaves it visible, and
        // the new view is recorded even if hiding fails.
        try {
            if (openedView != null && !layout.findViewById(R.id.member_item_remove).equals(openedView)) {
                openedView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        openedView = layout.findViewById(R.id.member_item_remove);
    }

    public synchronized void updateFooterVisibility() {
        // With this cleared, the next row that starts opening hides nothing.
        openedView = null;
        super.updateFooterVisibility();
    }

    void openMemberInfo(MemberSummary summary) {
        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
        intent.putExtra("member.id", summary.memberId);
        startActivity(intent);
    }

    private void setupActionBar() {
        // The host must be an ActionBarActivity or this cast throws.
        ActionBar bar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.show();
            bar.setDisplayShowTitleEnabled(true);
            // Types without a title case get empty_string.
            bar.setTitle(getString(getTitleResId(listType)));
        }
    }

    // String resource of the action bar title for each list type.
    private int getTitleResId(int listType) {
        switch (listType) {
            case 0:
                return R.string.member_list_title_0;
            case 2:
                return R.string.member_list_title_2;
            case 4:
                return R.string.member_list_title_4;
            case 5:
                return R.string.member_list_title_5;
            case 6:
                return R.string.member_list_title_6;
            case 9:
                return R.string.member_list_title_9;
            default:
                return R.string.empty_string;
        }
    }

    /**
     * Shows the loading dialog, then posts collectionType, targetId and action through
     * Request.newInstance, with Ion tied to this fragment. CollectActionCallback dismisses the
     * loading dialog. gotyeAccount and summary are only passed on to that callback.
     */
    void requestCollectAction(final int collectionType, final int targetId, String action, final String gotyeAccount, final
                              MemberSummary summary) {
        showDefaultLoading();
        JsonObject params = new JsonObject();
        params.addProperty("collectionType", collectionType);
        params.addProperty("targetId", targetId);
        params.addProperty("collectionAction", action);
        Ion.with(this)
                .load(getString(R.string.url_user_request_action))
                .setJsonPojoBody(Request.newInstance(getActivity(), params))
                .as(Response.class)
                .setCallback(new CollectActionCallback(this, collectionType, action, summary, targetId, gotyeAccount));
    }

    // Maps a collection type to the action type passed on after a successful request; -1 if none.
    final int mapActionType(int collectionType) {
        // Type 0 maps to 3, 1 to 4 and 2 to 5. Any other type stays -1, which makes
        // CollectActionCallback skip the sync.
        int actionType = -1;
        switch (collectionType) {
            case 0:
                actionType = 3;
                break;
            case 1:
                actionType = 4;
                break;
            case 2:
                actionType = 5;
                break;
        }
        return actionType;
    }
}
