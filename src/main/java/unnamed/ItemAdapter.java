/*
 * Generic list adapter that keeps items in insertion order and hands the binding of each row to an
 * ItemBinder. The given layout is inflated only when no recycled view is offered.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemAdapter<T> extends BaseAdapter {
   private final ItemBinder<T> binder;
   private final int itemLayoutId;
   private List<T> items = new ArrayList();

   public ItemAdapter(int itemLayoutId, ItemBinder<T> binder) {
      this.itemLayoutId = itemLayoutId;
      this.binder = binder;
   }

   public int getLayoutId() {
      return this.itemLayoutId;
   }

   /**
    * Items already present by equals are skipped, including repeats within the same list, so each
    * item keeps the position of its first occurrence.
    */
   public void addItems(List<T> list) {
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if(!this.items.contains(item)) {
            this.items.add((T)item);
         }
      }

      this.notifyDataSetChanged();
   }

   public void clear() {
      this.items.clear();
      this.notifyDataSetChanged();
   }

   public int getCount() {
      return this.items.size();
   }

   public T getItem(int position) {
      return this.items.get(position);
   }

   /**
    * Ids are just positions, so an id does not follow its item once the list is cleared and
    * refilled.
    */
   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         // Inflating with the parent but attachToRoot false gives the row the parent's layout
         // params without adding it.
         convertView = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutId, parent, false);
      }

      this.binder.bind(convertView, this.getItem(position), position);
      return convertView;
   }
}
