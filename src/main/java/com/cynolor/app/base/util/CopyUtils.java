/*
 * Deep-copies objects by Java-serializing them to an in-memory byte array and reading the result
 * back. Every object reachable from the input must be Serializable, or writeObject throws
 * NotSerializableException.
 */
package com.cynolor.app.base.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class CopyUtils {

    /**
     * 通过序列化深拷贝列表
     */
    public static List deepcopy(List list) throws IOException, ClassNotFoundException {
        // Works the same way as the Object overload, except that it casts the result back to List.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        new ObjectOutputStream(byteOut).writeObject(list);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        return (List) new ObjectInputStream(byteIn).readObject();
    }

    /**
     * 通过序列化深拷贝对象
     */
    public static Object deepcopy(Object object) throws Exception {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        new ObjectOutputStream(byteOut).writeObject(object);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        // Reading back needs every serialized class to be loadable, or ClassNotFoundException is
        // thrown.
        return new ObjectInputStream(byteIn).readObject();
    }
}
