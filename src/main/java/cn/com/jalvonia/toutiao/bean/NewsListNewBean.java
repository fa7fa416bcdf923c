package cn.com.jalvonia.toutiao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a news list. Serializable because VerticalVideoListActivity passes a list of them in
 * a Bundle. select, showDate and expandable are list state kept on the row, not server data.
 */
public class NewsListNewBean implements Serializable {

    /**
     * 新闻id. Rows are matched by it with equals, so it should never be null.
     */
    private String id;

    private String title;

    /**
     * 摘要
     */
    private String desc;

    /**
     * 封面图
     */
    private String pic;

    /**
     * 多图样式的图片地址
     */
    private List<String> imglist;

    /**
     * 样式，也作为新闻类型传给详情页
     */
    private String style;

    /**
     * 跳转地址，为空时按id打开详情
     */
    private String url;

    /**
     * 分享链接
     */
    private String link;

    private String video_url;

    /**
     * 1 opens the video detail page
     */
    private int video_count;

    /**
     * 发布时间，秒
     */
    private String dateline;

    /**
     * 来源、阅读数等说明文字
     */
    private String info;

    /**
     * 阅读数
     */
    private String pv;

    /**
     * 点赞数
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
     * 标签，逗号分隔，如 "a,b"
     */
    private String tag;

    /**
     * 轮播数据. A non-empty list makes this row the banner (styleMode MODE_SLIDE).
     */
    private List<SlidelistBean> slidelist;

    /**
     * 是否选中（编辑、展开时的高亮）
     */
    private boolean select;

    /**
     * 是否显示日期分组
     */
    private boolean showDate;

    /**
     * 正文是否展开
     */
    private boolean expandable;

    /**
     * Flips select, as a tap in edit mode does.
     */
    public void changeSelectStatus() {
        select = !select;
    }

    /**
     * True when one of the comma-separated tags is exactly 解读, e.g. "要闻,解读".
     */
    public boolean containsInterpret() {
        if (tag == null) {
            return false;
        }
        for (String item : tag.split(",")) {
            if ("解读".equals(item.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The day of dateline as yyyy-MM-dd, used to group rows by date. Never null.
     */
    public String getDateStr() {
        return DatelineText.format(dateline, "yyyy-MM-dd");
    }

    public String getDateline() {
        return dateline;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public String getInfo() {
        return info;
    }

    public int getIsbox() {
        return isbox;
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

    public String getPic() {
        return pic;
    }

    public String getPv() {
        return pv;
    }

    public List<SlidelistBean> getSlidelist() {
        return slidelist;
    }

    public String getStyle() {
        return style;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The time of day of dateline as HH:mm. Never null.
     */
    public String getTimeStr() {
        return DatelineText.format(dateline, "HH:mm");
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getVideo_count() {
        return video_count;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Only 1 counts as collected.
     */
    public boolean isBox() {
        return isbox == 1;
    }

    public boolean isExpandable() {
        return expandable;
    }

    /**
     * Only 1 counts as liked.
     */
    public boolean isLike() {
        return iszan == 1;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsbox(int isbox) {
        this.isbox = isbox;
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

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setSlidelist(List<SlidelistBean> slidelist) {
        this.slidelist = slidelist;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * MODE_SLIDE when the row carries banner items in slidelist, otherwise MODE_NORMAL. The lists
     * take a leading MODE_SLIDE row out and show it as the banner.
     */
    public String styleMode() {
        return slidelist != null && !slidelist.isEmpty() ? "MODE_SLIDE" : "MODE_NORMAL";
    }

    /**
     * One banner page. It is an XBanner data model whose image is pic, and Serializable so the
     * enclosing row stays serializable.
     */
    public static class SlidelistBean implements Serializable {

        private String id;
        private String title;
        private String pic;
        private String style;
        private String url;
        private int video_count;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getVideo_count() {
            return video_count;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideo_count(int video_count) {
            this.video_count = video_count;
        }
    }
}
