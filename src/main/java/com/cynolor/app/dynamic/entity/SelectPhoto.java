/*
 * Holds the path of one chosen image, which SelectPhotoAdapter loads with Glide; it is
 * Serializable, so it can be put into a Bundle.
 */
package com.cynolor.app.dynamic.entity;

import java.io.Serializable;

//选择的图片
public class SelectPhoto implements Serializable {
    public String url; //图片文件路径
}
