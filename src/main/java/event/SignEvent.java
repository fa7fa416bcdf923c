package event;

/**
 * 签到或积分变动后发送，订阅者刷新积分
 */
public class SignEvent {
}
