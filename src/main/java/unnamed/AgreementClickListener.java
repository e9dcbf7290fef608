/*
 * Opens the registration agreement in WebviewActivity when its view is tapped, passing a title and
 * address from string resources as the "title" and "url" extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;

class AgreementClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    AgreementClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the fragment's activity as context, so the fragment must be attached when the tap
        // arrives.
        Intent intent = new Intent(fragment.getActivity(), WebviewActivity.class);
        intent.putExtra("title", fragment.getString(R.string.agreement_title));
        intent.putExtra("url", fragment.getString(R.string.agreement_url));
        fragment.startActivity(intent);
    }
}
