/*
 * Plain holder for a request's success flag, URL and response headers.
 */
package unnamed;

import java.util.List;

import org.apache.http.Header;

public final class HttpResponseData {
    boolean success;

    public String url;

    List<Header> headers;
}
