package unnamed;

/**
 * Implementations turn their raw bytes into the target type through parse (counterpart of
 * PayloadEncoder).
 */
public abstract interface Payload {
  public abstract Object parse();
}
