/*
 * When the dating form's wealth row is tapped, opens the user promotion web page in
 * WebviewActivity with the wealth item string as its title.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.WebviewActivity;

class DatingPlaceClickListener
    implements android.view.View.OnClickListener
{

    final DatingCreateFragment fragment;

    DatingPlaceClickListener(DatingCreateFragment datingcreatefragment)
    {
        fragment = datingcreatefragment;
    }

    @Override
    public void onClick(View v)
    {

        Intent intent = new Intent(fragment.getActivity(), WebviewActivity.class);
        intent.putExtra("url", fragment.getString(R.string.user_promotion_url));
        intent.putExtra("title", fragment.getString(R.string.my_wealth_item));
        // Passes a return-key flag and turns off social sharing for the web view.
        intent.putExtra("return key", "yes");
        intent.putExtra("ToShareSocial", false);
        fragment.startActivity(intent);
    }
}
