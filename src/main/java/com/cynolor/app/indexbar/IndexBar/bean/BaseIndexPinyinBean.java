package com.cynolor.app.indexbar.IndexBar.bean;

/**
 * A row of an indexed list. getTarget() is the text the row is indexed by; its first letter, upper
 * case ("#" for anything else), becomes the row's index tag.
 */
public abstract class BaseIndexPinyinBean {

    private String baseIndexTag;
    private String baseIndexPinyin;

    /**
     * The text to index by.
     */
    public abstract String getTarget();

    /**
     * Whether the target must be turned into pinyin before indexing. No pinyin converter is
     * bundled, so a target that needs it and does not start with a Latin letter is filed under
     * "#".
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * The group title shown above the row.
     */
    public String getIndexString() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }
}
