package cn.com.jalvonia.toutiao.bean;

/**
 * One entry of a column's tag menu. Without a url it filters the list by title, with one it opens
 * a web page.
 */
public class NewsMenuBean {

    private String title;

    private String url;

    /**
     * 图标
     */
    private String iconUrl;

    /**
     * 选中时的图标
     */
    private String iconSelectedUrl;

    public NewsMenuBean(String title) {
        this.title = title;
    }

    public String getIconSelectedUrl() {
        return iconSelectedUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setIconSelectedUrl(String iconSelectedUrl) {
        this.iconSelectedUrl = iconSelectedUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
