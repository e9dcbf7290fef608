package unnamed;

import org.android.agoo.net.channel.ChannelError;
import org.android.agoo.net.channel.ChannelType;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves the push channel's host and reports it to the HostCallback; DnsRefreshTask decides
 * between the cached address and a new lookup.
 */
final class DnsManager {
    volatile ChannelType currentChannelType = ChannelType.SPDY;
    private final String hostName;
    private final int port;
    private final HostCallback callback;
    private String cachedAddress;
    private ChannelType cachedType;

    DnsManager(String hostName, int port, HostCallback callback) {
        this.hostName = hostName;
        this.port = port;
        this.callback = callback;
    }

    /** Reports the cached address; false when none was resolved for the current channel type. */
    boolean refreshLocalHost() {
        if (cachedAddress == null || cachedType != currentChannelType) {
            return false;
        }
        callback.onChannelReady(currentChannelType, cachedAddress, port, null);
        return true;
    }

    void refreshRemote() throws UnknownHostException {
        cachedAddress = InetAddress.getByName(hostName).getHostAddress();
        cachedType = currentChannelType;
        callback.onChannelReady(currentChannelType, cachedAddress, port, null);
    }

    void onError(ChannelError error, String description) {
        callback.onError(error, description);
    }
}
