package com.telbedor.hmt.bean.resp;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A person of the same village. The index bar groups the list by the pinyin of realName.
 */
public class ContactInfo extends BaseIndexPinyinBean {

    private String realName;

    private String mobile;

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public String getTarget() {
        return realName;
    }
}
