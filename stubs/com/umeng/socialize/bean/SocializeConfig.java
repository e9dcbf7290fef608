// Stand-in for the Umeng social SDK 4.x (not served by any registry): plain stand-in, no client is installed, sign-in is cancelled and nothing is shared.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SocializeConfig {

    private final Map<String, CustomPlatform> platforms = new LinkedHashMap<String, CustomPlatform>();
    private final List<String> order = new ArrayList<String>();

    public void addCustomPlatform(CustomPlatform p) {
        platforms.put(p.keyword, p);
    }

    public Map<String, CustomPlatform> getPlatformMap() {
        return platforms;
    }

    public void removePlatform(SHARE_MEDIA... p) {
    }

    public void setPlatformOrder(String... names) {
        order.clear();
        order.addAll(Arrays.asList(names));
    }

    /** The app's own panel entries, in the order set. */
    public List<CustomPlatform> getCustomPlatforms() {
        List<CustomPlatform> list = new ArrayList<CustomPlatform>();
        for (String name : order) {
            if (platforms.containsKey(name)) {
                list.add(platforms.get(name));
            }
        }
        for (CustomPlatform p : platforms.values()) {
            if (!list.contains(p)) {
                list.add(p);
            }
        }
        return list;
    }

    public void setSsoHandler(UMSsoHandler h) {
    }

    /** No sign-in is ever pending. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
