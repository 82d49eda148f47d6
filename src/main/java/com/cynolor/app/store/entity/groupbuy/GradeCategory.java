package com.cynolor.app.store.entity.groupbuy;

/**
 * 拼团分类
 */
public class GradeCategory {

    private int categoryId;
    private String categoryName;

    public GradeCategory() {
    }

    public GradeCategory(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /**
     * The "all" entry put in front of the server list; a negative id means no category filter.
     */
    public static GradeCategory getFirst() {
        return new GradeCategory(-1, "全部");
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
