package unnamed;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Logging switch of the RPC HTTP client: LoggingInterceptor prints each request when the tag and
 * level in logSettings are loggable.
 */
final class RequestLogger {
    volatile StringIntHolder logSettings;

    void enableLogging(String tag, int level) {
        StringIntHolder settings = new StringIntHolder();
        settings.text = tag;
        settings.value = level;
        logSettings = settings;
    }

    static String requestLine(HttpUriRequest request) {
        return request.getMethod() + " " + request.getURI();
    }
}
