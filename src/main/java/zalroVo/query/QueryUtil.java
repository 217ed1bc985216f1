/*
 * Resolves dotted property paths against PersistentObject types, either to the value reached by
 * calling getters or to the declared field type reached through the classes. Both methods split
 * the path on dots and step through one part at a time, moving on only while the current value or
 * class is a PersistentObject.
 */
package zalroVo.query;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import zalroVo.reflection.FieldHelper;
import zalroVo.util.PersistentObject;

/**
 * Provides some supporting methods for queries.
 */
public class QueryUtil {

   
   /**
    * This method returns the value from following the path denoted by path in object.
    */
   public static Object getPathValue(String path, Object object) {
      // Split the path
      String[] pathParts = path.split("\\.");
      Object result = object;

      // A part is skipped, leaving result unchanged, once result is null or not a
      // PersistentObject; so on an object whose address is null, "address.city" yields null.
      for (String pathPart : pathParts) {
         if (result instanceof PersistentObject) {
            PersistentObject persistentObject = (PersistentObject) result;
            Class<?> clazz = persistentObject.getClass();

            boolean found = false;
            // The field is searched from the runtime class upward through superclasses; the search
            // ends with a RuntimeException when the failing class's direct superclass is
            // PersistentObject, so fields declared on PersistentObject itself are not searched.
            while (!found) {
               try {
                  Field field = clazz.getDeclaredField(pathPart);
               
                  // Look up the getter for the field
                  String methodName = "get" + field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);
                           
                  Method method = FieldHelper.findAssignableMethod(methodName, null, persistentObject.getClass());
                  
                  method.setAccessible(true);
                  
                  try {
                     result = method.invoke(persistentObject);
                     found = true;
                  }
                  catch (IllegalAccessException e) {
                     throw new RuntimeException();
                  }
                  catch (IllegalArgumentException e) {
                     throw new RuntimeException();
                  }
                  catch (InvocationTargetException e) {
                     throw new RuntimeException();
                  }
               }
               catch (NoSuchFieldException e) {
                  if (clazz.getSuperclass() == PersistentObject.class) {
                     throw new RuntimeException(e);
                  } else {
                     clazz = clazz.getSuperclass();
                  }
               }
               catch (SecurityException e) {
                  if (clazz.getSuperclass() == PersistentObject.class) {
                     throw new RuntimeException(e);
                  } else {
                     clazz = clazz.getSuperclass();
                  }
               }
            }
         }
      }
      return result;
   }
   
   
   /**
    * This method returns the Class of the result of following the path denoted by path starting from queryClass.
    */
   public static <T extends PersistentObject> Class<?> getPathValueClass(String path, Class<T> queryClass) {
      // Split the path
      String[] pathParts = path.split("\\.");
      Class<?> intermediateClass = queryClass;

      for (String pathPart : pathParts) {
         // Only fields declared directly on each class are found, with no superclass search, and
         // parts after a type that is not a PersistentObject are ignored; e.g. "address.city"
         // gives the declared type of city within the address field's type.
         if (PersistentObject.class.isAssignableFrom(intermediateClass)) {
            try {
               Field field = intermediateClass.getDeclaredField(pathPart);
               intermediateClass = field.getType();
            }
            catch (NoSuchFieldException e) {
               throw new RuntimeException(e);
            }
            catch (SecurityException e) {
               throw new RuntimeException(e);
            }
         }
      }
      return intermediateClass;
   }   
}
