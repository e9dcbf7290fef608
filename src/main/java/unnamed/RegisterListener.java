/*
 * Implemented by the host activity to receive the validated phone and password.
 */
package unnamed;

public interface RegisterListener {
    void onRegister(String phone, String password);
}
