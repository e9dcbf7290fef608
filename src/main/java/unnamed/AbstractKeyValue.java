/*
 * Abstract base that stores one string key and one untyped value for subclasses.
 */
package unnamed;

public abstract class AbstractKeyValue implements PayloadEncoder {
	protected String key;
	protected Object value;
	
	public AbstractKeyValue(String key, Object value){
		this.key = key;
		this.value = value;
	}
}
