// Stand-in for the Xamarin.Android runtime's IGCUserPeer: a Java peer that keeps references for its managed object.
package mono.android;

public interface IGCUserPeer {

    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
