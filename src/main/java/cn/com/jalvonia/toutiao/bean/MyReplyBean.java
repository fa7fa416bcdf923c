/*
 * Holds one reply to the user's comment as plain fields. The p-prefixed fields describe the reply
 * and its author, content holds the user's comment being answered, and cid, title and style point
 * to the news. getRoughTime passes the seconds dateline through DatelineText.rough to give a row
 * its age text.
 */
package cn.com.jalvonia.toutiao.bean;

/**
 * One reply to the user's comment: the replier (p fields), the reply, the user's comment and the
 * news it belongs to.
 */
public class MyReplyBean {

    /**
     * 回复id
     */
    private String id;

    /**
     * 回复人头像
     */
    private String pheadimgurl;

    /**
     * 回复人昵称
     */
    private String pnickname;

    /**
     * 回复内容
     */
    private String pcontent;

    /**
     * 被回复的评论内容
     */
    private String content;

    /**
     * 回复时间，秒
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

    public String getCid() {
        return cid;
    }

    /**
     * This is the user's own comment that was replied to; the reply text itself comes from
     * getPcontent.
     */
    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    /**
     * id names the reply, while cid names the news, so opening the news needs cid.
     */
    public String getId() {
        return id;
    }

    public String getPcontent() {
        return pcontent;
    }

    public String getPheadimgurl() {
        return pheadimgurl;
    }

    public String getPnickname() {
        return pnickname;
    }

    /**
     * Age of the reply from dateline, e.g. 5分钟前.
     */
    public String getRoughTime() {
        // For example, a dateline two days old gives 2天前, and one older than 30 days gives its
        // yyyy-MM-dd date.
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

    public void setId(String id) {
        this.id = id;
    }

    public void setPcontent(String pcontent) {
        this.pcontent = pcontent;
    }

    public void setPheadimgurl(String pheadimgurl) {
        this.pheadimgurl = pheadimgurl;
    }

    public void setPnickname(String pnickname) {
        this.pnickname = pnickname;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
