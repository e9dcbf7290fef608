// Stand-in for the old Umeng push SDK's tag manager (not served by any registry): keeps the tags it is given.
package com.umeng.message.tag;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class TagManager {

    private final SharedPreferences prefs;

    public TagManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public Set<String> list() throws Exception {
        return new HashSet<String>(prefs.getStringSet("tags", new HashSet<String>()));
    }

    public void add(String... tags) throws Exception {
        Set<String> all = list();
        for (String t : tags) {
            all.add(t);
        }
        prefs.edit().putStringSet("tags", all).apply();
    }

    public void reset() throws Exception {
        prefs.edit().remove("tags").apply();
    }
}
