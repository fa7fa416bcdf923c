/*
 * Holds one comment the user wrote, together with the id, title and style of the news it belongs
 * to, as plain fields. getRoughTime is the only derived value: it passes the seconds dateline to
 * DatelineText.rough for the row's age text, while getDateline keeps the raw text.
 */
package cn.com.jalvonia.toutiao.bean;

/**
 * One comment the user wrote, with the news it belongs to.
 */
public class MyCommentFBean {

    /**
     * 评论id
     */
    private String id;

    private String headimgurl;

    private String nickname;

    private String content;

    /**
     * 评论时间，秒
     */
    private String dateline;

    /**
     * 原文标题
     */
    private String title;

    /**
     * 原文id
     */
    private String cid;

    /**
     * 原文样式
     */
    private String style;

    /**
     * cid is the id of the news, not of this comment; the comment's own id is in id.
     */
    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Age of the comment from dateline, e.g. 5分钟前.
     */
    public String getRoughTime() {
        // Following the rules in DatelineText.rough, a dateline 120 seconds before now gives 2分钟前,
        // and one 3 hours old gives 3小时前.
        return DatelineText.rough(dateline);
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
