/*
 * Mutable holder of four strings: file path, snapshot, key and old file path. Values are stored
 * and returned unchanged through getters and setters, with no validation or derived values.
 */
package com.cynolor.app.store.entity;

public class UploadShotEntity {

    private String filePath;
    private String snapShot;
    private String key;
    private String oldFilePath;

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

    public String getOldFilePath() {
        return oldFilePath;
    }

    public void setOldFilePath(String oldFilePath) {
        this.oldFilePath = oldFilePath;
    }
}
