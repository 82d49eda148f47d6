// Stand-in for Alibaba anetwork's NetworkInfo: holds the network-info listener type.
package anetwork.channel;

public class NetworkInfo {

    public interface NetworkInfoListener {

        void onFinished(String info);
    }
}
