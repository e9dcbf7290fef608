// Stand-in for the Gotye IM SDK (not served by any registry): a chat partner, known by name.
package com.gotye.api;

public class GotyeChatTarget {

    String name;

    public String getName() {
        return name;
    }
}
