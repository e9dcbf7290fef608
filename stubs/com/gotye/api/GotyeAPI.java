// Stand-in for the Gotye IM SDK (not served by any registry): small working replacement backed by the project's backend stand-in.
package com.gotye.api;

/*
 * IM protocol. Base http://localhost:<port>/im, port = system property
 * "hongniang.port" (default 18080). Every call is POST with a JSON body and answers a JSON object:
 *   /im/login   {name,password}                              -> {errorCode(0 = ok), name, nickname}
 *   /im/send    {from,to,type:"text|image|audio",text,extra(base64),path,duration} -> {errorCode,id,date(seconds)}
 *   /im/fetch   {name}  -> {errorCode, messages:[{id,date,from,to,type,text,extra,path,duration}]}
 *               every message for name not returned before (offline + new), oldest first, each only once
 *   /im/friends {name,op:"addFriend|removeFriend|addBlocked|removeBlocked",target} -> {errorCode}
 * HTTP runs on one background thread; results and GotyeDelegate callbacks are posted to the main looper.
 * While logged in, a main-looper Handler fetches every 2 s. Sessions, unread state and deletes are local,
 * in memory, per logged-in user. The microphone's stand-in records a silent AMR clip of the held length;
 * play reports CODE_NO_AUDIO.
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class GotyeAPI {

    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_NETWORK = -1;
    public static final int CODE_NO_AUDIO = 2;
    static final long POLL_MILLIS = 2000;

    private static GotyeAPI instance;

    /** Local state of one logged-in user. */
    static class Store {
        final List<String> order = new ArrayList<String>();
        final Map<String, List<GotyeMessage>> messages = new HashMap<String, List<GotyeMessage>>();
        final Set<String> top = new HashSet<String>();
        final Set<String> friends = new HashSet<String>();
        final Set<String> blocked = new HashSet<String>();
    }

    private Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService io = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "gotye-io");
            t.setDaemon(true);
            return t;
        }
    });
    private final List<GotyeDelegate> listeners = new CopyOnWriteArrayList<GotyeDelegate>();
    private final Map<String, Store> stores = new HashMap<String, Store>();

    private Context context;
    private boolean inited;
    private boolean online;
    private boolean fetching;
    private boolean talking;
    private long talkStart;
    private int talkMax;
    private GotyeUser talkTo;
    private GotyeUser me;
    private Store store = new Store();
    private String active;
    private int readIncrement = 10;

    private final Runnable poll = new Runnable() {
        public void run() {
            if (online) {
                fetch();
                main.postDelayed(this, POLL_MILLIS);
            }
        }
    };

    public static synchronized GotyeAPI getInstance() {
        if (instance == null) {
            instance = new GotyeAPI();
        }
        return instance;
    }

    /** A new application object means a new process: the in-memory state starts empty again. */
    public int init(Context ctx, String appKey) {
        Context app = ctx != null ? ctx.getApplicationContext() : null;
        if (app != context) {
            main.removeCallbacksAndMessages(null);
            main = new Handler(Looper.getMainLooper());
            listeners.clear();
            stores.clear();
            store = new Store();
            online = false;
            fetching = false;
            me = null;
            context = app;
        }
        inited = true;
        return CODE_OK;
    }

    public void addListener(GotyeDelegate d) {
        if (d != null && !listeners.contains(d)) {
            listeners.add(d);
        }
    }

    public void removeListener(GotyeDelegate d) {
        listeners.remove(d);
    }

    /** Answers at once; the result comes to onLogin on the main thread. */
    public int login(final String name, String password) {
        if (name == null) {
            return CODE_FAILED;
        }
        final JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("password", password);
        request("login", body, new Reply() {
            public void done(JsonObject r) {
                int code = r == null ? CODE_NETWORK : intOf(r, "errorCode", CODE_FAILED);
                GotyeUser user = new GotyeUser(name);
                if (code == CODE_OK) {
                    user.nickname = strOf(r, "nickname");
                    me = user;
                    store = stores.get(name);
                    if (store == null) {
                        store = new Store();
                        stores.put(name, store);
                    }
                    online = true;
                    main.removeCallbacks(poll);
                    main.postDelayed(poll, POLL_MILLIS);
                }
                for (GotyeDelegate d : listeners) {
                    d.onLogin(code, user);
                }
            }
        });
        return CODE_OK;
    }

    public int logout() {
        online = false;
        main.removeCallbacks(poll);
        post(new Runnable() {
            public void run() {
                for (GotyeDelegate d : listeners) {
                    d.onLogout(CODE_OK);
                }
            }
        });
        return CODE_OK;
    }

    /** -1 before init, 1 when logged in, 0 otherwise. */
    public int isOnline() {
        return !inited ? -1 : online ? 1 : 0;
    }

    public void beginReceiveOfflineMessage() {
        if (online) {
            fetch();
        }
    }

    public void activeSession(GotyeUser u) {
        active = u == null ? null : u.getName();
    }

    public void deactiveSession(GotyeUser u) {
        if (u != null && u.getName() != null && u.getName().equals(active)) {
            active = null;
        }
    }

    /** Top sessions first, then the most recently used; null when there is none (MessageListFragment shows its empty text then). */
    public List<GotyeChatTarget> getSessionList() {
        List<GotyeChatTarget> list = new ArrayList<GotyeChatTarget>();
        for (int pass = 0; pass < 2; pass++) {
            for (String name : store.order) {
                if (store.top.contains(name) == (pass == 0)) {
                    list.add(new GotyeUser(name));
                }
            }
        }
        return list.isEmpty() ? null : list;
    }

    public void deleteSession(GotyeChatTarget t, boolean alsoRemoveMessages) {
        if (t == null) {
            return;
        }
        store.order.remove(t.getName());
        if (alsoRemoveMessages) {
            store.messages.remove(t.getName());
        }
    }

    public void markSessionIsTop(GotyeUser u, boolean top) {
        if (u == null) {
            return;
        }
        if (top) {
            store.top.add(u.getName());
        } else {
            store.top.remove(u.getName());
        }
    }

    public void setMessageReadIncrement(int n) {
        readIncrement = n;
    }

    /** The latest messages of the session (at most the read increment), oldest first. */
    public List<GotyeMessage> getMessageList(GotyeUser u, boolean more) {
        // The more flag is ignored in this stub: each call returns the same latest window of at
        // most readIncrement messages rather than paging further back into older ones.
        List<GotyeMessage> all = u == null ? null : store.messages.get(u.getName());
        if (all == null) {
            return new ArrayList<GotyeMessage>();
        }
        int from = readIncrement > 0 ? Math.max(0, all.size() - readIncrement) : 0;
        return new ArrayList<GotyeMessage>(all.subList(from, all.size()));
    }

    public GotyeMessage getLastMessage(GotyeChatTarget t) {
        List<GotyeMessage> all = t == null ? null : store.messages.get(t.getName());
        return all == null || all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public int getUnreadMessageCount(GotyeChatTarget t) {
        return t == null ? 0 : unread(store.messages.get(t.getName()));
    }

    public int getTotalUnreadMessageCount() {
        int n = 0;
        for (String name : store.order) {
            n += unread(store.messages.get(name));
        }
        return n;
    }

    public void markMessagesAsRead(GotyeChatTarget t, boolean notify) {
        List<GotyeMessage> all = t == null ? null : store.messages.get(t.getName());
        if (all != null) {
            for (GotyeMessage m : all) {
                markOneMessageAsRead(m, notify);
            }
        }
    }

    public void markOneMessageAsRead(GotyeMessage m, boolean notify) {
        if (m != null && m.status == GotyeMessageStatus.GotyeMessageStatusUnread) {
            m.status = GotyeMessageStatus.GotyeMessageStatusRead;
        }
    }

    /** Stores the message in its session and sends it; onSendMessage reports the result. */
    public int sendMessage(final GotyeMessage m) {
        if (m == null || m.sender == null || m.receiver == null) {
            return CODE_FAILED;
        }
        m.status = GotyeMessageStatus.GotyeMessageStatusSending;
        keep(m);
        JsonObject body = new JsonObject();
        body.addProperty("from", m.sender.getName());
        body.addProperty("to", m.receiver.getName());
        body.addProperty("type", m.type == GotyeMessageType.GotyeMessageTypeImage ? "image"
                : m.type == GotyeMessageType.GotyeMessageTypeAudio ? "audio" : "text");
        body.addProperty("text", m.text == null ? "" : m.text);
        body.addProperty("extra", m.extra == null ? "" : Base64.encodeToString(m.extra, Base64.NO_WRAP));
        body.addProperty("path", m.media.path == null ? "" : m.media.path);
        body.addProperty("duration", m.media.duration);
        request("send", body, new Reply() {
            public void done(JsonObject r) {
                int code = r == null ? CODE_NETWORK : intOf(r, "errorCode", CODE_OK);
                if (code == CODE_OK) {
                    m.id = r.has("id") ? r.get("id").getAsLong() : m.id;
                    m.date = r.has("date") ? r.get("date").getAsLong() : m.date;
                    m.status = GotyeMessageStatus.GotyeMessageStatusSent;
                } else {
                    m.status = GotyeMessageStatus.GotyeMessageStatusSendingFailed;
                }
                for (GotyeDelegate d : listeners) {
                    d.onSendMessage(code, m);
                }
            }
        });
        return CODE_OK;
    }

    public void deleteMessage(GotyeMessage m) {
        if (m != null) {
            List<GotyeMessage> all = store.messages.get(peer(m));
            if (all != null) {
                all.remove(m);
            }
        }
    }

    /** A local file is there already; an http url is fetched into the cache directory. */
    public void downloadMediaInMessage(final GotyeMessage m) {
        if (m == null) {
            return;
        }
        final String url = m.media.url;
        if (new File(m.media.path).isFile() || url == null || !url.startsWith("http") || context == null) {
            final int code = new File(m.media.path).isFile() ? CODE_OK : CODE_FAILED;
            post(new Runnable() {
                public void run() {
                    downloaded(code, m);
                }
            });
            return;
        }
        final File out = new File(context.getCacheDir(), "gotye_" + m.id);
        io.execute(new Runnable() {
            public void run() {
                int code = CODE_OK;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = c.getInputStream();
                    OutputStream os = new FileOutputStream(out);
                    copy(in, os);
                    os.close();
                    in.close();
                } catch (Exception e) {
                    code = CODE_NETWORK;
                }
                final int result = code;
                post(new Runnable() {
                    public void run() {
                        if (result == CODE_OK) {
                            m.media.path = out.getPath();
                            m.media.pathEx = out.getPath();
                        }
                        downloaded(result, m);
                    }
                });
            }
        });
    }

    /**
     * No server lookup is made here, whatever forceRequest says: the user has only its name, plus
     * the nickname when it is the logged-in user.
     */
    public GotyeUser getUserDetail(GotyeChatTarget t, boolean forceRequest) {
        if (t == null) {
            return null;
        }
        GotyeUser u = new GotyeUser(t.getName());
        if (me != null && me.getName().equals(t.getName())) {
            u.nickname = me.nickname;
        }
        return u;
    }

    public void reqAddFriend(GotyeUser u) {
        relation("addFriend", u, store.friends, true);
    }

    public void reqRemoveFriend(GotyeUser u) {
        relation("removeFriend", u, store.friends, false);
    }

    public void reqAddBlocked(GotyeUser u) {
        relation("addBlocked", u, store.blocked, true);
    }

    public void reqRemoveBlocked(GotyeUser u) {
        relation("removeBlocked", u, store.blocked, false);
    }

    public int playMessage(GotyeMessage m) {
        post(new Runnable() {
            public void run() {
                for (GotyeDelegate d : listeners) {
                    d.onPlayStop(CODE_NO_AUDIO);
                }
            }
        });
        return CODE_NO_AUDIO;
    }

    /**
     * Empty in this stub; since playMessage never starts playback, there is nothing to stop and no
     * callback is sent.
     */
    public void stopPlay() {
    }

    /**
     * The mode is ignored and nothing is streamed while talking, even when realtime is true;
     * realtime is only echoed back to onStartTalk, and the clip is built later by stopTalk.
     */
    public int startTalk(final GotyeUser to, WhineMode mode, final boolean realtime, int maxMillis) {
        talking = true;
        talkTo = to;
        talkMax = maxMillis;
        talkStart = SystemClock.uptimeMillis();
        post(new Runnable() {
            public void run() {
                for (GotyeDelegate d : listeners) {
                    d.onStartTalk(CODE_OK, realtime, 0, to);
                }
            }
        });
        return CODE_OK;
    }

    /** The held time as a voice message: an AMR file of silent (NO_DATA) frames, 20 ms each. */
    public void stopTalk() {
        if (!talking) {
            return;
        }
        talking = false;
        final GotyeMessage m = new GotyeMessage(me, talkTo);
        m.type = GotyeMessageType.GotyeMessageTypeAudio;
        m.media.duration = (int) Math.min(SystemClock.uptimeMillis() - talkStart, talkMax);
        m.media.path = new File(context.getCacheDir(), "talk" + m.id + ".amr").getPath();
        m.media.pathEx = m.media.path;
        int code = CODE_OK;
        try {
            OutputStream out = new FileOutputStream(m.media.path);
            out.write("#!AMR\n".getBytes("US-ASCII"));
            for (int i = 0; i < m.media.duration / 20; i++) {
                out.write(0x7C);
            }
            out.close();
        } catch (Exception e) {
            code = CODE_FAILED;
        }
        final int result = code;
        post(new Runnable() {
            public void run() {
                for (GotyeDelegate d : listeners) {
                    d.onStopTalk(result, m, false);
                }
            }
        });
    }

    // ---- internals ----

    interface Reply {
        void done(JsonObject response);
    }

    private void downloaded(int code, GotyeMessage m) {
        for (GotyeDelegate d : listeners) {
            d.onDownloadMediaInMessage(code, m);
        }
    }

    private void relation(String op, GotyeUser u, Set<String> set, boolean add) {
        if (u == null || me == null) {
            return;
        }
        if (add) {
            set.add(u.getName());
        } else {
            set.remove(u.getName());
        }
        JsonObject body = new JsonObject();
        body.addProperty("name", me.getName());
        body.addProperty("op", op);
        body.addProperty("target", u.getName());
        request("friends", body, null);
    }

    /** One fetch at a time; new messages go to their sessions as unread and to onReceiveMessage. */
    private void fetch() {
        if (fetching || me == null) {
            return;
        }
        fetching = true;
        final String name = me.getName();
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        request("fetch", body, new Reply() {
            public void done(JsonObject r) {
                fetching = false;
                if (r == null || !r.has("messages") || !online || me == null || !name.equals(me.getName())) {
                    return;
                }
                JsonArray list = r.getAsJsonArray("messages");
                for (JsonElement e : list) {
                    GotyeMessage m = received(e.getAsJsonObject());
                    if (store.blocked.contains(m.sender.getName())) {
                        continue;
                    }
                    keep(m);
                    for (GotyeDelegate d : listeners) {
                        d.onReceiveMessage(m);
                    }
                }
            }
        });
    }

    private GotyeMessage received(JsonObject o) {
        GotyeMessage m = new GotyeMessage(new GotyeUser(strOf(o, "from")), new GotyeUser(strOf(o, "to")));
        m.id = o.has("id") ? o.get("id").getAsLong() : m.id;
        m.date = o.has("date") ? o.get("date").getAsLong() : m.date;
        String type = strOf(o, "type");
        m.type = "image".equals(type) ? GotyeMessageType.GotyeMessageTypeImage
                : "audio".equals(type) ? GotyeMessageType.GotyeMessageTypeAudio : GotyeMessageType.GotyeMessageTypeText;
        m.text = strOf(o, "text") == null ? "" : strOf(o, "text");
        String extra = strOf(o, "extra");
        m.extra = extra == null || extra.length() == 0 ? null : Base64.decode(extra, Base64.DEFAULT);
        String path = strOf(o, "path");
        if (path != null) {
            m.media.url = path;
            if (!path.startsWith("http")) {
                m.media.path = path;
                m.media.pathEx = path;
            }
        }
        m.media.duration = intOf(o, "duration", 0);
        m.status = GotyeMessageStatus.GotyeMessageStatusUnread;
        return m;
    }

    /** The other party of a message, which names its session. */
    private String peer(GotyeMessage m) {
        String from = m.sender.getName();
        return me != null && from != null && from.equals(me.getName()) ? m.receiver.getName() : from;
    }

    private void keep(GotyeMessage m) {
        String name = peer(m);
        List<GotyeMessage> all = store.messages.get(name);
        if (all == null) {
            all = new ArrayList<GotyeMessage>();
            store.messages.put(name, all);
        }
        if (!all.contains(m)) {
            all.add(m);
        }
        store.order.remove(name);
        store.order.add(0, name);
    }

    private static int unread(List<GotyeMessage> all) {
        int n = 0;
        if (all != null) {
            for (GotyeMessage m : all) {
                if (m.status == GotyeMessageStatus.GotyeMessageStatusUnread) {
                    n++;
                }
            }
        }
        return n;
    }

    private void post(Runnable r) {
        main.post(r);
    }

    /** POSTs on the io thread; reply (if any) runs on the main thread with null when the call failed. */
    private void request(final String path, final JsonObject body, final Reply reply) {
        final Context asked = context; // a reply to an earlier process (test) is dropped
        io.execute(new Runnable() {
            public void run() {
                JsonObject result = null;
                try {
                    String port = System.getProperty("hongniang.port", "18080");
                    HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/im/" + path)
                            .openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(10000);
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream os = c.getOutputStream();
                    os.write(body.toString().getBytes("UTF-8"));
                    os.close();
                    if (c.getResponseCode() == 200) {
                        InputStream in = c.getInputStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        copy(in, buf);
                        in.close();
                        result = new JsonParser().parse(buf.toString("UTF-8")).getAsJsonObject();
                    }
                    c.disconnect();
                } catch (Exception e) {
                    result = null;
                }
                if (reply != null) {
                    final JsonObject r = result;
                    post(new Runnable() {
                        public void run() {
                            if (asked == context) reply.done(r);
                        }
                    });
                }
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
    }

    private static int intOf(JsonObject o, String key, int dflt) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? dflt : e.getAsInt();
    }

    private static String strOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
