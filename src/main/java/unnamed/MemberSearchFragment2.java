/*
 * Builds the member search screen and routes its buttons and keyboard action to small listener
 * objects. Those listeners call back into this fragment's package-private methods and its
 * searchInput field. The header shows the current member's serial number from UserSession, so a
 * member must be present when the view is created.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavario.hongniang.OpenURLActivity;
import com.quavario.hongniang.QrCodeActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.ScannerActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Member search page: shows the user's serial number and wires the search, QR code, scanner and
 * URL check actions.
 */
public class MemberSearchFragment2 extends MemberSearchFragment {
    /**
     * Package-private so SearchEditorActionListener can read the typed text; it is set in
     * onCreateView and is null before that.
     */
    EditText searchInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_member_list, container, false);
        ((TextView) root.findViewById(R.id.text_member_num)).setText(getString(R.string.text_search_member_num, UserSession.getMember().serialNum));
        searchInput = (EditText) root.findViewById(R.id.text_search_member);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        root.findViewById(R.id.btn_clear).setOnClickListener(new SearchSubmitClickListener(this));
        root.findViewById(R.id.btn_showqrcode).setOnClickListener(new QrCodeClickListener(this));
        root.findViewById(R.id.btn_scanner).setOnClickListener(new ScannerClickListener(this));
        root.findViewById(R.id.btn_grading).setOnClickListener(new GradingClickListener(this));
        return root;
    }

    final void openUrlCheck() {
        Intent intent = new Intent(getActivity(), OpenURLActivity.class);
        // OpenUrlClickListener2 sets the same "key flag" extra to 2, so the value tells the two
        // launch sites apart.
        intent.putExtra("key flag", 1);
        startActivity(intent);
    }

    final void openQrCode() {
        startActivity(new Intent(getActivity(), QrCodeActivity.class));
    }

    final void openScanner() {
        // Records a BarCodeSearch analytics event before the scanner opens.
        MobclickAgent.onEvent(getActivity(), "BarCodeSearch");
        startActivity(new Intent(getActivity(), ScannerActivity.class));
    }

    /**
     * Shows a dialog and returns false when the trimmed text is empty or longer than 25
     * characters; length() counts chars, not bytes, so a trimmed string of 25 chars passes and one
     * of 26 fails.
     */
    final boolean validateInput() {
        String searchText = searchInput.getText().toString();
        if (searchText.trim().isEmpty()) {
            showDialog(null, "\u8f93\u5165\u4f1a\u5458\u53f7\u6216\u4f1a\u5458\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a\u3002");
            return false;
        }
        if (searchText.trim().length() > 25) {
            showDialog(null, "\u8f93\u5165\u4f1a\u5458\u53f7\u6216\u4f1a\u5458\u6635\u79f0\u4e0d\u80fd\u8d85\u8fc725\u5b57\u8282\u3002");
            return false;
        }
        return true;
    }
}
