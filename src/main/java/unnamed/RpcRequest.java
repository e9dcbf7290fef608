/*
 * Performs one RPC call synchronously over HTTP. call builds an RpcHttpRequest to the configured
 * URL with the caller's body and content type. It adds id, operationType and the gzip flag as
 * parameters, a new random uuid header and any configured extra headers. It then submits the
 * request to the client's transport and blocks on the returned future. The response data is
 * returned, and every failure, including a null response, is rethrown as an RpcException carrying
 * a numeric code.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public final class RpcRequest extends RpcCaller {
    private ServiceConfig client;

    /**
     * The content type is always form-urlencoded. ServiceConfig supplies the URL, gzip flag,
     * headers and transport when call runs.
     */
    public RpcRequest(ServiceConfig connectionConfig, Method method, int id, String operationType, byte[] content, boolean compressed) {
        super(method, id, operationType, content, "application/x-www-form-urlencoded", compressed);
        this.client = connectionConfig;
    }

    @Override
    public final Object call() {
        RpcHttpRequest asyncRequest;
        String url = this.client.getUrl();
        asyncRequest = new RpcHttpRequest(url);
        asyncRequest.requestData = this.requestData;
        asyncRequest.contentType = this.contentType;
        asyncRequest.compressed = compressed;
        asyncRequest.addParam("id", String.valueOf(this.id));
        asyncRequest.addParam("operationType", this.operationType);
        asyncRequest.addParam("gzip", String.valueOf(this.client.isGzip()));

        // A new UUID is made on every call, so repeated calls of one request carry different uuid
        // headers.
        asyncRequest.addHeader(new BasicHeader("uuid", UUID.randomUUID().toString()));

        List<Header> headers = this.client.getParams().headers;
        if (headers != null && !headers.isEmpty()) {
            for (Header header : headers) {
                asyncRequest.addHeader(header);
            }
        }
        new StringBuilder("threadid = ").append(Thread.currentThread().getId()).append("; ").append(asyncRequest.toString());

        try {
            // get() blocks the calling thread until the transport's future completes.
            ContentHolder response = this.client.getTransport().submit(asyncRequest).get();
            if (response != null) {
                return response.getData();
            }

            // A null response gives code 9, the same code as an ExecutionException whose cause is
            // not an HttpException.
            Integer errorCode = 9;
            throw new com.alipay.android.phone.mrpc.core.RpcException(errorCode, "response is null");
        } catch (InterruptedException e) {
            // Interruption and cancellation both map to code 13.
            Integer errorCode = 13;
            throw new com.alipay.android.phone.mrpc.core.RpcException(errorCode, "", e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause != null && (cause instanceof com.alipay.android.phone.mrpc.core.HttpException)) {
                com.alipay.android.phone.mrpc.core.HttpException rpcException = (com.alipay.android.phone.mrpc.core.HttpException) cause;
                int code = rpcException.getCode();
                // Translate the transport error code into the RPC error code
                switch (code) {
                    // Codes 1 to 7 shift up by one, 8 becomes 15 and 9 becomes 16. Any other code
                    // passes through unchanged, for example 12 stays 12 while 5 becomes 6.
                    case 1:
                        code = 2;
                        break;
                    case 2:
                        code = 3;
                        break;
                    case 3:
                        code = 4;
                        break;
                    case 4:
                        code = 5;
                        break;
                    case 5:
                        code = 6;
                        break;
                    case 6:
                        code = 7;
                        break;
                    case 7:
                        code = 8;
                        break;
                    case 8:
                        code = 15;
                        break;
                    case 9:
                        code = 16;
                        break;
                    default:
                        break;
                }
                Integer errorCode = code;

                // The HttpException's message becomes the description, and the exception itself is
                // not attached as the cause.
                String desc = rpcException.getMsg();
                throw new com.alipay.android.phone.mrpc.core.RpcException(errorCode, desc);
            }

            Integer errorCode = 9;
            throw new com.alipay.android.phone.mrpc.core.RpcException(errorCode, "", e);
        } catch (CancellationException e) {
            Integer errorCode = 13;
            throw new com.alipay.android.phone.mrpc.core.RpcException(errorCode, "", e);
        }
    }
}
