/*
 * Deep-copies objects by Java serialization. The object graph is written to an in-memory byte
 * array and read back, so every reachable object must be Serializable or writeObject throws. Each
 * call builds fresh streams.
 */
package com.cynolor.app.base.bsnl_share.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class CopyUtils {
    /**
     * 深度拷贝
     */
    public static List deepcopy(List srcList) throws IOException,
        ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(srcList);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(
            byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        // The result is a new instance of the source list's class holding copied elements. A null
        // srcList comes back as null.
        return (List) in.readObject();
    }

    public static Object deepcopy(Object o) throws Exception {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(o);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(
            byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return in.readObject();
    }
}
