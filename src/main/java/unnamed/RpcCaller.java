package unnamed;

import java.lang.reflect.Method;

/**
 * One RPC call: the service method, request id, operation type and encoded body. call() runs it.
 */
public abstract class RpcCaller {
    protected Method method;
    protected byte[] requestData;
    protected String operationType;
    protected int id;
    protected String contentType;
    protected boolean compressed;

    public RpcCaller(Method method, int id, String operationType, byte[] requestData, String contentType, boolean compressed) {
        this.method = method;
        this.id = id;
        this.operationType = operationType;
        this.requestData = requestData;
        this.contentType = contentType;
        this.compressed = compressed;
    }

    public abstract Object call();
}
