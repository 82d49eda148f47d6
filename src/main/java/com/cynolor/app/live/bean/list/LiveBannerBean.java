/*
 * Carousel entry holding a live record and a goods advert as two independent references; nothing
 * here picks between them, so readers must check each for null.
 */
package com.cynolor.app.live.bean.list;

import com.cynolor.app.store.entity.resp.goods.Goods;

/**
 * 直播运营首页 轮播图
 */
public class LiveBannerBean {

    private LiveRecordsBean liveRoundVO;
    private Goods homeAdvertVO;

    public LiveRecordsBean getLiveRoundVO() {
        return liveRoundVO;
    }

    public void setLiveRoundVO(LiveRecordsBean liveRoundVO) {
        this.liveRoundVO = liveRoundVO;
    }

    public Goods getHomeAdvertVO() {
        return homeAdvertVO;
    }

    public void setHomeAdvertVO(Goods homeAdvertVO) {
        this.homeAdvertVO = homeAdvertVO;
    }


}
