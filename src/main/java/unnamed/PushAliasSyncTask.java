/*
 * Brings the push service in line with the current login, running on UserSession's background
 * thread. It compares the member's serialNum with the alias last saved under push.alias. Only when
 * they differ does it enable push, reset the gender tag, swap the registered alias and update the
 * saved copy. After a logout it removes the old alias and disables push.
 */
package unnamed;

import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;

import org.json.JSONException;

class PushAliasSyncTask implements Runnable {
    final UserSession session;

    PushAliasSyncTask(UserSession session) {
        this.session = session;
    }

    public synchronized void run() {
        // Both values are read when the task runs, so it acts on the latest state rather than on
        // what UserSession saw when posting.
        String currentAlias    = session.user != null && session.user.info != null ? UserSession.getMember().serialNum : null;
        String savedPushAlias  = session.getPreferences().getString("push.alias", null);

        // Null with null counts as unchanged. Alias A with saved null, or null with saved A, both
        // count as changed.
        boolean userChanged = currentAlias != null ? !currentAlias.equals(savedPushAlias) : savedPushAlias != null;

        if (userChanged) {
            PushAgent agent = PushAgent.getInstance(session.context);

            if (!agent.isEnabled()) agent.enable();

            TagManager tagManager = PushAgent.getInstance(session.context).getTagManager();

            try {
                tagManager.reset();

                // Any gender other than M gets the second tag.
                if (session.user != null && session.user.info != null)
                    tagManager.add("M".equals(session.user.info.gender) ? "男" : "女");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The old alias is unregistered and forgotten before the new one is registered.
            if (savedPushAlias != null ) {
                try {
                    agent.removeAlias(savedPushAlias, "BGPUSHALIAS");

                    session.getPreferences().edit().remove("push.alias").apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (currentAlias != null ) {
                try {
                    agent.addAlias(currentAlias, "BGPUSHALIAS");

                    session.getPreferences().edit().putString("push.alias", currentAlias).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                agent.disable();
            }
        }
    }
}
