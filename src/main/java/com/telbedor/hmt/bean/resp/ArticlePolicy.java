package com.telbedor.hmt.bean.resp;

import java.util.List;

/**
 * A policy category (getPolicyArticleType) or a section of one with its articles (getPolicyArticleTop).
 */
public class ArticlePolicy {

    private String id;

    private String typeName;

    private String typeNameAliasEn;

    /**
     * 图标地址
     */
    private String icon;

    /**
     * 栏目下的文章
     */
    private List<ArticleItem> list;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeNameAliasEn() {
        return typeNameAliasEn;
    }

    public String getIcon() {
        return icon;
    }

    public List<ArticleItem> getList() {
        return list;
    }
}
