/*
 * Fills one category's gift grid and pads the item count up to whole rows of three, so the last
 * row ends in empty cells. Each real cell gets a recycled or new view with a GiftViewHolder tag, a
 * label badge, a cover image, a name, and a price or inventory line chosen by the owner's mode.
 * Padding cells are inflated fresh with the coin icon hidden. Cells in the first or last row then
 * get top or bottom shadows through the owner's setActionVisibility.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.ui.NoScrollLineGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

class GiftGridAdapter extends BaseAdapter {
    final VPGiftCategoryAdapter owner;
    final List items;
    final NoScrollLineGridView grid;

    GiftGridAdapter(VPGiftCategoryAdapter owner, List items, NoScrollLineGridView grid) {
        this.owner = owner;
        this.items = items;
        this.grid = grid;
    }

    @Override
    public int getCount() {
        // alignToRowStart rounds up to a multiple of three, so 7 items give 9 cells, and positions
        // 7 and 8 are padding.
        return owner.alignToRowStart(items.size());
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Logger.log("TAG", "position：" + position);
        if (position < items.size()) {
            final VPGift gift = (VPGift) items.get(position);

            GiftViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(this.owner.activity).inflate(R.layout.simple_vpgift_list_item, null);
                holder = new GiftViewHolder(GiftGridAdapter.this.owner);
                holder.cover = (ImageView) convertView.findViewById(R.id.gift_cover);
                holder.coinIcon = (ImageView) convertView.findViewById(R.id.coin_icon);
                holder.labelView = (ImageView) convertView.findViewById(R.id.gift_flag_icon);
                holder.priceView = (TextView) convertView.findViewById(R.id.gift_price);
                holder.nameView = (TextView) convertView.findViewById(R.id.gift_name);
                convertView.setTag(holder);
            } else {
                holder = (GiftViewHolder) convertView.getTag();
                // A recycled padding cell carries no tag, because padding cells are inflated
                // without one, so its holder is built here.
                if (holder == null) {
                    holder = new GiftViewHolder(GiftGridAdapter.this.owner);
                    holder.cover = (ImageView) convertView.findViewById(R.id.gift_cover);
                    holder.coinIcon = (ImageView) convertView.findViewById(R.id.coin_icon);
                    holder.labelView = (ImageView) convertView.findViewById(R.id.gift_flag_icon);
                    holder.priceView = (TextView) convertView.findViewById(R.id.gift_price);
                    holder.nameView = (TextView) convertView.findViewById(R.id.gift_name);
                    convertView.setTag(holder);
                }
            }

            // hasLabel 0 hides the badge, and 1 and 2 each load a different drawable into it. Any
            // other value leaves the badge as the recycled view had it.
            switch (gift.hasLabel) {
                case 0:
                    holder.labelView.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.labelView.setVisibility(View.VISIBLE);
                    Picasso.with(this.owner.activity).load(R.drawable.gift_describetv_bestsell).into(holder.labelView);
                    break;
                case 2:
                    holder.labelView.setVisibility(View.VISIBLE);
                    Picasso.with(this.owner.activity).load(R.drawable.gift_openbox_image).into(holder.labelView);
                    break;
                default:
                    break;
            }

            // The placeholder shows until imageLink finishes loading.
            Picasso.with(this.owner.activity)
                    .load(gift.imageLink)
                    .placeholder(R.drawable.default_image)
                    .into(holder.cover);
            holder.nameView.setText(gift.title);
            if (gift != null) {
                // Mode 2 shows the inventory count in the inventory colour, with no coin icon.
                // Mode 1 shows a price. Any other mode leaves the price text, colour and coin icon
                // as the recycled view had them.
                if (GiftGridAdapter.this.owner.mode == 2) {
                    holder.priceView.setText(gift.inventory + "个");
                    holder.coinIcon.setVisibility(View.GONE);
                    holder.priceView.setTextColor(this.owner.activity.getResources().getColor(R.color.text_inventory_color));
                } else if (GiftGridAdapter.this.owner.mode == 1) {
                    // A price of zero or less shows the free text without a coin. Otherwise role
                    // flag 1 picks vipPrice over price, and either value is cast to int before the
                    // unit suffix is added.
                    if (gift.price > 0) {
                        if (MemberPermissions.getAccRoleFlag() == 1) {
                            holder.priceView.setText((int) gift.vipPrice + "财富");
                        } else {
                            holder.priceView.setText((int) gift.price + "财富");
                        }
                        holder.coinIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.coinIcon.setVisibility(View.GONE);
                        holder.priceView.setText("免费");
                    }
                    holder.priceView.setTextColor(this.owner.activity.getResources().getColor(R.color.text_price_color));
                }
            }
            // Every bind sets a new listener holding this adapter, the gift and the parent grid,
            // replacing the listener on the recycled view.
            convertView.setOnClickListener(new GiftGridItemClickListener(this, gift, parent));
            view = convertView;
        } else {
            // empty cell that pads the last row
            view = LayoutInflater.from(this.owner.activity).inflate(R.layout.simple_vpgift_list_item, null);
            view.findViewById(R.id.coin_icon).setVisibility(View.GONE);
        }
        // When the items span more than one row, first-row cells get only a top shadow. With three
        // columns and 7 items, that is positions 0 to 2.
        if (position + 1 <= grid.getNumColumns() && items.size() > grid.getNumColumns()) {
            GiftGridAdapter.this.owner.setActionVisibility(view, true, false, false, false);
        } else if (items.size() > 0 && items.size() <= grid.getNumColumns()) {
            GiftGridAdapter.this.owner.setActionVisibility(view, true, true, false, false);
        } else if (position + 1 > getCount() - grid.getNumColumns()) {
            GiftGridAdapter.this.owner.setActionVisibility(view, false, true, false, false);
        }

        return view;
    }
}
