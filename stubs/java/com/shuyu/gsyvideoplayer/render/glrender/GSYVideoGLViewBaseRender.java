// Stand-in for GSYVideoPlayer's GSYVideoGLViewBaseRender: the custom GL renderer type a player passes to its render view (no GL rendering here).
package com.shuyu.gsyvideoplayer.render.glrender;

public abstract class GSYVideoGLViewBaseRender {
}
