// Stand-in for the Gotye IM SDK (not served by any registry): message states (own: created..failed; received: unread/read).
package com.gotye.api;

public enum GotyeMessageStatus {
    GotyeMessageStatusCreated, GotyeMessageStatusSending, GotyeMessageStatusSent,
    GotyeMessageStatusSendingFailed, GotyeMessageStatusRead, GotyeMessageStatusUnread
}
