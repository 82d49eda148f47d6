/*
 * Groups the home screen data: two category lists plus banner, icon and ad goods lists.
 */
package com.cynolor.app.bhs.entity;

import java.util.List;

public class BHSHome {
    public List<BHSCategory> recommendList;
    public List<BHSCategory> categoryList;
    public List<BHSGoods> bannerList;
    public List<BHSGoods> iconList;
    public List<BHSGoods> adList;
}
