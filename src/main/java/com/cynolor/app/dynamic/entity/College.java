/*
 * Response for the college page, grouping market plates, zones, category tabs and marketing
 * entries.
 */
package com.cynolor.app.dynamic.entity;

import java.util.List;

public class College {
    public List<Plate> course_list;       //市场列表
    public List<Prefecture> division_list;       //专区列表
    public List<TabClassify> college_type_list;
    public List<Market> marketing_list;   //banner
}
