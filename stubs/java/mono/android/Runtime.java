// Stand-in for the Xamarin.Android runtime's Runtime: peers register their native-method tables here; with no managed side nothing is bound.
package mono.android;

public class Runtime {

    private Runtime() {
    }

    public static void register(String managedType, Class nativeClass, String methods) {
    }
}
