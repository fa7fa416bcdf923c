/*
 * Holds one short-video item with its counts, source, timing and images, and builds display text
 * from them. getComment falls back to "0" and getPvs to "" when the stored value is empty. getInfo
 * joins the source, the pvs text and dateline into one line for display. Declaring video_url after
 * the methods changes nothing in Java. setComment is the only setter that rewrites its input: it
 * turns null into "", so getComment later returns "0".
 */
package cn.com.jalvonia.toutiao.bean;

import java.util.List;

import util.StringUtils;

/**
 * 数据模块：短视频详情数据实体
 */
public class VideoBean {

    private String comment;
    private String dateline;
    private String from;
    private String id;
    private String likes;
    private String pic;
    private String pv;
    private String pvs;
    private String style;
    private String title;
    private int video_count;
    private String video_time;
    private List<String> imglist;

    public String getComment() {
        // A comment count stored as "", which is what setComment(null) stores, reads as "0".
        return StringUtils.isEmpty(comment) ? "0" : comment;
    }

    public String getDateline() {
        return dateline;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public String getInfo() {
        // Example: from "A", pvs "10" and dateline "D" give "A  10  D", with two spaces between
        // parts. With an empty from the result is "10  D", and an empty dateline is shown as 未知.
        String timeStr = StringUtils.isNotEmpty(dateline) ? dateline : "未知";
        return StringUtils.isNotEmpty(getFrom())
                ? String.format("%s  %s  %s", getFrom(), getPvs(), timeStr)
                : String.format("%s  %s", getPvs(), timeStr);
    }

    public String getLikes() {
        return likes;
    }

    public String getPic() {
        return pic;
    }

    public String getPv() {
        return pv;
    }

    public String getPvs() {
        return StringUtils.isEmpty(pvs) ? "" : pvs;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public int getVideo_count() {
        return video_count;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setComment(String comment) {
        this.comment = comment == null ? "" : comment;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setPvs(String pvs) {
        this.pvs = pvs;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * 短视频播放地址
     */
    private String video_url;

}
