// Stand-in for GSYVideoPlayer's ExoPlayer kernel: only its class is named, to pick the kernel.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
