/*
 * Converts between JSON arrays and Java collections in both directions. When reading, an input
 * that is exactly a JsonArray2 gets a concrete collection from createCollection, and each element
 * is deserialized against the declared first type argument. When writing, any Iterable is copied
 * into an ArrayList, with each element passed through JsonSerializer.toSupported.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

@SuppressWarnings({"unchecked"})
public final class CollectionTypeAdapter implements JsonConverter, ValueConverter {
	
	@Override
	public final boolean supports(Class<?> objectClass) {
		return Collection.class.isAssignableFrom(objectClass);
	}

	@Override
	public final Object convert(Object object, Type objectType) {
		JsonArray2 objectArray = null;
		Collection<Object> collection = null;
		// The match is on the exact class, so a subclass of JsonArray2 or any other input skips
		// the block and returns null.
		if(object.getClass().equals(JsonArray2.class)) {
			Class cls = TypeChecker.rawClass(objectType);
			objectArray = (JsonArray2)object;
			collection = createCollection(cls, objectType);
			// A raw type such as a plain List gives no element type to deserialize against, so it
			// is rejected after the collection has been created.
			if(objectType instanceof ParameterizedType) {
				Type type = (((ParameterizedType)objectType).getActualTypeArguments())[0];
				for(int index = 0; index < objectArray.size(); index++) {
					Object element = objectArray.get(index);
					collection.add(JsonDeserializer.fromJson(element, type));
				}
			} else {
				throw new IllegalArgumentException("Does not support the implement for generics.");
			}
		}
		return collection;
	}
	
	@Override
	public final Object convert(Object object) {
		Iterable<Object> iterabler = (Iterable<Object>)object;
		ArrayList<Object> arrayList = new ArrayList<Object>();
		for(Object element : iterabler) {
			arrayList.add(JsonSerializer.toSupported(element));
		}
		return arrayList;
	}
	
	private static Collection<Object> createCollection(Class<?> objectClass, Type objectType) {
		Collection<Object> newObject = null;

		// Order matters because each concrete type is tested with isAssignableFrom. A declared Set
		// or Collection gets a HashSet, a SortedSet gets a TreeSet, and a List gets an ArrayList.
		if (objectClass == AbstractCollection.class) {
			// create a concrete type for AbstractCollection.
			newObject = new ArrayList<Object>();
		} else if (objectClass.isAssignableFrom(HashSet.class)) {
			newObject = new HashSet<Object>();
		}else if (objectClass.isAssignableFrom(LinkedHashSet.class)) {
			newObject = new LinkedHashSet<Object>();
		} else if (objectClass.isAssignableFrom(TreeSet.class)) {
			newObject = new TreeSet<Object>();
		} else if (objectClass.isAssignableFrom(ArrayList.class)) {
			newObject = new ArrayList<Object>();
		} else if (objectClass.isAssignableFrom(EnumSet.class)) {
			Type elementType = Object.class;
			if (objectType instanceof ParameterizedType) {
				ParameterizedType parameterizedType = (ParameterizedType) objectType;
				// 集合中只存在一种类型的决策
				elementType = parameterizedType.getActualTypeArguments()[0];
			}
			// The element class comes from the first type argument; without one it stays Object,
			// which noneOf rejects because Object is not an enum.
			newObject = EnumSet.noneOf((Class) elementType);
		} else {
			try {
				// This fallback needs a public no-arg constructor. Any failure, such as an
				// interface or abstract class, becomes an IllegalArgumentException naming the
				// class.
				newObject = (Collection<Object>) objectClass.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("create instane error, class "
						+ objectClass.getName());
			}
		}

		return newObject;
	}
}
