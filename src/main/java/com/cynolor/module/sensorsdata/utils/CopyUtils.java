/*
 * Deep-copies by writing the object with Java serialization into a byte array and reading it back,
 * so every element must be Serializable or an IOException is thrown. Both overloads do the same
 * work; a List argument, as BxSensorsDataUtils passes, picks the List overload.
 */
package com.cynolor.module.sensorsdata.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class CopyUtils {
    /**
     * 深拷贝泛型 List 集合
     */
    public static List deepcopy(List src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        // The result is a new list of new element objects, independent of src.
        return (List) in.readObject();
    }

    /**
     * 深拷贝
     */
    public static Object deepcopy(Object src) throws Exception {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return in.readObject();
    }
}
