package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

/**
 * First CharmActivity tab: the same ranked rows as MemberListFragment, read from url_get_collection
 * for the members who starred the current member (collectionType 2).
 */
public class MemberListBaseFragment extends MemberListFragment {

	@Override
	protected String getRequestUrl(int pageNum) {
		return getString(R.string.url_get_collection);
	}

	@Override
	protected Object buildRequestParams(int pageNum) {
		JsonObject params = new JsonObject();
		params.addProperty("collectionType", 2);
		params.addProperty("pageNum", pageNum);
		return params;
	}
}
