/*
 * Holds the splash ad data: the ad image, its link url or linked article id, a title, and how long
 * to show it, as plain fields with getters and setters.
 */
package cn.com.jalvonia.toutiao.bean;

/**
 * The splash ad shown at start: image, target and display time.
 */
public class WelcomeBean {

    /**
     * id is an int while article_id is text, so the two are not interchangeable.
     */
    private int id;

    /**
     * 关联的文章id
     */
    private String article_id;

    private String pic;

    private String url;

    private String title;

    /**
     * 显示时长
     */
    private int time;

    public String getArticle_id() {
        return article_id;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    /**
     * time is a bare int; its unit is not fixed here, so callers decide how to count it.
     */
    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
