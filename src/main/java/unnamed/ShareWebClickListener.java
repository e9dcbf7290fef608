/*
 * Opens the in-app web view on a given URL, titled for more members and with sharing enabled. The
 * title string comes from one fragment, while the activity starts from the other.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.WebviewActivity;

class ShareWebClickListener implements View.OnClickListener {
  final HomeFragment fragment;
  final HomeFragment owner;

  ShareWebClickListener(HomeFragment fragment2, HomeFragment fragment3, String url) {
    this.fragment=fragment2;
    this.owner=fragment3;
    this.url = url;
  }

  final String url;

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(owner.getActivity(), WebviewActivity.class);
    intent.putExtra("title", fragment.getString(R.string.more_hongniang_members));
    intent.putExtra("return key", "yes");
    intent.putExtra("ToShareSocial", true);
    intent.putExtra("url", url);
    owner.startActivity(intent);
  }
}
