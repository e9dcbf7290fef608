/*
 * Exposes a held HttpResponseData through ServiceConfig, and builds a new requester from the
 * factory's application context on every getTransport call.
 */
package unnamed;

final class ConfigBinding implements ServiceConfig {
    final ServiceProxyFactory host;
    final HttpResponseData spec;

    ConfigBinding(ServiceProxyFactory factory, HttpResponseData meta) {
        this.host = factory;
        this.spec = meta;
    }

    @Override
    public final String getUrl() {
        return spec.url;
    }

    @Override
    public final AsyncRequester getTransport() {
        return RequesterFactory.create(host.context.getApplicationContext());
    }

    @Override
    public final HttpResponseData getParams() {
        return spec;
    }

    @Override
    public final boolean isGzip() {
        // The gzip answer is the data's success flag.
        return spec.success;
    }
}
