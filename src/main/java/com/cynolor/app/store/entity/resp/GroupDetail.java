/*
 * Carries a group-buy's head, missing people count, time left, invite share button and pictures.
 * groupHeadVOList nests further entries of the same shape.
 */
package com.cynolor.app.store.entity.resp;

import com.cynolor.app.store.entity.Share;

import java.util.List;

public class GroupDetail {
    public int groupId;
    public String headPic;
    public String headName;
    public int diffPeopleNum;
    public long secondLeft; // 距活动结束 秒
    public long currentDownTime;

    public Share inviteBtn;

    public List<String> picList;

    public List<GroupDetail> groupHeadVOList;
}
