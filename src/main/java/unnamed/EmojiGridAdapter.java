/*
 * Grid adapter for one page of the emoji panel. The constructor copies this page's slice of the
 * panel's emoji list and then appends a delete cell. Each bound cell gets an EmojiClickListener
 * holding its position. With the panel's page size of 20, a full page has 21 cells, which is three
 * rows of the panel's 7 columns and also the initial list capacity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Emoji;

import java.util.ArrayList;
import java.util.List;

class EmojiGridAdapter extends BaseAdapter {
    final EmojiPanel panel;
    int page;
    List<Emoji> emojis = new ArrayList(21);

    public EmojiGridAdapter(EmojiPanel panel, int pageIndex) {
        this.panel = panel;
        this.page = (pageIndex + 1);
        // page is 1-based, and the last page takes only the remainder. With 45 emojis and 3 pages,
        // page 3 gets subList(40, 45). When the count divides evenly, for example 40, the last
        // page is a full slice, subList(20, 40).
        if ((this.page == panel.pageCount) || (panel.pageCount == 1)) {
            if (panel.emojis.size() % panel.pageSize == 0) {
                this.emojis.addAll(panel.emojis.subList((this.page - 1) * panel.pageSize, panel.pageSize * this.page));
                addDeleteButton();
            } else {
                this.emojis.addAll(panel.emojis.subList((this.page - 1) * panel.pageSize, (this.page - 1) * panel.pageSize + panel.emojis.size() % panel.pageSize));
                addDeleteButton();
            }
        } else {
            this.emojis.addAll(panel.emojis.subList((this.page - 1) * panel.pageSize, panel.pageSize * this.page));
            addDeleteButton();
        }
    }

    private void addDeleteButton() {
        // The delete cell's last value is its position, which is the number of emojis on this
        // page.
        this.emojis.add(new Emoji("[delete]", "delete", R.drawable.delete_selector, this.emojis.size()));
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (this.emojis.get(position) == null)
            return null;
        else {
            ImageView iv;
            if (view == null) {
                view = LayoutInflater.from(this.panel.activity).inflate(R.layout.ease_row_face, null);
                iv = (ImageView) view.findViewById(R.id.iv_exo);
            } else {
                iv = (ImageView) view.findViewById(R.id.iv_exo);
            }
            int id = emojis.get(position).getResId();
            iv.setImageResource(id);
            view.setOnClickListener(new EmojiClickListener(this, position));
        }

        return view;

    }
}
