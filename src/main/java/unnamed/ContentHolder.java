/*
 * Holds a content type and a byte payload; subclasses can write both protected fields directly.
 */
package unnamed;

public class ContentHolder {
    protected String contentType;
    protected byte[] data;

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final byte[] getData() {
        return data;
    }
}
