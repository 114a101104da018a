package com.lanvatra.xiongmaozhuan.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and model of an MVP screen from its generic superclass.
 */
public class ClassReflectHelper {

    private ClassReflectHelper() {
    }

    /**
     * Instantiates the index-th type argument of the first parameterized superclass of o, with
     * its no-arg constructor. Returns null when there is none or it cannot be created.
     */
    public static Object getT(Object o, int index) {
        try {
            Class<?> clazz = o.getClass();
            while (clazz != null && !(clazz.getGenericSuperclass() instanceof ParameterizedType)) {
                clazz = clazz.getSuperclass();
            }
            if (clazz == null) {
                return null;
            }
            Type[] types = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments();
            if (index < 0 || index >= types.length || !(types[index] instanceof Class)) {
                return null;
            }
            return ((Class<?>) types[index]).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
