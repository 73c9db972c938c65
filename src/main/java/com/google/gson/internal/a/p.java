/*
 * Builds reflective adapters for object types by turning each class's declared fields into named
 * bindings. For a requested type it walks from the concrete class up to Object. Each field is kept
 * when the check on c allows it for serialization, deserialization or both. Its JSON name comes
 * from an annotation or from b. The resulting bindings, keyed by JSON name in declaration order,
 * are wrapped in r together with what a_3 returns for the type. Types that are not assignable to
 * Object get no adapter from this factory.
 */
package com.google.gson.internal.a;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class p implements com.google.gson.t {
    private final com.google.gson.internal.b a_3;
    private final com.google.gson.c b;
    private final com.google.gson.internal.o c;

    public p(com.google.gson.internal.b constructorConstructor, com.google.gson.c namingStrategy, com.google.gson.internal.o excluder) {
        this.a_3 = constructorConstructor;
        this.b = namingStrategy;
        this.c = excluder;
    }

    /**
     * Returns true only when c rejects neither the field's declared class nor the field itself;
     * each field is checked once with true and once with false.
     */
    public boolean a(Field f, boolean serialize) {
        if (this.c.a(f.getType(), serialize) || this.c.a(f, serialize)) {
            return false;
        }
        return true;
    }

    /**
     * An annotation value from com.google.gson.a.b overrides the name that b would derive from the
     * field.
     */
    private String a(Field f) {
        com.google.gson.a.b annotation = f.getAnnotation(com.google.gson.a.b.class);
        if (annotation == null) {
            return this.b.a(f);
        }
        return annotation.a();
    }

    @Override
    public <T> com.google.gson.s<T> a(com.google.gson.d context, com.google.gson.b.a<T> type) {
        Class<? super T> raw = type.a();
        r<T> result = null;
        // isAssignableFrom is false for primitive classes such as int, so those types yield null
        // here.
        if (Object.class.isAssignableFrom(raw)) {
            result = new r<>(this.a_3.a(type), a(context, type, raw));
        }
        return result;
    }

    private s a(com.google.gson.d context, Field field, String name, com.google.gson.b.a<?> fieldType, boolean serialize, boolean deserialize) {
        return new q(this, name, serialize, deserialize, context, fieldType, field, com.google.gson.internal.z.a(fieldType.a()));
    }

    private Map<String, s> a(com.google.gson.d context, com.google.gson.b.a<?> type, Class<?> raw) {
        Map<String, s> result = new LinkedHashMap<>();
        // An interface has no instance fields to bind, so it gets an empty map.
        if (raw.isInterface()) {
            return result;
        }
        Type declaredType = type.b();
        com.google.gson.b.a<?> type2 = type;
        Class<?> raw2 = raw;
        // walk up the class hierarchy until Object is reached
        while (raw2 != Object.class) {
            for (Field field : raw2.getDeclaredFields()) {
                boolean serialize = a(field, true);
                boolean deserialize = a(field, false);
                if (serialize || deserialize) {
                    // Needed so private fields can be read and written reflectively.
                    field.setAccessible(true);
                    Type fieldType = $Gson$Types.a(type2.b(), raw2, field.getGenericType());
                    s boundField = a(context, field, a(field), com.google.gson.b.a.a(fieldType), serialize, deserialize);
                    // A repeated JSON name is rejected even across the hierarchy; for example, a
                    // subclass field and a superclass field that both map to "id" cause the
                    // exception.
                    s previous = result.put(boundField.g, boundField);
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.g);
                    }
                }
            }
            // Moves to the superclass, computing its generic type from the current type2 so later
            // fields are resolved in that context.
            type2 = com.google.gson.b.a.a($Gson$Types.a(type2.b(), raw2, raw2.getGenericSuperclass()));
            raw2 = type2.a();
        }
        return result;
    }
}
