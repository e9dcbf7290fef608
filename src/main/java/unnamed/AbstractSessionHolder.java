/*
 * Holds a SessionManager reference and a loaded flag, which starts false.
 */
package unnamed;

public abstract class AbstractSessionHolder {

    protected SessionManager session;
    boolean loaded;

    public AbstractSessionHolder() {
        loaded = false;
    }

    public final SessionManager getSession() {
        return session;
    }

}
