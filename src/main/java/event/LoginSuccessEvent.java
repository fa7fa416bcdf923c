package event;

/**
 * 登录成功（退出登录时也会发送，订阅者据此刷新用户状态）
 */
public class LoginSuccessEvent {
}
