/*
 * Writes the request line of outgoing HTTP requests to the Android log, using the tag and level
 * held in the logger's settings.
 */
package unnamed;

import android.util.Log;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

final class LoggingInterceptor implements HttpRequestInterceptor {
    final RequestLogger logger;

    LoggingInterceptor(RequestLogger logger) {
        this.logger = logger;
    }

    public final void process(HttpRequest httpRequest, HttpContext httpContext) {
        // Read per request, so changes apply at once; null settings, a level the tag is not
        // loggable at, or a request that is not an HttpUriRequest produce no output.
        StringIntHolder stringIntHolder = logger.logSettings;
        if (stringIntHolder != null && Log.isLoggable(stringIntHolder.text, stringIntHolder.value)) {
            if (httpRequest instanceof HttpUriRequest) {
                Log.println(stringIntHolder.value, stringIntHolder.text, RequestLogger.requestLine((HttpUriRequest) httpRequest));
            }
        }
    }
}
