/*
 * Receives goods share data from the SDK's web bridge and drops it, since call has an empty body.
 */
package unnamed;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;

public class GoodsShareEvent extends ShareDataEvent {
    @Override
    public void call(IBridgeEnv env, GoodsShareModel model) {
    }
}
