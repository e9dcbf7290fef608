/*
 * Receives the three switch states when the moment settings are applied.
 */
package unnamed;

public interface SettingsCallback {
   void onApply(boolean disableReply, boolean topToAll, boolean topToFocused);
}
