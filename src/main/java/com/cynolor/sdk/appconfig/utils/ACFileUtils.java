/*
 * Reads a config file fully into UTF-8 text and writes JSON text to a named file in the cache
 * directory. Reading throws on I/O failure, while writing swallows it after printing the stack
 * trace.
 */
package com.cynolor.sdk.appconfig.utils;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Config files live directly in the application's cache dir.
 */
public class ACFileUtils {

    /**
     * A fixed charset keeps reads and writes symmetric whatever the device default is.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String getFromFile(File file) throws IOException {
        // Try-with-resources closes the stream on both normal and exceptional exit.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding the whole byte array at once keeps a multibyte character intact even when
            // it straddles two 4096-byte buffer reads.
            return new String(out.toByteArray(), UTF_8);
        }
    }

    /**
     * Writes json to cacheDir/name; does nothing without an application or a name.
     */
    public static void save2File(Application application, String name, String json) {
        // A null or empty name, a null application or null json are all skipped without any
        // signal; an empty json string is still written.
        if (application == null || name == null || name.isEmpty() || json == null) {
            return;
        }
        File file = new File(application.getCacheDir(), name);
        // FileOutputStream truncates any existing file, so each save replaces the previous
        // content.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(UTF_8));
        } catch (IOException e) {
            // The caller cannot tell that a save failed.
            e.printStackTrace();
        }
    }
}
