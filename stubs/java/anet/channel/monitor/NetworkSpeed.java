// Stand-in for Alibaba anet's NetworkSpeed: the network quality a quality listener is told.
package anet.channel.monitor;

public enum NetworkSpeed {
}
