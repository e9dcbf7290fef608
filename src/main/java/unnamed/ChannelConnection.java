/*
 * Declares the connection channel: open, reconnect and close it, send bytes with replies delivered
 * to a ResponseHandler, and read its state and last active time.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.android.agoo.net.channel.ChannelState;

/**
 * 连接通道接口
 */
public interface ChannelConnection {
    /**
     * 发送消息
     */
    int send(final String url, final byte[] bytes, final ResponseHandler handler);

    /**
     * 打开连接
     */
    void open();

    /**
     * Reports the request's progress through RequestCallback, passing userInfo back as the first
     * argument of each callback.
     */
    void request(Object userInfo, final Context context, final String url,
                 final Map<String, String> headers, final long timeout,
                 final RequestCallback requestCallback, final String requestMethod);

    /**
     * 返回通道上一次激活时间
     */
    long getLastActiveTime();

    /**
     * 重连通道
     */
    void reconnect();

    /**
     * 关闭通道
     */
    void close();

    /**
     * 连接通道状态
     */
    ChannelState getState();
}
