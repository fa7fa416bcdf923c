package z2;

/**
 * 关注状态变了（关注或取消关注）
 */
public class SubscribeEvent {
}
