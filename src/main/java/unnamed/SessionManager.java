package unnamed;

/**
 * Session held by AbstractSessionHolder (RPC request cluster); callers use no members of it.
 */
public class SessionManager {
}
