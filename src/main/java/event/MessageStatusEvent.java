/*
 * Immutable event carrying one integer status code set in the constructor.
 */
package event;

/**
 * 消息状态变化（1：一条未读消息已读）
 */
public class MessageStatusEvent {

    private final int status;

    public MessageStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
