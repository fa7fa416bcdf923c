package cn.com.jalvonia.toutiao.bean;

/**
 * Result of a like or unlike: the new state and the new count.
 */
public class NewsLikeBean {

    /**
     * 是否点赞 0 否 1 是
     */
    private int iszan;

    /**
     * 点赞数
     */
    private int likes;

    public int getIszan() {
        return iszan;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Only 1 counts as liked.
     */
    public boolean isLike() {
        return iszan == 1;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
