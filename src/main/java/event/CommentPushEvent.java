package event;

/**
 * 推送：有新的评论消息，我的评论列表刷新
 */
public class CommentPushEvent {
}
