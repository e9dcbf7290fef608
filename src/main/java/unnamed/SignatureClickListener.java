/*
 * Opens UpdateSignatureActivity for a result with request code 101; the result returns to this
 * fragment's onActivityResult carrying that code, so a handler there must match 101.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.UpdateSignatureActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class SignatureClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public SignatureClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), UpdateSignatureActivity.class), 101);
    }

}
