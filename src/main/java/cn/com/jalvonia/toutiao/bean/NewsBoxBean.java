package cn.com.jalvonia.toutiao.bean;

/**
 * Result of a collect or uncollect request.
 */
public class NewsBoxBean {

    /**
     * 是否收藏 0 否 1 是
     */
    private int isbox;

    public int getIsbox() {
        return isbox;
    }

    public void setIsbox(int isbox) {
        this.isbox = isbox;
    }
}
