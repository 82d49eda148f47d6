/*
 * Plain bean holding an uploaded file's address, its cover image address and a key, with a getter
 * and setter for each and no other logic.
 */
package com.cynolor.app.sdks.image;

/**
 * 上传拍摄封面Bean
 */
public class UploadShot {

    /**
     * 文件地址
     */
    private String filePath;
    /**
     * 封面图地址
     */
    private String snapShot;
    private String key;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSnapShot() {
        return snapShot;
    }

    public void setSnapShot(String snapShot) {
        this.snapShot = snapShot;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
