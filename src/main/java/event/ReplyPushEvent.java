package event;

/**
 * 推送：有新的回复消息，我的回复列表刷新
 */
public class ReplyPushEvent {
}
