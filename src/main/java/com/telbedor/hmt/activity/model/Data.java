package com.telbedor.hmt.activity.model;

/**
 * 轮播图中的一条置顶新闻, 与新闻列表的一条新闻同样的字段
 */
public class Data extends NewsInfo {
}
