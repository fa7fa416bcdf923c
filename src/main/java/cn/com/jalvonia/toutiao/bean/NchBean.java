/*
 * Plain holder of one account or reporter in a list: id, logo, name, description, read count and
 * subscribe flag, read and written only through getters and setters.
 */
package cn.com.jalvonia.toutiao.bean;

/**
 * One official account or reporter in a list. Not the same as the nested UserInfoBean.NchBean.
 */
public class NchBean {

    /**
     * 账号id
     */
    private String id;

    private String logo;

    private String name;

    /**
     * 简介
     */
    private String desc;

    /**
     * 阅读数
     */
    private String pv;

    /**
     * 是否关注 0 未关注 1 已关注
     */
    private int subscribe;

    public String getDesc() {
        return desc;
    }

    /**
     * The id is a String here, while NCHTypeBean ids are ints.
     */
    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * pv is text, not a number, so the caller formats or parses it.
     */
    public String getPv() {
        return pv;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    /**
     * Stores whatever int is given; the 0/1 meaning in the field comment is not checked here.
     */
    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
