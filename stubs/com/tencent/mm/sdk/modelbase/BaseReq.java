// Stand-in for the old WeChat SDK package com.tencent.mm.sdk (not served by any registry): plain stand-in, WeChat is not installed, nothing is ever paid.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
