/*
 * Turns reply bytes into text, then a JSON object, then a status check and finally a typed value
 * through JsonDeserializer.
 */
package unnamed;

import com.alipay.android.phone.mrpc.core.RpcException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

/**
 * Reads an RPC reply {"resultStatus": 1000, "result": ...} into the method's return type; any
 * other status becomes an RpcException with the reply's tips.
 */
public final class ResponseParser extends TypedPayload {
    public ResponseParser(Type type, byte[] data) {
        super(type, data);
    }

    @Override
    public Object parse() {
        String text;
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        JsonObjectNode reply = new JsonObjectNode(text);
        Object status = reply.get("resultStatus");
        // A missing or non-numeric resultStatus counts as code 10, so it also fails with an
        // RpcException.
        int code = status instanceof Number ? ((Number) status).intValue() : 10;
        if (code != 1000) {
            Object tips = reply.get("tips");
            throw new RpcException(code, tips == null ? "" : tips.toString());
        }
        // Void methods get null, and the result field is never read.
        if (type == void.class || type == Void.class) {
            return null;
        }
        return JsonDeserializer.fromJson(reply.get("result"), type);
    }
}
