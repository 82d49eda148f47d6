// Stand-in for Alibaba anet's INetworkQualityChangeListener: told when the network quality changes.
package anet.channel.monitor;

public interface INetworkQualityChangeListener {

    void onNetworkQualityChanged(NetworkSpeed networkSpeed);
}
