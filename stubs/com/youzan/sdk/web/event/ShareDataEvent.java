// Stand-in for the YouZan web-shop SDK (not served by any registry): small replacement of its WebView plumbing.
package com.youzan.sdk.web.event;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;

/** Called when the shop page asks to share a product. */
public abstract class ShareDataEvent {

    public abstract void call(IBridgeEnv env, GoodsShareModel model);
}
