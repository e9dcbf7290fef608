/*
 * Encoder contract: encode takes extra data and toBytes returns bytes.
 */
package unnamed;

public abstract interface PayloadEncoder {
  public abstract byte[] toBytes();

  public abstract void encode(Object extraData);
}
