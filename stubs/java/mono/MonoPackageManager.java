// Stand-in for the Xamarin.Android runtime's MonoPackageManager: holds the application context; no Mono runtime is loaded.
package mono;

import android.content.Context;

public class MonoPackageManager {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }
}
