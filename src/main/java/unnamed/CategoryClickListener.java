/*
 * Opens the two-part moment category screen for one category when its list item is tapped, passing
 * the CategoryInfo as the "category" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.TwoPartMomentCategoryActivity;
import com.quavario.hongniang.model.CategoryInfo;

class CategoryClickListener implements View.OnClickListener {
	final CategoryItemBinder adapter;
	final CategoryInfo category;

	CategoryClickListener(CategoryItemBinder adapter,
			CategoryInfo category) {
		this.adapter = adapter;
		this.category = category;
	}

	@Override
	public void onClick(View view) {
		// The intent is built from the binder's fragment, so that fragment must still be attached
		// when the click fires.
		Intent intent = new Intent(this.adapter.fragment.getActivity(),
				TwoPartMomentCategoryActivity.class);
		intent.putExtra("category", this.category);
		this.adapter.fragment.startActivity(intent);
	}
}
