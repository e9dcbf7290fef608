// Stand-in for the Gotye IM SDK (not served by any registry): voice effect of startTalk.
package com.gotye.api;

public enum WhineMode {
    DEFAULT
}
