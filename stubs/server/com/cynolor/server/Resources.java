// Stand-in of the app's back end: finds its data files (catalogue.json, shapes.json).
package com.cynolor.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The data files lie beside the sources. They are read from the class path when the build copies
 * them there, else from stubs/server under the working directory or the directory named by the
 * system property standin.dir.
 */
final class Resources {

    private Resources() {
    }

    static InputStream open(String name) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(name);
        if (in != null) {
            return in;
        }
        String dir = System.getProperty("standin.dir");
        Path[] tries = {
                dir == null ? null : Paths.get(dir, "com/cynolor/server", name),
                Paths.get("stubs/server/com/cynolor/server", name),
        };
        for (Path p : tries) {
            if (p != null && Files.isRegularFile(p)) {
                return new FileInputStream(p.toFile());
            }
        }
        throw new IOException("stand-in data file not found: " + name);
    }
}
