// Stand-in for the agoo channel constants of the Umeng push SDK (not served by any registry); only the dead in-tree push internals use them.
package org.android.agoo.net.channel;

public enum ChannelError {
    HTTP_GATEWAY_TIMEOUT
}
