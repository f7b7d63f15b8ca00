// Stand-in for mcxtzhang SuspensionIndexBar indexlib (not served): an item indexed by the pinyin of its getTarget() text.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether IndexBar should derive pinyin and tag from getTarget() (else the tag set here is used). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text to index, e.g. a name. */
    public abstract String getTarget();
}
