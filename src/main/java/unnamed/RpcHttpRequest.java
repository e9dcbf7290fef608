/*
 * Carries one RPC HTTP POST for the transport to send: a fixed url, query parameters kept in
 * insertion order, headers in the order they were added, and the body with its content type.
 */
package unnamed;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP POST of an RPC: url, query parameters, headers and body.
 */
public final class RpcHttpRequest extends AbstractSessionHolder {
    final String url;
    byte[] requestData;
    String contentType;
    boolean compressed;
    /**
     * LinkedHashMap keeps insertion order, and adding an existing name replaces its value in
     * place.
     */
    final Map<String, String> params = new LinkedHashMap<String, String>();
    final List<Header> headers = new ArrayList<Header>();

    public RpcHttpRequest(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void addHeader(Header header) {
        headers.add(header);
    }

    @Override
    public String toString() {
        return "url=" + url + ", params=" + params + ", headers=" + headers;
    }
}
