package unnamed;

import org.apache.http.client.RedirectHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HTTP client of the RPC transport: follows 301/302 (RedirectCountingHandler), retries lost
 * connections (HttpRetryHandler) and logs requests through its RequestLogger.
 */
final class HttpRequester extends DefaultHttpClient {
    final RequestLogger logger = new RequestLogger();

    HttpRequester() {
        setHttpRequestRetryHandler(new HttpRetryHandler());
        addRequestInterceptor(new LoggingInterceptor(logger));
    }

    @Override
    protected RedirectHandler createRedirectHandler() {
        return new RedirectCountingHandler(this);
    }
}
