package cn.com.jalvonia.toutiao.bean;

/**
 * One feedback type of the feedback form. Its id is sent as the type.
 */
public class FeedbackType {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
