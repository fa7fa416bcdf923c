package event;

/**
 * 评论有变化（发布、回复或删除），评论列表据此刷新
 */
public class CommentChangeEvent {
}
