/*
 * Wraps a follow state in which isSubscribe is true only for the value 1; 0 and any other value
 * read as not followed.
 */
package cn.com.jalvonia.toutiao.bean;

public class SubscribeBean {

    /**
     * 0 未关注 1 已关注
     */
    private int subscribe;

    public int getSubscribe() {
        return subscribe;
    }

    public boolean isSubscribe() {
        return subscribe == 1;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
