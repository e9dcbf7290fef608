package com.quavario.hongniang;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Alipay for the tests (named in robolectric.properties; PayTask itself cannot be instrumented): the app's
 * runnable calls the real SDK (unpaid here) unless a test sets paid; then the payer tells the server the
 * order is paid and answers 9000 to the app, as PayTask would. A test that sets cancelled gets 6001 (the
 * user closed the Alipay page).
 */
@Implements(className = "unnamed.AlipayPayRunnable")
public class ShadowAlipayPayRunnable {
    public static boolean paid, cancelled;
    @RealObject private Runnable real;

    @Implementation
    protected void run() throws Exception {
        if (!paid && !cancelled) {
            reflector(RunnableReflector.class, real).run();
            return;
        }
        Handler handler = ReflectionHelpers.getField(ReflectionHelpers.getField(real, "host"), "resultHandler");
        if (cancelled) {
            handler.sendMessage(Message.obtain(handler, 1, "resultStatus={6001};memo={};result={}"));
            return;
        }
        String body = ReflectionHelpers.getField(ReflectionHelpers.getField(real, "order"), "alipayRequestBody");
        JsonObject notice = new JsonObject();
        notice.addProperty("out_trade_no", body.replaceAll(".*out_trade_no=\"([^\"]*)\".*", "$1"));
        AppTestSupport.post("alipay_notify", null, notice);
        handler.sendMessage(Message.obtain(handler, 1, "resultStatus={9000};memo={};result={}"));
    }

    @ForType(className = "unnamed.AlipayPayRunnable")
    interface RunnableReflector {
        @Direct
        void run();
    }
}
