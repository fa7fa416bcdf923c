package cn.com.jalvonia.toutiao.bean;

/**
 * One city entry of the city page, opened as a web page by url.
 */
public class NCityBean {

    private String title;
    private String desc;
    private String pic;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
