/*
 * Runnable that refreshes host addresses through a DnsManager. When the requested channel type
 * differs from the manager's current type, it switches the manager to that type and queries
 * remotely. Otherwise it tries the local host first and falls back to the remote query. Any
 * throwable is reported to the manager as a gateway-timeout error.
 */
package unnamed;

import org.android.agoo.net.channel.ChannelError;
import org.android.agoo.net.channel.ChannelType;

final class DnsRefreshTask implements Runnable {
    final DnsManager manager;
    // set while a refresh is in progress so overlapping runs return early
    private volatile boolean running;
    private volatile ChannelType channelType;

    DnsRefreshTask(final DnsManager manager) {
        this.manager = manager;
        running = false;
        // Defaults to SPDY until setChannelType is called.
        channelType = ChannelType.SPDY;
    }

    public void setChannelType(final ChannelType type) {
        channelType = type;
    }

    @Override
    public void run() {
        try {
            if (running) {
                Logger.info("DNSManager", "DNSRemote[runing....]");
                return;
            }
            running = true;
            if (!(manager.currentChannelType == channelType)) {
                Logger.info("DNSManager", "currentChannleType[" + manager.currentChannelType.a() + "]!=channelType[" + channelType.a() + "]");
                manager.currentChannelType = channelType;
                manager.refreshRemote();

            } else {
                if (manager.refreshLocalHost()) {
                    Logger.info("DNSManager", "refreshLocalHost successfully");

                } else {
                    manager.refreshRemote();
                }
            }
        } catch (final Throwable e) {
            Logger.error("DNSManager", "host Throwable", e);
            manager.onError(ChannelError.HTTP_GATEWAY_TIMEOUT, "remote get apoll failed");
        } finally {
            // Cleared in finally so that a failed run does not make later runs return early.
            running = false;
        }
    }
}
