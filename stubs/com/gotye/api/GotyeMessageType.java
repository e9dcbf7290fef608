// Stand-in for the Gotye IM SDK (not served by any registry): message kinds.
package com.gotye.api;

public enum GotyeMessageType {
    GotyeMessageTypeText, GotyeMessageTypeImage, GotyeMessageTypeAudio
}
