package event;

/**
 * 兑换成功：商品详情页随之关闭
 */
public class OrderConfirmEvent {
}
