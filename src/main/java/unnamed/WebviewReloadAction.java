/*
 * WebviewAction whose onAction calls openMemberListFromMenu on the web view activity it holds.
 */
package unnamed;

import com.quavario.hongniang.WebviewActivity;

public class WebviewReloadAction implements WebviewAction{

    final WebviewActivity activity;
    public WebviewReloadAction(WebviewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onAction() {
        activity.openMemberListFromMenu();
    }
}
