/*
 * Scanner screen that reads a code with ZXing and routes its text. Web links open in a webview,
 * codes with the custom scheme are rewritten to http or https, and membernum codes and any other
 * text start a member search. The camera runs only between onResume and onPause. The hosting
 * activity is closed once a member lookup returns without error.
 */
package unnamed;

import com.google.zxing.Result;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;

public class UrlHandlerFragment extends MemberSearchFragment implements ZXingScannerView.ResultHandler {
    /**
     * Created in onCreateView; onResume and onPause use it directly, so the view must exist before
     * the fragment resumes.
     */
    private ZXingScannerView scannerView;

    @Override
    public void handleResult(Result rawResult) {
        String url = rawResult.getText();
        if (url != null) {
            // Matching uses the lowercased text, and the original text is what gets opened.
            url = url.toLowerCase();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                WebviewLauncher.openWebview(getActivity(), rawResult.getText(), "yes", getString(R.string.text_login_isscan));
            } else if (url.startsWith("hongniang") || url.startsWith("hongniangs")) {
                if (url.startsWith("hongniang")) {
                    url = "http" + rawResult.getText().substring("hongniang".length());
                    WebviewLauncher.openWebview(getActivity(), url, "yes", getString(R.string.text_login_isscan));
                } else if (url.startsWith("hongniangs")) {
                    url = "https" + rawResult.getText().substring("hongniangs".length());
                    WebviewLauncher.openWebview(getActivity(), url, "yes", getString(R.string.text_login_isscan));
                }
            } else if (url.startsWith("membernum://")) {
                searchMember(url.replace("membernum://", ""));
            } else {
                // Any other text is searched as the raw scanned value, with its case unchanged.
                searchMember(rawResult.getText());
            }
        }
    }

    @Override
    protected void openMemberInfo(Response resp) {
        super.openMemberInfo(resp);
        // close the hosting activity once a response without error arrived
        if (resp != null && resp.errorCode == 0) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scannerView = new ZXingScannerView(getActivity());
        return scannerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the camera in onPause releases it while the fragment is not in the foreground.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set again on each resume, before the camera starts, so scan results reach
        // this fragment.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }
}
