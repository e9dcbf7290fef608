package unnamed;

/**
 * Where and how the RPC calls of one service proxy are sent.
 */
public interface ServiceConfig {
    String getUrl();

    AsyncRequester getTransport();

    HttpResponseData getParams();

    boolean isGzip();
}
