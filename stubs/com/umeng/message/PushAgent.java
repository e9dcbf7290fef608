// Stand-in for the old Umeng push SDK (not served by any registry): small replacement holding the registration id, alias and tags it is given; no push server.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

/**
 * Keeps the enabled flag, registration id, aliases and tags in private SharedPreferences and never
 * contacts a push server; the id is a random UUID made on first enable, where the real Umeng agent
 * gets it from its server.
 */
public class PushAgent {

    private static PushAgent instance;

    private final SharedPreferences prefs;
    private final TagManager tagManager;
    private IUmengRegisterCallback registerCallback;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
        tagManager = new TagManager(prefs);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void enable() {
        prefs.edit().putBoolean("enabled", true).apply();
        if (getRegistrationId().length() == 0) {
            final String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registrationId", id).apply();
            final IUmengRegisterCallback cb = registerCallback;
            if (cb != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        cb.onRegistered(id);
                    }
                });
            }
        }
    }

    public void enable(IUmengRegisterCallback callback) {
        registerCallback = callback;
        enable();
    }

    public void disable() {
        prefs.edit().putBoolean("enabled", false).apply();
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", false);
    }

    /**
     * Does nothing here; the real Umeng agent reports the app start for its push statistics.
     */
    public void onAppStart() {
    }

    public String getRegistrationId() {
        return prefs.getString("registrationId", "");
    }

    public void setRegisterCallback(IUmengRegisterCallback callback) {
        registerCallback = callback;
    }

    public boolean addAlias(String alias, String type) throws Exception {
        prefs.edit().putString("alias." + type, alias).apply();
        return true;
    }

    public boolean removeAlias(String alias, String type) throws Exception {
        if (alias != null && alias.equals(prefs.getString("alias." + type, null))) {
            prefs.edit().remove("alias." + type).apply();
        }
        return true;
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
