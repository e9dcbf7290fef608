/*
 * Shows a paged list of members whose request depends on collectionType. Type 8 calls the magazine
 * visitors endpoint with the magazine id from the arguments. Any other type calls the
 * receive-request endpoint with the collection type and page number. MemberItemViewBinder fills
 * the rows, and tapping a row opens MemberInfoActivity for that member.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;

public class MemberCollectionFragment extends PagedListFragment<MemberSummary> {
    /**
     * Set to 0 in onAttach. It chooses the endpoint, the parameters and the single-result
     * shortcut.
     */
    private int collectionType;

    private void openMemberInfo(MemberSummary member) {
        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
        intent.putExtra("member.id", member.memberId);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.member_list_item;
    }

    @Override
    protected String getRequestUrl(int page) {
        // The page number is not used here; it reaches the request only through
        // buildRequestParams.
        return collectionType == 8 ? this.getString(R.string.api_magazine_visitors) : this.getString(R.string.api_request_receive_request);
    }

    @Override
    protected void onDataLoaded(JsonObject parameters) {
        super.onDataLoaded(parameters);
        // For type 8, if exactly one member is loaded, that member opens directly and this list's
        // activity closes.
        if(this.collectionType == 8 && this.getListAdapter().getCount() == 1) {
            openMemberInfo((MemberSummary) this.getListAdapter().getItem(0));
            this.getActivity().finish();
        }
    }

    @Override
    protected void onLoadFailed(Response response) {
        // Failures are shown through the shared response dialog.
        ResponseDialogs.showResponseDialog(this.getActivity(), response, null, false);
    }

    @Override
    protected Class<MemberSummary> getItemClass() {
        return MemberSummary.class;
    }

    @Override
    protected Object buildRequestParams(int page) {
        JsonObject parameters = new JsonObject();
        if(this.collectionType == 8) {
            // Type 8 sends only the magazine id, with no page number.
            parameters.addProperty("magazineId", Integer.valueOf(this.getArguments().getInt("magazine.id")));
        } else {
            parameters.addProperty("collectionType", Integer.valueOf(this.collectionType));
            parameters.addProperty("pageNum", Integer.valueOf(page));
        }
        return parameters;
    }

    @Override
    protected ItemBinder<MemberSummary> getItemBinder() {
        return new MemberItemViewBinder(this);
    }

    @Override
    protected CharSequence getEmptyHint() {
        // No hint text or image (0) is supplied for an empty list.
        return null;
    }

    @Override
    protected int getEmptyDrawableRes() {
        return 0;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.collectionType = 0;
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        openMemberInfo((MemberSummary) this.getListAdapter().getItem(position));
    }
}
