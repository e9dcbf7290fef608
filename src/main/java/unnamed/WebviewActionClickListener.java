/*
 * Click listener that calls refreshPage on the web view activity it holds.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.WebviewActivity;

public class WebviewActionClickListener implements View.OnClickListener {

    final WebviewActivity activity;
    public WebviewActionClickListener(WebviewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.refreshPage();
    }
}
