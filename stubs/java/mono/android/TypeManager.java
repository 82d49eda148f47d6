// Stand-in for the Xamarin.Android runtime's TypeManager: would create the managed peer of a Java object; here there is no managed side.
package mono.android;

public class TypeManager {

    private TypeManager() {
    }

    public static void Activate(String typeName, String sig, Object instance, Object[] parameterList) {
    }
}
