package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;

public class MemberListFragment extends PagedListFragment<MemberSummary> {

    /**
     * Value 8 selects the magazine member list for both the request and the load handling.
     * onAttach resets it to 0.
     */
    private int collectionType;

    public MemberListFragment() {
        super();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_member_list;
    }

    @Override
    protected String getRequestUrl(int requestCode) {
        // Type 8 uses the magazine members URL. Every other type uses the collection URL.
        return this.collectionType == 8 ?
                getString(R.string.url_get_magazine_members) : getString(R.string.url_get_collection);
    }

    @Override
    protected void onDataLoaded(RequestParams requestParams) {
        super.onDataLoaded(requestParams);
        // A magazine with exactly one member opens that member's page directly and finishes the
        // host activity.
        if (this.collectionType == 8 &&
                getListAdapter().getCount() == 1) {
            openMemberInfo((MemberSummary) getListAdapter().getItem(0));
            getActivity().finish();
        }
    }

    @Override
    protected Class<MemberSummary> getItemClass() {
        return MemberSummary.class;
    }

    @Override
    protected Object buildRequestParams(int requestCode) {
        RequestParams params = new RequestParams();
        // Magazine requests send only the magazineId argument and no page number. Collection
        // requests page by requestCode.
        if (this.collectionType == 8) {
            params.put("magazineId", getArguments().getInt("magazine.id"));
        } else {
            params.put("collectionType", this.collectionType);
            params.put("pageNum", requestCode);
        }
        return params;
    }

    @Override
    protected ItemBinder<MemberSummary> getItemBinder() {
        return new MemberSummaryViewBinder(this);
    }

    @Override
    protected CharSequence getEmptyHint() {
        // No hint text is shown for an empty list.
        return null;
    }

    @Override
    protected int getEmptyDrawableRes() {
        // 0 means no image is shown for an empty list.
        return 0;
    }

    @Override
    protected void onLoadFailed(Response response) {
        ResponseDialogs.showResponseDialog(getActivity(), response, null, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reset on every attach, before any request is built.
        this.collectionType = 0;
    }

    @Override
    public void onListItemClick(ListView l, View view, int pos, long id) {
        MemberSummary member = (MemberSummary) getListAdapter().getItem(pos);
        openMemberInfo(member);
    }

    private void openMemberInfo(MemberSummary member) {
        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
        // The member page reads the id from the "member.id" extra.
        intent.putExtra("member.id", member.memberId);
        startActivity(intent);
    }

}
