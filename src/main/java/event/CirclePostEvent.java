package event;

/**
 * 发布了一条圈子动态（圈子列表据此刷新）
 */
public class CirclePostEvent {
}
