/*
 * Builds a URL-encoded form body from the key and value held by AbstractKeyValue, the id given at
 * construction and any extra stored by encode. encode only stores its argument and toBytes
 * produces the bytes, so encode must be called before toBytes for extParam to appear.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Form body of an RPC: operationType, requestData (the arguments as JSON) and id.
 */
public final class DefaultPayloadEncoder extends AbstractKeyValue {
    private final int id;
    private Object extra;

    public DefaultPayloadEncoder(int id, String operationType, Object args) {
        super(operationType, args);
        this.id = id;
    }

    @Override
    public void encode(Object extraData) {
        this.extra = extraData;
    }

    @Override
    public byte[] toBytes() {
        try {
            StringBuilder body = new StringBuilder();
            body.append("operationType=").append(URLEncoder.encode(key, "UTF-8"));
            String json = JsonSerializer.toJson(value);
            // A null JSON result is sent as the empty array "[]".
            body.append("&requestData=").append(URLEncoder.encode(json == null ? "[]" : json, "UTF-8"));
            // The id is plain digits, so it needs no encoding.
            body.append("&id=").append(id);
            if (extra != null) {
                body.append("&extParam=").append(URLEncoder.encode(JsonSerializer.toJson(extra), "UTF-8"));
            }
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
