package cn.com.jalvonia.toutiao.bean;

import java.io.Serializable;

/**
 * One goods item of the points mall. Serializable because OrderConfirmActivity receives it in a
 * Bundle.
 */
public class GoodsBean implements Serializable {

    /**
     * 商品id
     */
    private String id;

    /**
     * 商品图片，逗号分隔，如 "a.jpg,b.jpg"
     */
    private String pic;

    private String title;

    /**
     * 所需积分. Text, parsed as an int by the order screen.
     */
    private String score;

    /**
     * 库存
     */
    private String number;

    /**
     * 兑换期限
     */
    private String time_limit;

    /**
     * 兑换规则. A phone number may be wrapped in &lt;help-phone&gt;…&lt;/help-phone&gt;.
     */
    private String rule;

    /**
     * 领取地址
     */
    private String address;
    /**
     * 商品详情（HTML）
     */
    private String content;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getPic() {
        return pic;
    }

    public String getRule() {
        return rule;
    }

    public String getScore() {
        return score;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
