/*
 * Fills one category row with a circular icon whose colour cycles by position, the title, the
 * description and an optional label chosen by hasLabel, then makes the row open the category on
 * click. Label styling is delegated to CategoryListFragment.bindLabel, so visibility, background
 * and text are set together.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.CategoryInfo;
import com.squareup.picasso.Picasso;

import java.util.Random;

class CategoryItemBinder implements ItemBinder<CategoryInfo> {
	final CategoryListFragment fragment;

	CategoryItemBinder(CategoryListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void bind(View item, CategoryInfo category, int position) {
		ImageView iconView = (ImageView) item.findViewById(R.id.moment_category_icon);
		TextView nameView = (TextView) item.findViewById(R.id.item_label);
		TextView descView = (TextView) item.findViewById(R.id.moment_category_desc);
		TextView labelView = (TextView) item.findViewById(R.id.moment_category_label);
		final String[] resNames = new String[] {
			"icon_ffcc00", "icon_ff9600", "icon_ff3b2f", "icon_ff2c55",
			"icon_cb72e1", "icon_4cda64", "icon_007aff", "icon_3daafa",
			"icon_5cc7fb", "icon_8f8e93"
		};
		// Icons repeat every ten rows; for example, position 13 gives 13 % 10 = 3, the fourth name
		// in the array.
		final int modulus = resNames.length;

		Random random = new Random();
		String resName = resNames[position % modulus];
		// The drawable is looked up by name at run time in the activity's package; a name with no
		// matching drawable yields id 0.
		int resId = fragment.getResources().getIdentifier(resName,
				"drawable", fragment.getActivity().getPackageName());
		Picasso.with(fragment.getActivity()).load(resId)
				.transform(new CircleTransformation()).into(iconView);
		nameView.setText(category.title);
		descView.setText(category.description);
		// Values other than 0 to 3 leave the label view's visibility, text and background
		// unchanged.
		switch (category.hasLabel) {
		case 0:
			labelView.setVisibility(View.GONE);
			break;

		case 1:
			fragment.bindLabel(View.VISIBLE, labelView, R.string.moment_category_label_recommend, R.drawable.recom_label_background);
			break;

		case 2:
			fragment.bindLabel(View.VISIBLE, labelView, R.string.moment_category_label_official, R.drawable.official_label_background);
			break;
			
		case 3:
			fragment.bindLabel(View.VISIBLE, labelView, R.string.moment_category_label_local, R.drawable.local_label_background);
			break;

		default:
			break;
		}
		// A new listener is attached on each bind, so a click always refers to the category last
		// bound to this view.
		item.setOnClickListener(new CategoryClickListener(this, category));
	}
}
