package event;

/**
 * 关注状态变化（订阅者据此刷新关注列表）
 */
public class SubscribeEvent {
}
