/*
 * Holds one message's title, text, seconds dateline and image list as plain fields, with no
 * derived values.
 */
package cn.com.jalvonia.toutiao.bean;

import java.util.List;

/**
 * 消息详情
 */
public class MyMessageDetailsBean {

    private String title;

    /**
     * 时间，秒. Callers append "000" to get milliseconds.
     */
    private String dateline;

    private String content;

    /**
     * 图片地址
     */
    private List<String> imglist;

    public String getContent() {
        return content;
    }

    /**
     * Returns the raw seconds text; for example "1500000000" plus "000" gives "1500000000000"
     * milliseconds.
     */
    public String getDateline() {
        return dateline;
    }

    /**
     * Stays null until setImglist is called; nothing here replaces it with an empty list.
     */
    public List<String> getImglist() {
        return imglist;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
