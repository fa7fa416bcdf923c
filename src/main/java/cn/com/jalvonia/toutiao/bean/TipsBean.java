package cn.com.jalvonia.toutiao.bean;

/**
 * One line of the vertical tips banner.
 */
public class TipsBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
