/*
 * Runs one remote call per invoke, from a reflected method and its arguments. It refuses the main
 * thread, requires an RpcOperation annotation for the operation name and takes the next request id
 * from a counter. It then encodes the arguments, sends them through RpcRequest with the holder's
 * config, and parses the returned bytes into the method's generic return type. The parsed result
 * passes through a per-thread slot. An RpcException is tagged with the operation name and
 * rethrown.
 */
package unnamed;

import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * rpc 核心调用类.
 */
public final class RpcInvoker {

    private ComponentHolder transport;

    /**
     * Shared by all calls on this instance; incrementAndGet hands out ids starting at 1 without
     * locking.
     */
    private AtomicInteger requestCounter;

    /**
     * encoding mode, only 0 is handled
     */
    private byte flag = 0;

    /**
     * Per-thread slot for the parsed value, so callers on different threads do not see each
     * other's results.
     */
    private static final ThreadLocal<Object> result = new ThreadLocal<Object>();

    private static final ThreadLocal<Map<String, Object>> attachments = new ThreadLocal<Map<String, Object>>();

    public RpcInvoker(ComponentHolder transport) {
        this.transport = transport;
        requestCounter = new AtomicInteger();
    }

    /**
     * 调用 rpc
     *
     */
    public final Object invoke(Method method, Object[] args) {
        // myLooper is null on plain threads, which are allowed; only the thread of the main looper
        // is rejected.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("can't in main thread call rpc .");
        }

        String operationType = null;

        RpcOperation operationTypeAnnotation = method.getAnnotation(RpcOperation.class);
        CompressRequest compressAnnotation = method.getAnnotation(CompressRequest.class);
        boolean zipped = false;

        // A CompressRequest annotation only switches on zipping of the request body.
        if (compressAnnotation != null) {
            zipped = true;
        }

        Type returnType = method.getGenericReturnType();

        method.getAnnotations();
        // Both slots are reset before validation, so a call that throws leaves no value from an
        // earlier call on this thread.
        result.set(null);
        attachments.set(null);
        // 验证注解
        if (operationTypeAnnotation != null) {
            operationType = operationTypeAnnotation.name();
        } else {
            throw new IllegalStateException("OperationType must be set.");
        }
        // The id is taken after the annotation check, so a method without RpcOperation uses up no
        // id.
        int reqid = requestCounter.incrementAndGet();

        try {
            if (flag == 0) {
                PayloadEncoder encoder = new DefaultPayloadEncoder(reqid, operationType, args);

                if (attachments.get() != null) {
                    encoder.encode(attachments.get());
                }
                byte[] content = encoder.toBytes();

                byte[] bs = (byte[]) new RpcRequest(transport.config, method, reqid, operationType,
                        content, zipped).call();
                attachments.set(null);
                Object returnObj = new ResponseParser(returnType, bs)
                        .parse();
                // For void methods the slot stays null, so invoke returns null.
                if (returnType != void.class) {
                    result.set(returnObj);
                }
            }
        } catch (com.alipay.android.phone.mrpc.core.RpcException e) {
            // 设置操作名称
            e.setOperationType(operationType);
            throw e;
        }

        return result.get();
    }
}
