/*
 * Describes List<type> at runtime so a parser can build lists whose element class is only known as
 * a value. For example, new ListParameterizedType(String.class) stands for List<String>.
 */
package com.cynolor.sdk.appconfig.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;clazz&gt;, for Gson.
 */
public class ListParameterizedType implements ParameterizedType {

    private final Type type;

    public ListParameterizedType(Type type) {
        this.type = type;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{type};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // List is a top-level type, so it has no owner.
        return null;
    }
}
