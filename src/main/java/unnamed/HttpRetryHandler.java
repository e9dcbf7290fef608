/*
 * Retry policy for Apache HTTP client requests. It allows a retry only while fewer than three
 * executions have happened. The retry must also be for a missing server response, or for a socket
 * or SSL error whose message contains "Broken pipe".
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class HttpRetryHandler implements HttpRequestRetryHandler {
    static final String TAG = HttpRetryHandler.class.getSimpleName();

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        boolean retry = false;
        // Example: executionCount 3 returns false whatever the exception is.
        if (executionCount < 3) {

            if (exception instanceof NoHttpResponseException) {
                retry = true;
            } else if (exception instanceof SocketException || exception instanceof SSLException) {
                if (exception.getMessage() != null && exception.getMessage().contains("Broken pipe")) {
                    retry = true;
                }
            }
        }
        return retry;
    }
}
