package unnamed;

/**
 * Told by SensorShaker when the phone is shaken.
 */
public interface ShakeListener {
    void shake();
}
