package event;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件订阅的注册与注销（EventBus）
 */
public class EventRegistry {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
