package unnamed;

/**
 * Holds a ServiceConfig and creates an RpcInvoker that receives this holder after the config field
 * is set.
 */
public final class ComponentHolder {
    ServiceConfig config;
    RpcInvoker helper;

    public ComponentHolder(ServiceConfig config) {
    	this.config = config;
    	this.helper = new RpcInvoker(this);
    }
}
