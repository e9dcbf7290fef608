// Stand-in for the old Umeng push SDK (not served by any registry): reads the registration id PushAgent keeps.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    /** "" until PushAgent.enable has made one. */
    public static String getRegistrationId(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }
}
