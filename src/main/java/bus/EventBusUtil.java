/*
 * Thin wrapper around the default EventBus instance for registering, unregistering and posting.
 */
package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线：注册、注销与发送（EventBus）
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // Checking registration first lets repeated register calls pass; EventBus throws on a
        // second registration.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
