package cn.com.jalvonia.toutiao.bean;

/**
 * What a share dialog shares: title, text, image and link of a page.
 */
public class NewsDetailBean {

    private String title;

    /**
     * 分享的描述文字
     */
    private String content;

    /**
     * 分享图片
     */
    private String pic;

    /**
     * 分享链接
     */
    private String link;

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
