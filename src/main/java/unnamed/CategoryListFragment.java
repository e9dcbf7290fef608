/*
 * Configures a paged list of moment categories. PagedListFragment calls these hooks for the row
 * layout, the request URL and JSON body, the item class used for parsing, the row binder and the
 * empty-state hint. The same URL is returned for every page; only the pageNum property in the body
 * varies.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.widget.TextView;

import com.quavario.hongniang.model.CategoryInfo;

public class CategoryListFragment extends PagedListFragment<CategoryInfo> {

	@Override
	protected int getLayoutResId() {
		return R.layout.item_moment_category;
	}

	@Override
	protected String getRequestUrl(int pageNumber) {
		return getString(R.string.url_get_2part_categorys);
	}

	@Override
	protected Class<CategoryInfo> getItemClass() {
		return CategoryInfo.class;
	}

	@Override
	protected Object buildRequestParams(int pageNumber) {
		JsonObject params = new JsonObject();
		// pageNum is taken from the field pageNumber, not from the argument.
		params.addProperty("pageNum", Integer.valueOf(this.pageNumber));
		return params;
	}

	@Override
	protected CharSequence getEmptyHint() {
		return getString(R.string.hint_no_category);
	}

	@Override
	protected int getEmptyDrawableRes() {
		// Zero is not a valid resource id, so no image is named for the empty state.
		return 0;
	}

	@Override
	protected ItemBinder<CategoryInfo> getItemBinder() {
		return new CategoryItemBinder(this);
	}
	
	/**
	 * CategoryItemBinder calls this to apply a label's visibility, background resource and string
	 * resource in one call.
	 */
	final void bindLabel(int visibility, TextView labelView, int resTxt, int resBg) {
		labelView.setVisibility(visibility);
		labelView.setBackgroundResource(resBg);
		labelView.setText(getString(resTxt));
	}
}
