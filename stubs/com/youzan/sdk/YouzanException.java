// Stand-in for the YouZan web-shop SDK (not served by any registry): small replacement of its WebView plumbing.
package com.youzan.sdk;

public class YouzanException extends Exception {

    public YouzanException(String message) {
        super(message);
    }
}
