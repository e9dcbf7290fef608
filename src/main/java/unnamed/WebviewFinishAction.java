/*
 * WebviewAction whose onAction calls reload on the web view activity it holds.
 */
package unnamed;

import com.quavario.hongniang.WebviewActivity;

public class WebviewFinishAction  implements WebviewAction{
    final WebviewActivity  activity;
    public WebviewFinishAction(WebviewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onAction() {
        activity.reload();
    }
}
