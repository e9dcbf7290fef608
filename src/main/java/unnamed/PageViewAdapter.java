/*
 * Pager adapter over the emoji panel's pageViews list. It adds and removes those same views as
 * pages, and each page's key object is its own view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class PageViewAdapter extends PagerAdapter {
 final EmojiPanel host;

 PageViewAdapter(EmojiPanel emojiPanel) {
  this.host = emojiPanel;
 }

 public void destroyItem(ViewGroup container, int position, Object object) {
  container.removeView(this.host.pageViews.get(position));
 }

 public int getCount() {
  return this.host.pageViews.size();
 }

 public Object instantiateItem(ViewGroup container, int position) {
  ((ViewPager) container).addView(this.host.pageViews.get(position));
  return this.host.pageViews.get(position);
 }

 public boolean isViewFromObject(View view, Object object) {
  // The identity check works because instantiateItem returns the view itself as the key.
  return view == object;
 }
}
