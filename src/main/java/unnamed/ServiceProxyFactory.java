/*
 * Builds a dynamic proxy that implements the given service interface. Calls on the proxy go to a
 * ProxyInvocationHandler built from the service class and the config and helper of a
 * ComponentHolder, which wraps this factory and the call data.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Proxy;

public final class ServiceProxyFactory extends ServiceFactory {
	Context context;

	public ServiceProxyFactory(Context context) {
		this.context = context;
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public final <T> T create(Class<T> service, HttpResponseData serviceCall) {
		ComponentHolder holder = new ComponentHolder(
				new ConfigBinding(this, serviceCall));
		// Proxy.newProxyInstance requires the service to be an interface and throws
		// IllegalArgumentException otherwise.
		return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{
				service}, new ProxyInvocationHandler(holder.config, service,
				holder.helper));
	}

}
