package event;

/**
 * 号（记者）主页的头部已加载
 */
public class ReporterMainLoadedEvent {
}
