/*
 * Immutable event holding a single news id, set once in the constructor.
 */
package event;

/**
 * 取消收藏了一条新闻
 */
public class CancelCollectEvent {

    private final String newsId;

    public CancelCollectEvent(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }
}
