/*
 * Declares a factory that returns an instance of the requested service type, given an
 * HttpResponseData handler.
 */
package unnamed;

public abstract class ServiceFactory {
    public abstract <T> T create(Class<T> serviceClass,
                                 HttpResponseData serviceCallHandler);
}
