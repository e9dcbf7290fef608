/*
 * Web page for a magazine, with an action-bar colour taken from the intent and a menu item that
 * opens either the magazine's member list or one member's profile. On destroy the WebView is
 * cleared, detached from its parent and destroyed.
 */
package com.quavario.hongniang;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

public class MagazineActivity extends WebviewActivity {
    private void registerYouzanUser() {
        Intent intent = null;
        // A missing or zero member.id picks the list branch, which passes list type 8 together
        // with the magazine.id.
        int memberId = getIntent().getIntExtra("member.id", 0);
        if (memberId == 0) {
            // No member given: show the magazine's member list
            intent = new Intent(this, MemberListActivity.class);
            intent.putExtra("members.list", 8);
            intent.putExtra("magazine.id", getIntent().getIntExtra("magazine.id", 0));
        } else {
            intent = new Intent(this, MemberInfoActivity.class);
            intent.putExtra("member.id", memberId);
        }
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.magazine_web_menu, menu);
        // Without the "actionbar color" extra the colour is 0, a fully transparent ColorDrawable.
        int color = getIntent().getIntExtra("actionbar color", 0);
        ColorDrawable drawable = new ColorDrawable(color);
        getSupportActionBar().setBackgroundDrawable(drawable);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.register_youzan_user) {
            registerYouzanUser();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Children are cleared and the view is removed from its parent before destroy(), so the
        // destroyed WebView is no longer part of the layout.
        if (webView != null) {
            webView.removeAllViews();
            ViewGroup group = (ViewGroup) webView.getParent();
            if (group != null) {
                group.removeView(webView);
            }
            webView.destroy();
        }
    }
}
