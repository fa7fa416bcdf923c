package event;

/**
 * 绑定的手机号已更换
 */
public class MobileUpdateEvent {
}
