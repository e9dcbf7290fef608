package unnamed;

import java.lang.reflect.Type;

/**
 * Abstract Payload that keeps a reflective Type beside the raw bytes. The constructor stores the
 * given array reference without copying it.
 */
public abstract class TypedPayload implements Payload {
  protected Type type;
  protected byte[] data;

  public TypedPayload(Type type, byte[] data) {
    this.type = type;
    this.data = data;
  }
}
