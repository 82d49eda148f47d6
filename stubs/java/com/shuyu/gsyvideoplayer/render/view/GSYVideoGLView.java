// Stand-in for GSYVideoPlayer's GSYVideoGLView: holds the shader-effect type a player passes to its render view (no GL rendering here).
package com.shuyu.gsyvideoplayer.render.view;

public class GSYVideoGLView {

    public interface ShaderInterface {
    }
}
