/*
 * Immutable event holding one news id; the getter is named getId.
 */
package event;

/**
 * 取消点赞了一条新闻
 */
public class CancelLikeEvent {

    private final String id;

    public CancelLikeEvent(String newsId) {
        this.id = newsId;
    }

    public String getId() {
        return id;
    }
}
