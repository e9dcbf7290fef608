/*
 * Web view screen that fixes its own URL and title by writing extras into its intent. It also adds
 * a menu action that opens a chat message list with a fixed target.
 */
package com.quavario.hongniang;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class ContactHongNiangActivity extends WebviewActivity
{

    public ContactHongNiangActivity()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The extras are written before super.onCreate, so they are already on the intent when the
        // parent's onCreate runs.
        getIntent().putExtra("url", getString(R.string.url_contact_hongniang));
        getIntent().putExtra("title", "\u8FD4\u56DE");
        getIntent().putExtra("return key", "yes");
        super.onCreate(bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.contact_hong_niang, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        boolean flag;
        // Opens GotyeMessageListActivity with fixed target-name and nick-name extras and reports
        // the item as handled; other items go to the parent.
        if (menuitem.getItemId() == R.id.action_send_message)
        {
            Intent intent = new Intent(this, GotyeMessageListActivity.class);
            intent.putExtra("GOTYE TARGET NAME", "000000");
            intent.putExtra("GOTYE NICK NAME", "\u7EA2\u5A18");
            startActivity(intent);
            flag = true;
        } else
        {
            flag = super.onOptionsItemSelected(menuitem);
        }
        return flag;
    }
}
