/*
 * Immutable event that carries a news id with its new like flag and like count, so subscribers can
 * update one item without reloading.
 */
package event;

/**
 * 一条新闻的点赞状态与点赞数变了
 */
public class LikeStateEvent {

    private final String newsId;
    private final int iszan;
    private final int likes;

    public LikeStateEvent(String newsId, int iszan, int likes) {
        this.newsId = newsId;
        this.iszan = iszan;
        this.likes = likes;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getIszan() {
        return iszan;
    }

    public int getLikes() {
        return likes;
    }
}
