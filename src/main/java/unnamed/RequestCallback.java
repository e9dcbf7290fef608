package unnamed;

import java.util.Map;

import org.android.agoo.net.channel.ChannelError;

/**
 * Channel请求返回的回调
 */
public interface RequestCallback {
    /**
     * 开始调用
     */
    void onStart(Object userinfo,final long contentLength);

    /**
     * 处理进度调用
     */
    void onProgress(Object userinfo,final long reqnumber, final long totalSize, Map<String, String> headers);

    /**
     * 数据返回调用
     */
    void onData(Object userinfo,final long reqnumber, final String url, final byte[] res);

    /**
     * 异常调用
     */
    void onFailure(Object userinfo,final long reqnumber, ChannelError error, Map<String, String> body, final Throwable throwable);


    /**
     * 结束数据传输
     */
    void onComplete(Object userinfo,final long reqnumber);
}
