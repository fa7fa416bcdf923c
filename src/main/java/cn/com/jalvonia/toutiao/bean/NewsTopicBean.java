package cn.com.jalvonia.toutiao.bean;

import java.util.List;

/**
 * 数据模块：专题实体, with its header image and the tab menu of its news lists.
 */
public class NewsTopicBean {

    private String title;

    /**
     * 分享描述
     */
    private String content;

    /**
     * 分享图片
     */
    private String imgUrl;

    /**
     * 分享链接
     */
    private String link;

    /**
     * 头图
     */
    private String headerpic;

    /**
     * 专题栏目. Null or empty shows one list without tabs.
     */
    private List<TopicMenuBean> menu;

    public String getContent() {
        return content;
    }

    public String getHeaderpic() {
        return headerpic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public List<TopicMenuBean> getMenu() {
        return menu;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeaderpic(String headerpic) {
        this.headerpic = headerpic;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMenu(List<TopicMenuBean> menu) {
        this.menu = menu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One tab of the topic. Its name is both the tab title and the list filter.
     */
    public static class TopicMenuBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
