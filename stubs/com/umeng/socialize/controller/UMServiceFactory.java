// Stand-in for the Umeng social SDK 4.x (not served by any registry): plain stand-in, no client is installed, sign-in is cancelled and nothing is shared.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService s = services.get(descriptor);
        if (s == null) {
            s = new UMSocialService();
            services.put(descriptor, s);
        }
        return s;
    }
}
