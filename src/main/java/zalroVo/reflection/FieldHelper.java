/*
 * Reflection lookups that walk a class and then its superclasses: a method by name and parameter
 * fit, a field by name ignoring case, and the class just below PersistentObject in an object's
 * hierarchy. The method and field lookups throw a RuntimeException that wraps the checked
 * reflection exception, so callers need no checked handling.
 */
package zalroVo.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import zalroVo.util.PersistentObject;

public class FieldHelper {
	
	/**
	 * A null parameterFieldType selects a no-argument method. Otherwise a one-argument method
	 * matches if its parameter type accepts the given type, or if that parameter is primitive, so
	 * an int parameter matches any type. When no class up to Object matches, the search throws.
	 */
	public static Method findAssignableMethod(String methodName, Class<?> parameterFieldType, Class<?> clazz) {
		for (Method aMethod : clazz.getDeclaredMethods()) {
			if (aMethod.getName().equals(methodName)) {
				int numberOfParameters = aMethod.getParameterTypes().length;
                if (numberOfParameters == 0 && parameterFieldType == null) {
                    return aMethod;
                }
                else if (numberOfParameters == 1 && parameterFieldType != null && (aMethod.getParameterTypes()[0].isAssignableFrom(parameterFieldType) || aMethod.getParameterTypes()[0].isPrimitive())) {
                    return aMethod;
                }
            }
        }
        if (clazz.getSuperclass() != null) {
            return findAssignableMethod(methodName, parameterFieldType, clazz.getSuperclass());
        }
        throw new RuntimeException(new NoSuchMethodException());
    }
	
	/**
	 * Returns the class of the object's hierarchy that directly extends PersistentObject.
	 */
	public static <T extends PersistentObject> Class<T> findModelClassToPut(T object){
        Class<?> clazz;
		// Climbs until the superclass is PersistentObject. If the object's class is
		// PersistentObject itself, the climb passes Object and throws a NullPointerException.
		for (clazz = object.getClass(); clazz.getSuperclass() != PersistentObject.class; clazz = clazz.getSuperclass()){
		}
		@SuppressWarnings("unchecked")
		Class<T> classToPut = (Class<T>)(clazz);
		return classToPut;
	}

	public static <T extends PersistentObject> Field getField(String databaseFieldName, Class<T> clazz) {
		for (Field aField : clazz.getDeclaredFields()) {
			// Names match ignoring case, so Title finds a field named title, and the first
			// declared match wins; PersistentObject's own fields are searched before the climb
			// stops at Object.
			if (aField.getName().equalsIgnoreCase(databaseFieldName)) {
                return aField;
            }
        }
		if (clazz.getSuperclass() == null || clazz.getSuperclass() == Object.class)
		{
			throw new RuntimeException(new NoSuchFieldException());
		}
        return getField(databaseFieldName, clazz.getSuperclass().asSubclass(PersistentObject.class));
	}
}
