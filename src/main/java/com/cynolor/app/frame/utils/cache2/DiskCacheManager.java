/*
 * Stores strings, JSON, byte arrays and serialized objects as files, and reads them back as text
 * or objects. Each put turns its value into bytes and calls write, and each get calls read on the
 * file that md5 picks for the key. write and read are synchronized on the manager, so calls on one
 * instance don't interleave.
 */
package com.cynolor.app.frame.utils.cache2;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Keeps each value in its own file under cacheDir/name, the file named by the MD5 of the key.
 */
public class DiskCacheManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File dir;

    public DiskCacheManager(Context context, String name) {
        dir = new File(context.getCacheDir(), name);
        // If the directory neither exists nor can be made, construction fails with
        // IllegalStateException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("can't create " + dir);
        }
    }

    public void put(String key, String value) {
        // A null value is written as an empty file, which getString reads back as "" and
        // getSerializable as null, the same as for an absent key.
        write(key, value == null ? new byte[0] : value.getBytes(UTF_8));
    }

    public void put(String key, JSONObject value) {
        put(key, value == null ? null : value.toString());
    }

    public void put(String key, byte[] value) {
        write(key, value == null ? new byte[0] : value);
    }

    public void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // If the object graph holds a part that can't be serialized, writeObject throws an
            // IOException and nothing is written.
            oos.writeObject(value);
            // Closing flushes the object stream into bos, so toByteArray has to come after it.
            oos.close();
            write(key, bos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * "" when nothing is stored under the key.
     */
    public String getString(String key) {
        byte[] bytes = read(key);
        return bytes == null ? "" : new String(bytes, UTF_8);
    }

    /**
     * null when nothing is stored or the stored value is not a serialized object.
     */
    public Object getSerializable(String key) {
        byte[] bytes = read(key);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized void write(String key, byte[] bytes) {
        File file = file(key);
        // Bytes go to a .tmp file first and are renamed over the real file only after the stream
        // has closed. A failed write leaves the old file untouched.
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (!tmp.renameTo(file)) {
            // When the rename fails, the temporary file is removed and any earlier value stays.
            tmp.delete();
        }
    }

    private synchronized byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File file(String key) {
        // Hashing gives every key a fixed-length file name made only of hex digits, whatever
        // characters the key holds.
        return new File(dir, md5(key));
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two hex digits and takes a negative byte as unsigned,
                // so -1 gives ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Without MD5, the key's decimal hash code becomes the file name.
            return String.valueOf(key.hashCode());
        }
    }
}
