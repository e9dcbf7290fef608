// Stand-in for the YouZan web-shop SDK (not served by any registry): small replacement of its WebView plumbing.
package com.youzan.sdk.web.bridge;

/** The page side of a bridge call. */
public interface IBridgeEnv {
}
