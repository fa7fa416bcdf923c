package event;

/**
 * 积分变化：“我的”页重新读取积分
 */
public class UpdateIntegralEvent {
}
