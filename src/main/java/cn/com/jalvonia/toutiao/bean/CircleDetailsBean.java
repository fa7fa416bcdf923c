package cn.com.jalvonia.toutiao.bean;

import java.util.List;

/**
 * One circle post with its comments, as the details screen loads it. The post fields are the
 * ones CircleListBean copies to show the post as a list row.
 */
public class CircleDetailsBean {

    /**
     * 动态id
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

    /**
     * 评论列表
     */
    private List<AllCommentListBean> comment;

    public List<AllCommentListBean> getComment() {
        return comment;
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

    public void setComment(List<AllCommentListBean> comment) {
        this.comment = comment;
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

    public String getDateline() {
        return dateline;
    }

    public int getType() {
        return type;
    }
}
