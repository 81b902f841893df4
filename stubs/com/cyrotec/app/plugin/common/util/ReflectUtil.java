package com.cyrotec.app.plugin.common.util;

import java.lang.reflect.Field;

/** Replacement for the host's reflection helper. */
public class ReflectUtil {
    /** Sets the named field (declared by the object's class or a superclass) to the value. */
    public static void a(Object target, String fieldName, Object value) throws ReflectiveOperationException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
