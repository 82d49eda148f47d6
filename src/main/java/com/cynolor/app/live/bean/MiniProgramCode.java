package com.cynolor.app.live.bean;

/**
 * 小程序码: the code image for a share poster.
 */
public class MiniProgramCode {

    private String file_path;

    public String getFile_path() {
        return file_path;
    }
}
