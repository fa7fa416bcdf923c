/*
 * Holds one followed circle user as plain fields with getters and setters; no method derives a
 * value.
 */
package cn.com.jalvonia.toutiao.bean;

/**
 * One followed circle user.
 */
public class CircleUserBean {

    /**
     * 用户id
     */
    private String nid;

    private String headimgurl;

    private String nickname;

    /**
     * 是否关注 0 未关注 1 已关注
     */
    private int subscribe;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNid() {
        return nid;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    /**
     * Stores the raw int as given. Only 0 and 1 carry the meanings listed on the field, and this
     * setter does not check the range.
     */
    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
