/*
 * Backs an alphabetically sectioned member list whose rows show a header on the first row of each
 * section, a title, a Picasso-loaded avatar and a checkbox. The mode given at construction decides
 * what the checkbox tracks: mode 1 binds item ids into checkedIds through CheckIdListener, mode 2
 * binds item tags into checkedTags through CheckTagListener, which holds at most one new tag at a
 * time. The listeners receive the adapter's own maps, so their clicks are what getCheckedIds and
 * getCheckedTags later return.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemListAdapter extends BaseAdapter implements SectionIndexer {
    Context context;
    /**
     * Also read by CheckTagListener to apply its one-tag limit.
     */
    int mode;
    private List<ListItem> items = null;
    private Map<Integer, Integer> checkedIds = new HashMap<Integer, Integer>();
    private Map<String, String> checkedTags = new HashMap<String, String>();
    private List<Integer> pendingIds = new ArrayList<Integer>();

    public ItemListAdapter(Context context, List<ListItem> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;

    }

    private void bindTagCheckBox(int position, CheckBox checkBox, Map<String, String> checkedContents) {
        // Both the checked state and the tag are reset on each bind, since a recycled box would
        // otherwise keep the previous row's values.
        if (checkedContents.get(items.get(position).getTag()) != null) {    // 已选
            checkBox.setChecked(true);
        } else {            // 未选
            checkBox.setChecked(false);
        }
        checkBox.setTag(items.get(position).getTag());
        checkBox.setOnClickListener(new CheckTagListener(this, checkedContents, checkBox));
    }

    private void bindIdCheckBox(int position, CheckBox checkBox, Map<Integer, Integer> checkedIds) {
        if (checkedIds.get(items.get(position).getId()) != null) {    // 已选
            checkBox.setChecked(true);
        } else {            // 未选
            checkBox.setChecked(false);
        }
        checkBox.setTag(items.get(position).getId());
        checkBox.setOnClickListener(new CheckIdListener(this, checkedIds));
    }

    /**
     * Returns the live map rather than a copy; each entry maps an id to itself.
     */
    public Map<Integer, Integer> getCheckedIds() {
        return checkedIds;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Map<String, String> getCheckedTags() {
        return checkedTags;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // overrides SectionIndexer methods
    @Override
    public int getPositionForSection(int i) {
        // Linear scan for the first row whose upper-cased label starts with section code i; -1
        // when none, and an empty label makes charAt throw.
        for (int j = 0; j < getCount(); j++) {
            if (items.get(j).getSectionLabel().toUpperCase().charAt(0) == i) {
                return j;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int i) {
        // The section code is the label's first character, e.g. label "C" gives 67.
        return items.get(i).getSectionLabel().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem region = items.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_member_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.location_list_item_text);
            holder.headerView = (TextView) convertView.findViewById(R.id.location_header_text);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.location_list_item_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Created on each bind and used for whichever avatar load runs below.
        RoundedCornerTransformation transformation =
                new RoundedCornerTransformation();


        // The header appears only when this row is the first with its section character, so each
        // letter group gets one header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(region.getSectionLabel());
        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        holder.titleView.setText(items.get(position).getTitle());
        // Default avatar by gender, used only when the item has no image URL; only "M" maps to
        // male.
        int avatarId = "M".equals(items.get(position).getGender()) ? R.drawable.default_avatar_m : R.drawable.default_avatar_f;

        // An OutOfMemoryError during loading is caught and dropped, leaving the avatar view as it
        // was.
        try {
            if (!TextUtils.isEmpty(items.get(position).getImageUrl())) {
                Picasso.with(context).load(items.get(position).getImageUrl()).resizeDimen(R.dimen.avatar_size_small,
                        R.dimen.avatar_size_small).transform(transformation).into(holder.avatarView);
            } else {
                Picasso.with(context).load(avatarId).resizeDimen(R.dimen.avatar_size_small,
                        R.dimen.avatar_size_small).transform(transformation).into(holder.avatarView);
            }
        } catch (OutOfMemoryError ignored) {

        }

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.location_list_item_chk);

        // The checkbox is made visible in every mode, but only modes 1 and 2 bind its state and
        // listener.
        if (checkBox != null) {
            checkBox.setVisibility(View.VISIBLE);
            if (mode == 1) {
                bindIdCheckBox(position, checkBox, checkedIds);
            } else if (mode == 2) {
                bindTagCheckBox(position, checkBox, checkedTags);
            }
        }

        return convertView;
    }
}
