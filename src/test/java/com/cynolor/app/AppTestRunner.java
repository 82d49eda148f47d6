package com.cynolor.app;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Picks a free loopback port for the back-end stand-in before Robolectric creates the app, and
 * points the app's environments at it through the bsnl.server setting.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        if (System.getProperty("bsnl.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("bsnl.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
