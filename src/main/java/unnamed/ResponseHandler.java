/*
 * Receives a channel's reply: status code, header fields and raw body bytes.
 */
package unnamed;

import java.util.Map;

/**
 * 通道数据返回
 */
public interface ResponseHandler {
    void onResponse(Object userinfo,String url, int code, Map<String, String> headFields, byte[] data);
}
