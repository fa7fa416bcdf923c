/*
 * Holds one order or message record as plain mutable properties: title, picture, place, contact
 * phone and address, several ids, submission time, score and coordinates. The class declares no
 * constructor, so it has only the default no-argument one. Every field is private, with a getter
 * and setter that store and return the value unchanged, with no validation, defaults or null
 * handling. Numeric-looking values such as id, score, dateline and shop_id stay Strings exactly as
 * supplied, while type and is_show are ints that read as 0 until set.
 */
package cn.com.jalvonia.toutiao.bean;

public class OrderBean {
    /**
     * 留言标题
     */
    private String title;

    /**
     * 留言图片
     */
    private String pic;

    /**
     * 留言地点
     */
    private String location;

    /**
     * 联系电话
     */
    private String mobile;

    /**
     * 留言地址
     */
    private String address;

    private String number;

    private String uid;

    /**
     * 订单类型
     */
    private int type;

    /**
     * 订单id
     */
    private String id;

    /**
     * 提交时间
     */
    private String dateline;

    /**
     * Kept as a String, so any arithmetic on the score needs the caller to parse it first.
     */
    private String score;

    /**
     * 留言所在地点的id
     */
    private String shop_id;

    /**
     * 可修改/删除的时间
     */
    private String time_limit;

    /**
     * No method here turns is_show into a boolean; callers read the raw int, which is 0 until
     * setIs_show is called.
     */
    private int is_show;

    /**
     * 对应留言所在地点的经纬度
     */
    private String lng_lat;

    /**
     * 订单号
     */
    private String order_sn;

    public String getAddress() {
        return address;
    }

    public String getDateline() {
        return dateline;
    }

    public String getId() {
        return id;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getLng_lat() {
        return lng_lat;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNumber() {
        return number;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    /**
     * One String holds the whole value; nothing here splits it into longitude and latitude, so
     * callers parse its layout themselves.
     */
    public void setLng_lat(String lng_lat) {
        this.lng_lat = lng_lat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
