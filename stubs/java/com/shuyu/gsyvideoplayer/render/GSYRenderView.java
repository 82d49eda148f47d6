// Stand-in for GSYVideoPlayer's GSYRenderView: puts a TextureView in the player's surface container and passes its surface events on.
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class GSYRenderView {

    protected View mShowView;

    public View getShowView() {
        return mShowView;
    }

    public void addView(Context context, ViewGroup textureViewContainer, int rotate,
                        final IGSYSurfaceListener gsySurfaceListener,
                        MeasureHelper.MeasureFormVideoParamsListener videoParamsListener,
                        GSYVideoGLView.ShaderInterface effectFilter, float[] transform,
                        GSYVideoGLViewBaseRender customRender, int mode) {
        // Always a plain TextureView, and the size listener, effect filter, transform, custom
        // renderer and mode are ignored; the library picks a TextureView, SurfaceView or GL view
        // by its render type and sizes it from the video.
        TextureView textureView = new TextureView(context);
        textureView.setRotation(rotate);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface surface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (gsySurfaceListener != null) {
                    gsySurfaceListener.onSurfaceAvailable(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                if (gsySurfaceListener != null) {
                    gsySurfaceListener.onSurfaceSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return gsySurfaceListener == null || gsySurfaceListener.onSurfaceDestroyed(surface);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                if (gsySurfaceListener != null) {
                    gsySurfaceListener.onSurfaceUpdated(surface);
                }
            }
        });
        mShowView = textureView;
        addToParent(textureViewContainer, textureView);
    }

    public static void addToParent(ViewGroup textureViewContainer, View render) {
        if (textureViewContainer == null) {
            return;
        }
        textureViewContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        textureViewContainer.addView(render, params);
    }
}
