package com.cynolor.app.base.widget.video.custom;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;

/**
 * The render view of the full-screen (Douyin style) player: the player's render view, put in
 * place by DouyinGSYVideoPlayer.addTextureView.
 */
public class CustomRenderView extends GSYRenderView {
}
