/*
 * Groups search results into an article list and a project list, with an int type whose meaning
 * this class does not fix. Both lists stay null unless their setters are called, and type defaults
 * to 0.
 */
package com.telbedor.hmt.bean.resp;

import java.util.List;

public class SearchResp {


    /**
     * 资讯列表
     */
    private List<ArticleItem> articleVos;

    /**
     * 项目列表
     */
    private List<SubsidyListItemResp> projectVos;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public List<ArticleItem> getArticleVos() {
        return articleVos;
    }

    public void setArticleVos(List<ArticleItem> articleVos) {
        this.articleVos = articleVos;
    }

    public List<SubsidyListItemResp> getProjectVos() {
        return projectVos;
    }

    public void setProjectVos(List<SubsidyListItemResp> projectVos) {
        this.projectVos = projectVos;
    }
}
