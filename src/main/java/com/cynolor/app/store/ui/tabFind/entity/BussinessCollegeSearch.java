package com.cynolor.app.store.ui.tabFind.entity;

import java.util.List;

/**
 * Search response holding materials and articles as separate lists.
 */
public class BussinessCollegeSearch {

    public List<BussinessCollegeMaterial> busMaterialList;
    public List<BussinessCollegeArticle> busArticleList;
}
