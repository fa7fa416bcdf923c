package event;

/**
 * 用户关闭登录页，取消登录
 */
public class LoginCancelEvent {
}
