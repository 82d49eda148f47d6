package com.cynolor.app.base.widget.JCamera;

import java.io.Serializable;

/**
 * Result of JCameraActivity: the saved photo or the recorded video with its first frame.
 */
public class JCameraBean implements Serializable {

    private String path;
    private String firstFramePath;
    private boolean video;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFirstFramePath(String firstFramePath) {
        this.firstFramePath = firstFramePath;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
