// Stand-in for Alibaba anet's AppLifecycle: holds the foreground/background listener type.
package anet.channel.util;

public class AppLifecycle {

    public interface AppLifecycleListener {

        void forground();

        void background();
    }
}
