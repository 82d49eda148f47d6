/*
 * Groups negative int constants naming layout kinds; the annotation itself declares no elements.
 */
package com.cynolor.app.base.bsnl_share.annotation;

public @interface LayoutType {

    int TYPE_NULL = -1;

    /** 系统默认类型 */
    int TYPE_DEFAULT = -2;

    /** 图片 类型 */
    int TYPE_IMAGE = -3;

}
