/*
 * Converter for Set targets. supports accepts any Set type, and convert turns a JsonArray2 into a
 * HashSet by passing each element through JsonDeserializer.fromJson with the set's element type.
 * Any other input yields null, and equal elements collapse into one.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public final class SetConverter implements JsonConverter
{

   @Override
   public final Object convert(Object val, Type clazz) {
      JsonArray2 array = null;
      Set values = null;
      // The class must equal JsonArray2 exactly, so a subclass also yields null.
      if (val.getClass().equals(JsonArray2.class)) {
         array = (JsonArray2) val;
         values = new HashSet();
         // element type from the set's generic argument, Object when raw
         Type genricType = clazz instanceof ParameterizedType ? ((ParameterizedType) clazz).getActualTypeArguments()[0] : Object.class;
         for (int i = 0; i < array.size(); i++)
            values.add(JsonDeserializer.fromJson(array.get(i), genricType));
      }
      if (values != null) {
         return values;
      }
      return null;
   }

   @Override
   public final boolean supports(Class<?> clazz) {
      return Set.class.isAssignableFrom(clazz);
   }
}
