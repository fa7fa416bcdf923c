package event;

/**
 * 删除了一条评论（新闻详情据此重新加载评论）
 */
public class CommentDeleteEvent {
}
