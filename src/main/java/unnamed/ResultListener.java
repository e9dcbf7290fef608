/*
 * Callback reporting whether an operation succeeded, together with an error code.
 */
package unnamed;

public interface ResultListener {

    void onResult(boolean succeed, int errorCode);

}
