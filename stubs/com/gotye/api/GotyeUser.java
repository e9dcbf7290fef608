// Stand-in for the Gotye IM SDK (not served by any registry): a user, the only chat target kind the app uses.
package com.gotye.api;

public class GotyeUser extends GotyeChatTarget {

    String nickname;

    public GotyeUser() {
    }

    public GotyeUser(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }
}
