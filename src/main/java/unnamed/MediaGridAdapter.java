/*
 * Grid adapter over a mixed list: String entries are loaded into images with Picasso, and other
 * entries are cast to Integer and compared with the add-photo drawable id. getItemViewType sorts
 * each position into one of three types. getLayoutForType maps that type to a layout, and getView
 * inflates it only when no recycled view is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavario.hongniang.R;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MediaGridAdapter extends BaseAdapter {
   private List<Object> items;

   public MediaGridAdapter(List<Object> items) {
      this.items = items;
   }

   private int getLayoutForType(int position) {
      int layoutId;
      switch(this.getItemViewType(position)) {
      case 1:
         layoutId = R.layout.user_picture_add;
         break;
      case 2:
         layoutId = R.layout.user_picture_request;
         break;
      default:
         layoutId = R.layout.user_picture;
         break;
      }

      return layoutId;
   }

   public int getCount() {
      return this.items.size();
   }

   public Object getItem(int i) {
      return this.items.get(i);
   }

   public long getItemId(int i) {
      return (long)i;
   }

   public int getItemViewType(int position) {
      Object item = this.getItem(position);
      byte itemViewType;
      // null and String give type 0; an Integer equal to R.drawable.user_add_photo gives 1; any
      // other Integer gives 2. Any other non-null type throws at the cast.
      if(!(item instanceof String) && item != null) {
         if(((Integer)item).intValue() == R.drawable.user_add_photo) {
            itemViewType = 1;
         } else {
            itemViewType = 2;
         }
      } else {
         itemViewType = 0;
      }

      return itemViewType;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      ImageView imageView;
      if(convertView == null) {
         convertView = LayoutInflater.from(parent.getContext()).inflate(this.getLayoutForType(position), parent, false);
         imageView = (ImageView)convertView.findViewById(R.id.picture);
      } else {
         imageView = (ImageView)convertView.findViewById(R.id.picture);
      }

      Object item = this.getItem(position);
      // The row's tag always holds its current item, and it is refreshed when the row is reused.
      convertView.setTag(item);
      // Only String items get an image loaded here; the other types show what their layout
      // defines.
      if(item instanceof String) {
         try {
            imageView.setBackgroundResource(0);
            Picasso.with(convertView.getContext()).load((String)item).placeholder(R.drawable.default_image_loading).into(imageView);
         } catch (OutOfMemoryError e) {
            // the image is skipped when memory runs out
         }
      }

      return convertView;
   }

   /**
    * Must stay 3 to match the type values 0 to 2 returned by getItemViewType.
    */
   public int getViewTypeCount() {
      return 3;
   }
}
