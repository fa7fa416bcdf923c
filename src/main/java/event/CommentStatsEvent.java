package event;

/**
 * 评论数有变化
 */
public class CommentStatsEvent {
}
