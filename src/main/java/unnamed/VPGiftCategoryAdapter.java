/*
 * Lists gift categories, each row showing a title, a count line and a nested gift grid. Each bind
 * gives the grid a fresh GiftGridAdapter. That adapter reads this one's activity and mode, and
 * calls back into setActionVisibility and alignToRowStart for shadows and row padding.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.model.VPShoppingMallItem;
import com.quavario.hongniang.ui.NoScrollLineGridView;

import java.util.ArrayList;
import java.util.List;

public class VPGiftCategoryAdapter extends BaseAdapter   {

	List<VPShoppingMallItem> items;
	BaseDialogActivity activity;
	int mode;   //1购买商品2查看
	int role;
	GiftPopupWindow popup;
	int flag = 0;
	MemberSummary memberSummary;
	View anchorView;

	@Override
	public int getCount() {
		return items.size();
	}	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	public VPGiftCategoryAdapter(List<VPShoppingMallItem> items,
			BaseDialogActivity activity, int mode,int role,
			MemberSummary memberSummary,View view,int flag) {
		this.items = items;
		this.activity = activity;
		this.mode = mode;
		this.role=role;
		this.memberSummary=memberSummary;
		this.flag=flag;
		this.anchorView=view;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		// A new row stores its holder as the view tag, and recycled rows read it back.
		if (convertView == null){
			convertView = this.activity.getLayoutInflater().inflate(R.layout.simple_vpcategory_list_item, null);
			holder = new CategoryViewHolder(this);
			holder.headerLayout = (RelativeLayout)convertView.findViewById(R.id.head_layout);
			holder.contentLayout = (RelativeLayout)convertView.findViewById(R.id.common_list_del);
			holder.titleView = (TextView)convertView.findViewById(R.id.categorytitle);
			holder.countView = (TextView)convertView.findViewById(R.id.category_giftnum);
			holder.gridView = (NoScrollLineGridView)convertView.findViewById(R.id.category_gift_grid);
			convertView.setTag(holder);
		}else{
			holder = (CategoryViewHolder)convertView.getTag();
		}
	
		// Every call rebinds both the title and the grid, whether the row is new or recycled.
		bindCategory(holder, position);
		return convertView;
		
	}
	
	private void bindCategory(CategoryViewHolder holder, int position){
		bindCategoryTitle(holder, position);
		bindGiftGrid(holder.gridView, position);
	}
	
	private void bindCategoryTitle(CategoryViewHolder holder, int position){
		String title = ((VPShoppingMallItem)getItem(position)).mVPGiftCategory.categoryTitle;
		String totalGifts = ((VPShoppingMallItem)getItem(position)).mVPGiftCategory.totalProducts + "";
		holder.titleView.setText(title);
		// Mode 1 shows the category total. Any other mode shows owned over total, where owned is
		// the size of the gift list: 4 gifts of 10 give 4/10.
		if (mode == 1)
			holder.countView.setText("共 " + totalGifts + " 个");
		else{
			String have = ((VPShoppingMallItem)getItem(position)).mVPGfitList.size() + "/" + totalGifts + " 个";
			holder.countView.setText("拥有 " + have);	
		}
	}
	
	private void bindGiftGrid(NoScrollLineGridView grid, int position){
		// The grid gets a copy of the category's gift list and a new adapter on every bind, so
		// changes to the copy do not reach the category item.
		final List<VPGift> items = new ArrayList<VPGift>();
		items.addAll(((VPShoppingMallItem)getItem(position)).mVPGfitList);
		grid.setAdapter(new GiftGridAdapter(this, items, grid));
	}
	
	/**
	 * Sets each of four shadow views to visible or gone. GiftGridAdapter always passes false for
	 * left and right, so it hides both second shadows.
	 */
	final void setActionVisibility(View rootView, boolean top, boolean bottom, boolean left, boolean right) {
		if (top) {
			rootView.findViewById(R.id.shadow_top_first).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.shadow_top_first).setVisibility(View.GONE);
		}
		if (bottom) {
			rootView.findViewById(R.id.shadow_bottom_first).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.shadow_bottom_first).setVisibility(View.GONE);
		}
		if (left) {
			rootView.findViewById(R.id.shadow_top_second).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.shadow_top_second).setVisibility(View.GONE);
		}
		if (right) {
			rootView.findViewById(R.id.shadow_bottom_second).setVisibility(View.VISIBLE);
		} else {
			rootView.findViewById(R.id.shadow_bottom_second).setVisibility(View.GONE);
		}
	}

	/**
	 * Rounds count up to the next multiple of three. The loop matches i to count mod 3, keeping
	 * count when the remainder is 0 and adding 3 minus i otherwise. So 7 gives 9, 8 gives 9, 6
	 * stays 6, and 0 gives 0.
	 */
	final int alignToRowStart(int count) {
		final int CELLS_PER_ROW = 3;
		int result = 0;
		int off = count % CELLS_PER_ROW;
		for (int i = 0; i < CELLS_PER_ROW; i++) {
			if (off == i && i != 0) {
				result = count + CELLS_PER_ROW - i;
			}
			if (off == i && i == 0) {
				result = count;
			}
		}
		return result;
	}
}
