package unnamed;

import org.android.agoo.net.channel.ChannelError;
import org.android.agoo.net.channel.ChannelType;

/**
 * 会话接口
 */
public interface HostCallback {
    /**
     * 会话请求错误
     *
     * @param channelError 会话错误代码
     * @param errorDescription 会话错误描述
     */
    void onError(final ChannelError channelError,final String errorDescription);


    /**
     * 会话请求正常返回
     *
     * @param channelType 当前会话类型
     * @param host 当前会话host
     * @param port 当前会话端口
     * @param body 当前会话远端返回内容
     */
    void onChannelReady(final ChannelType channelType, final String host, final int port ,final String body);
}
