package cn.com.jalvonia.toutiao.bean;

/**
 * The extras of a push notification: which news to open, its type, and a link.
 */
public class MyReceiverBean {

    /**
     * 新闻id
     */
    private String id;

    /**
     * 新闻类型
     */
    private String type;

    /**
     * 跳转链接
     */
    private String url;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
