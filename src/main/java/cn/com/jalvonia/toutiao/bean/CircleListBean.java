package cn.com.jalvonia.toutiao.bean;

/**
 * One circle post as a list row.
 */
public class CircleListBean {

    /**
     * 动态id. Rows are matched by it with equals.
     */
    private String id;

    /**
     * 发布人的用户id
     */
    private String wid;

    /**
     * 发布人的昵称与头像
     */
    private String nickname;
    private String headimgurl;
    /**
     * 发布时间，秒
     */
    private String dateline;
    /**
     * 发布内容
     */
    private String content;

    /**
     * 图片地址，逗号分隔；视频时为 "视频地址,封面地址"
     */
    private String url;

    /**
     * 1 图文 2 视频
     */
    private int type;
    /**
     * 点赞数
     */
    private int likes;

    /**
     * 是否点赞 0 否 1 是
     */
    private int is_like;

    /**
     * 是否关注发布人 0 否 1 是
     */
    private int isfollower;

    public CircleListBean() {
    }

    /**
     * The details post as a row. Its comments are not copied.
     */
    public CircleListBean(CircleDetailsBean details) {
        this.id = details.getId();
        this.wid = details.getWid();
        this.content = details.getContent();
        this.url = details.getUrl();
        this.likes = details.getLikes();
        this.is_like = details.getIs_like();
        this.isfollower = details.getIsfollower();
        this.nickname = details.getNickname();
        this.headimgurl = details.getHeadimgurl();
        this.dateline = details.getDateline();
        this.type = details.getType();
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIsfollower() {
        return isfollower;
    }

    public int getLikes() {
        return likes;
    }

    public String getUrl() {
        return url;
    }

    public String getWid() {
        return wid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIsfollower(int isfollower) {
        this.isfollower = isfollower;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    /**
     * Age of the post from dateline, e.g. 5分钟前.
     */
    public String getRoughTime() {
        return DatelineText.rough(dateline);
    }

    public int getType() {
        return type;
    }
}
