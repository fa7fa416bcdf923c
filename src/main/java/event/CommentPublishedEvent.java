package event;

/**
 * 发布了评论或回复
 */
public class CommentPublishedEvent {
}
