/*
 * Plain holder of one service entry: name, icon, target url and a description, with getters and
 * setters and no checks on any value.
 */
package cn.com.jalvonia.toutiao.bean;

/**
 * One service entry, opened as a web page by url.
 */
public class ServiceBean {

    private String name;

    /**
     * 图标
     */
    private String icon;

    private String url;

    /**
     * 说明，分享时作为描述
     */
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * The url is returned as stored; an empty or null value is not guarded here.
     */
    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
