package cn.com.jalvonia.toutiao.bean;

/**
 * State polled for the home top bar: a live jump url, the task badge and the news red dot.
 */
public class LiveBean {

    /**
     * 直播跳转地址. When set, the logo animates and opens it.
     */
    private String url;

    /**
     * 是否显示任务角标 0 否 1 是
     */
    private int showtask;

    /**
     * 是否有新消息 0 否 1 是
     */
    private int hasnews;

    public int getHasnews() {
        return hasnews;
    }

    public int getShowtask() {
        return showtask;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only 1 shows the red dot.
     */
    public boolean hasNews() {
        return hasnews == 1;
    }

    public void setHasnews(int hasnews) {
        this.hasnews = hasnews;
    }

    public void setShowtask(int showtask) {
        this.showtask = showtask;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only 1 shows the task badge.
     */
    public boolean showTask() {
        return showtask == 1;
    }
}
