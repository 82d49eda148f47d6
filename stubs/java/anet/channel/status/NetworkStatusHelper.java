// Stand-in for Alibaba anet's NetworkStatusHelper: holds the network status type and its change listener.
package anet.channel.status;

public class NetworkStatusHelper {

    public enum NetworkStatus {
    }

    public interface INetworkStatusChangeListener {

        void onNetworkStatusChanged(NetworkStatus networkStatus);
    }
}
