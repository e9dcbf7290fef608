// Stand-in for the Gotye IM SDK (not served by any registry): image/voice attachment of a message.
package com.gotye.api;

public class GotyeMedia {

    String path = "";
    String pathEx = "";
    String url = "";
    int duration;

    public String getPath() {
        return path;
    }

    public String getPathEx() {
        return pathEx;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }
}
