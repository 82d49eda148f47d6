/*
 * Constant groups shared by the material screens, grouped into nested interfaces. They cover the
 * view-type ids for the feed and detail lists, the row ids of the publish editor, and the codes
 * for follow state, share or download counts, praise actions, audit and browse kinds, sources,
 * media types and tab ids. The adapters in this package switch on these values, so changing one
 * changes which holder or branch a value picks.
 */
package com.cynolor.app.store.ui.tabMaterial;

public interface IMaterialType {
    /**
     * View-type ids that HomeMaterialAdapter and HomeMaterialDetailsAdapter switch on when
     * creating holders; the negative values keep line and empty rows apart from the 1000-range
     * content types.
     */
    interface Adapter {

        //分隔线
        int TYPE_LINE = -10000;
        //空布局
        int TYPE_EMPTY = -11111;

        int TYPE_SINGLE = 1000;
        int TYPE_MULTI = 1001;
        int TYPE_VIDEO = 1002;
        int TYPE_HOME_HEAD = 1003;
        int TYPE_HOME_TAG = 1004;
        int TYPE_BANNER = 1005;
        int TYPE_FOLLOW = 1006;
        int TYPE_TITLE = 1007;
    }

    /**
     * Row ids that PublishAdapter switches on; TYPE_EMPTY has the same value, -11111, as
     * Adapter.TYPE_EMPTY.
     */
    interface Publish {
        /**
         * 标题
         */
        int TYPE_TITLE = 100;

        /**
         * 正文内容
         */
        int TYPE_CONTENT = 101;

        /**
         * 图片
         */
        int TYPE_IMG = 102;
        /**
         * 添加商品
         */
        int TYPE_ADD_GOODS = 103;
        /**
         * 商品
         */
        int TYPE_GOODS = 104;
        /**
         * 标签
         */
        int TYPE_TAG = 105;
        int TYPE_EMPTY = -11111;
    }

    interface FollowStatus {
        int TYPE_OWN = 0;
        int TYPE_FOLLOW = 1;
        int TYPE_NOT_FOLLOW = 2;
        int TYPE_MUTUAL_FOLLOW = 3;//互相关注
    }

    /**
     * Strings, not ints: HomeMaterialDetailsAdapter compares them with equals against
     * MaterialCountBus.getCountType().
     */
    interface materialCount {
        //分享
        String TYPE_SHARE = "1";
        //下载
        String TYPE_DOWNLOAD = "2";
    }

    interface praise {

        //点赞
        int TYPE_ADD = 1;

        //取消点赞
        int TYPE_DEL = 0;


    }

    interface AuditStatus {
        int NO = 2;
        int SUCCESS = 4;
        int FIAL = 8;
    }


    interface BrowseType {
        int TYPE_GOODS = 1;
        int TYPE_MATERIAL = 2;
        int TYPE_LIVE = 3;
        int TYPE_BSH = 4;
        int TYPE_BOX = 5;
    }

    interface Source {
        int HOME = 1;
        int DETAIL = 2;
    }

    /**
     * PublishImgListAdapter sets one of these on the publish bean from the picked resources: any
     * video gives 8, one image gives 2, several give 4.
     */
    interface Type {
        int TYPE_SINGLE = 2;//一张图
        int TYPE_MULTI = 4;//多张图
        int TYPE_VIDEO = 8;//视频
    }

    interface TabId {
        int MATERIAL = 1;//好素通
        int PRODUCT = 2;//用过的好物
        int BX = 3;//有机专辑
        int STORY = 4;//文章节点
        int BUSINESS = 5;//商家优选
        /**
         * ALL has the same value as MATERIAL, so a switch over TabId cannot list both as separate
         * cases.
         */
        int ALL = 1;
        int EMPTY = -99999;
        int FILTER = -3;
        int FOLLOW = -1;
        int TYPE = -4;//素材展示的类型
    }
}
