// Stand-in for the Gotye IM SDK (not served by any registry): listener base class; GotyeAPI calls it on the main thread.
package com.gotye.api;

import java.util.List;

public class GotyeDelegate {

    public void onLogin(int code, GotyeUser user) {}

    public void onLogout(int code) {}

    public void onReconnecting(int code, GotyeUser user) {}

    public void onSendMessage(int code, GotyeMessage message) {}

    public void onReceiveMessage(GotyeMessage message) {}

    public void onDecodeMessage(int code, GotyeMessage message) {}

    public void onGetMessageList(int code, List<GotyeMessage> list) {}

    public void onDownloadMediaInMessage(int code, GotyeMessage message) {}

    public void onReport(int code, GotyeMessage message) {}

    public void onGetCustomerService(int code, GotyeUser user, int type, String session) {}

    public void onStartTalk(int code, boolean realtime, int targetType, GotyeChatTarget target) {}

    public void onStopTalk(int code, GotyeMessage message, boolean realtime) {}

    public void onPlayStart(int code, GotyeMessage message) {}

    public void onPlaying(int code, int position) {}

    public void onPlayStop(int code) {}

    public void onOutputAudioData(byte[] data) {}
}
