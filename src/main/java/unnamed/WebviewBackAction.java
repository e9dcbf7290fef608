/*
 * WebviewAction whose onAction calls shareCurrentPage on the web view activity it holds.
 */
package unnamed;

import com.quavario.hongniang.WebviewActivity;

public class WebviewBackAction implements WebviewAction {
    final WebviewActivity activity;
    public WebviewBackAction(WebviewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onAction() {
        activity.shareCurrentPage();
    }
}
