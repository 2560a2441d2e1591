package com.quanorix;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection on the SDK's classes. Exceptions go to the callers.
 */
public class ReflectUtils {

    public static Object invokeMethod(Class clazz, Object target, String methodName, Class[] types, Object[] args)
            throws Exception {
        Method method = clazz.getMethod(methodName, types);
        return method.invoke(target, args);
    }

    /**
     * Finds the method by its name and the number of arguments.
     */
    public static Object invokeMethodByArgs(Class clazz, Object target, String methodName, Object[] args)
            throws Exception {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName);
    }

    public static Object getFieldValue(Class clazz, Object target, String fieldName) throws Exception {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
