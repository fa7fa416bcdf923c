/*
 * Describes a tag page: its id, name, picture, pv count and follow flag, plus the NewsListNewBean
 * items listed under it. All properties are plain get/set pairs, and the pv count is kept as a
 * String. Unlike SubscribeBean, no boolean helper interprets subscribe, so callers compare the int
 * themselves.
 */
package cn.com.jalvonia.toutiao.bean;

import java.util.List;

public class TagBean {

    /**
     * 标签列表
     */
    private List<NewsListNewBean> list;

    /**
     * 标签图片
     */
    private String pic;

    /**
     * 标签id
     */
    private String id;

    /**
     * 标签名字
     */
    private String tag;

    /**
     * 标签的pv数
     */
    private String pv;

    /**
     * 是否关注 0 未关注 1 已关注
     */
    private int subscribe;

    public String getId() {
        return id;
    }

    public List<NewsListNewBean> getList() {
        return list;
    }

    public String getPic() {
        return pic;
    }

    public String getPv() {
        return pv;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public String getTag() {
        return tag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<NewsListNewBean> list) {
        this.list = list;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
