/*
 * Holds one material group or tag. busTagList nests the same type, so a group can carry its tags
 * as children. isSelect is client-side selection state.
 */
package com.cynolor.app.store.ui.tabFind.entity;

import java.util.List;

public class MaterialCategory {

    /**
     * name :
     * isSelect : boolean 自定义字段
     */

    public String id;
    public String channelId;
    public String groupName;
    public int sort;
    public String name;
    public String createTime;
    public String updatedAt;
    public int deleteFlag;
    public String fromChannel;
    public boolean isSelect;

    public List<MaterialCategory> busTagList;

}
