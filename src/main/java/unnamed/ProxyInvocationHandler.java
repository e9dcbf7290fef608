/*
 * InvocationHandler for a dynamic proxy that passes each method call and its arguments straight to
 * an RpcInvoker and returns the invoker's result. The config and service class are stored, but
 * invoke does not use them, and the proxy instance is not passed on.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Dynamic proxy implement.
 */
public final class ProxyInvocationHandler implements InvocationHandler {
	
	/**
	 * Service client config.
	 */
	protected ServiceConfig config;
	
	/**
	 * Dynamic proxy class;
	 */
	protected Class<?> serviceClass;
	
	/**
	 * Client invoke interceptor;
	 */
	protected RpcInvoker interceptor;
	
	public ProxyInvocationHandler(ServiceConfig config,Class<?> proxyClass,RpcInvoker clientInvoker){
		this.config = config;
		this.serviceClass = proxyClass;
		this.interceptor = clientInvoker;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) {
		// Because invoke declares no checked exceptions, only unchecked exceptions from the
		// invoker reach the proxy's caller.
		return this.interceptor.invoke(method, args);
	}

}
