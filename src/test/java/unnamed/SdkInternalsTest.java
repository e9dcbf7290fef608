/*
 * Checks which RpcException code RpcRequest.call throws for a given transport failure, and that
 * ExtraDataObject comes back unchanged from JsonSerializer and JsonDeserializer. The RPC test
 * builds a ServiceConfig whose transport hands back a future that has already failed, so the error
 * path runs without a live server.
 */
package unnamed;

import static org.junit.Assert.*;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.alipay.android.phone.mrpc.core.RpcException;
import com.quavario.hongniang.model.ExtraDataObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** The RPC client's error-code translation and the JSON mapper's round trip. */
@RunWith(RobolectricTestRunner.class)
public class SdkInternalsTest {

    /**
     * Returns the code of the RpcException that call() throws when the transport future fails with
     * the given exception. If call() returns normally, the test fails.
     */
    private static int codeFor(final Exception transportFailure) throws Exception {
        ServiceConfig config = new ServiceConfig() {
            public String getUrl() { return "http://localhost:1/rpc"; }
            public AsyncRequester getTransport() {
                return new AsyncRequester() {
                    public Future<ContentHolder> submit(AbstractSessionHolder request) {
                        CompletableFuture<ContentHolder> future = new CompletableFuture<ContentHolder>();
                        // Completing the future with an exception right away means any get() on it
                        // throws at once, with the failure wrapped in an ExecutionException.
                        future.completeExceptionally(transportFailure);
                        return future;
                    }
                };
            }
            public HttpResponseData getParams() { return new HttpResponseData(); }
            public boolean isGzip() { return false; }
        };
        try {
            new RpcRequest(config, null, 1, "op", new byte[0], false).call();
            fail("no RpcException");
            // This line is never reached, since fail throws; the compiler needs it because it
            // cannot tell that fail never returns.
            return 0;
        } catch (RpcException e) {
            return e.getCode();
        }
    }

    @Test
    public void transportCodesTranslateToRpcCodes() throws Exception {
        // HttpException codes 1, 7, 8 and 9 turn into 2, 8, 15 and 16. A code without its own
        // mapping, such as 404, passes through unchanged. An exception that is not an
        // HttpException gives 9.
        assertEquals(2, codeFor(new HttpException(1, "unknown")));
        assertEquals(8, codeFor(new HttpException(7, "io")));
        assertEquals(15, codeFor(new HttpException(8, "schedule")));
        assertEquals(16, codeFor(new HttpException(9, "auth")));
        assertEquals(404, codeFor(new HttpException(404, "not found")));
        assertEquals(9, codeFor(new IllegalStateException("other")));
    }

    @Test
    public void modelSurvivesJsonRoundTrip() throws Exception {
        ExtraDataObject data = new ExtraDataObject();
        data.dataType = 3;
        data.attachId = 42;
        data.nickName = "小红";
        ExtraDataObject back = (ExtraDataObject) JsonDeserializer.fromJson(JsonSerializer.toJson(data), ExtraDataObject.class);
        assertEquals(3, back.dataType);
        assertEquals(42, back.attachId);
        assertEquals("小红", back.nickName);
        // attachTitle was never set and still comes back null, so the round trip does not fill
        // unset fields with defaults.
        assertNull(back.attachTitle);
    }
}
