package cn.com.jalvonia.toutiao.bean;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 数据模块：新闻详情实体, with the counters and states the detail screen updates in place.
 */
public class NewsDetailBean1 {

    private String title;

    /**
     * 来源
     */
    private String from;

    /**
     * 摘要，快讯时显示
     */
    private String desc;

    /**
     * 正文 html
     */
    private String content;

    /**
     * 分享链接
     */
    private String link;

    /**
     * 封面图
     */
    private String pic;

    /**
     * 海报上的二维码图片
     */
    private String qrcode;

    /**
     * 发布时间，秒. Callers append "000" to get milliseconds.
     */
    private String dateline;

    /**
     * 分享数. Text, parsed as a number by the screen.
     */
    private String sharenum;

    /**
     * 评论数
     */
    private int booknum;

    /**
     * 点赞数. Text, parsed as a number by the screen.
     */
    private String likes;

    /**
     * 是否点赞 0 否 1 是
     */
    private int iszan;

    /**
     * 是否收藏 0 否 1 是
     */
    private int isbox;

    /**
     * 是否快讯 0 否 1 是
     */
    private int isbroadcast;

    /**
     * 作者（记者）
     */
    private NchBean nch;

    /**
     * 正文中的图片和视频
     */
    private List<ImageBean> imglist;

    /**
     * Counts one more comment.
     */
    public void addOneComment() {
        booknum++;
    }

    /**
     * Counts one more share. An empty or non-numeric sharenum counts from 0, so it becomes "1".
     */
    public void addShare() {
        long count = 0;
        try {
            count = (long) Double.parseDouble(sharenum);
        } catch (Exception ignore) {
        }
        sharenum = String.valueOf(count + 1);
    }

    /**
     * Counts one comment less. It never goes below 0.
     */
    public void delOneComment() {
        if (booknum > 0) {
            booknum--;
        }
    }

    public int getBooknum() {
        return booknum;
    }

    /**
     * The comment count for the badge: below 10000 as is, from 10000 in 万 with one decimal, e.g.
     * 12345 gives "1.2万".
     */
    public String getCommentNumShort() {
        if (booknum >= 10000) {
            return new DecimalFormat("0.0").format(booknum / 10000.0) + "万";
        }
        return String.valueOf(booknum);
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDesc() {
        return desc;
    }

    public String getFrom() {
        return from;
    }

    public List<ImageBean> getImglist() {
        return imglist;
    }

    public int getIsbox() {
        return isbox;
    }

    public int getIsbroadcast() {
        return isbroadcast;
    }

    public int getIszan() {
        return iszan;
    }

    public String getLikes() {
        return likes;
    }

    public String getLink() {
        return link;
    }

    public NchBean getNch() {
        return nch;
    }

    public String getPic() {
        return pic;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getSharenum() {
        return sharenum;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only 1 marks a broadcast item, whose summary and interpretation blocks are shown.
     */
    public boolean isBroadcast() {
        return isbroadcast == 1;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImglist(List<ImageBean> imglist) {
        this.imglist = imglist;
    }

    public void setIsbox(int isbox) {
        this.isbox = isbox;
    }

    public void setIsbroadcast(int isbroadcast) {
        this.isbroadcast = isbroadcast;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNch(NchBean nch) {
        this.nch = nch;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The author of the news. idX holds the JSON field id, as in UserInfoBean.NchBean.
     */
    public static class NchBean {

        @SerializedName("id")
        private String idX;
        private String name;

        public String getIdX() {
            return idX;
        }

        public String getName() {
            return name;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One image or video placeholder in the content. pixel is "width*height", e.g. "640*480",
     * and ref is the id of the placeholder element.
     */
    public static class ImageBean {

        private String src;
        private String pixel;
        private String ref;
        private String video_img;
        private String url;

        public String getPixel() {
            return pixel;
        }

        public String getRef() {
            return ref;
        }

        public String getSrc() {
            return src;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setPixel(String pixel) {
            this.pixel = pixel;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }
    }
}
