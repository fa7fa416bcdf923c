/*
 * Holds the header of an account's home page (logo, name, description, article count, subscribe
 * flag) together with one page of its news rows, as plain fields with getters and setters and no
 * logic of its own.
 */
package cn.com.jalvonia.toutiao.bean;

import java.util.List;

/**
 * Home page of an official account or reporter: the header data and one page of its news.
 */
public class NCHMainBean {

    private String logo;

    private String name;

    /**
     * 简介
     */
    private String desc;

    /**
     * 已发布文章数
     */
    private String newsnum;

    /**
     * 是否关注 0 未关注 1 已关注
     */
    private int subscribe;

    /**
     * 新闻列表
     */
    private List<NewsListNewBean> list;

    public String getDesc() {
        return desc;
    }

    /**
     * Hands back the stored list itself, so changes to it show up here; it stays null until
     * setList is called.
     */
    public List<NewsListNewBean> getList() {
        return list;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * newsnum is kept as text, so any counting needs parsing by the caller.
     */
    public String getNewsnum() {
        return newsnum;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setList(List<NewsListNewBean> list) {
        this.list = list;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsnum(String newsnum) {
        this.newsnum = newsnum;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
