/*
 * Holds a client-built menu entry. Each of the three constructors sets a different group of
 * fields, and the rest keep Java defaults until a setter changes them.
 */
package cn.com.jalvonia.toutiao.bean;

/**
 * One menu entry built on the client: an icon with a title, or a selectable title tab.
 */
public class MenuBean {

    /**
     * 图标资源id
     */
    private int resId;

    private String title;

    /**
     * 右侧说明文字，如缓存大小
     */
    private String info;

    /**
     * 角标数字
     */
    private int num;

    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * Leaves info null, num 0 and selected false.
     */
    public MenuBean(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    public MenuBean(int resId, String title, String info) {
        this.resId = resId;
        this.title = title;
        this.info = info;
    }

    /**
     * Leaves resId at 0, so an entry made here carries no icon resource id; only the title and the
     * selected flag are set.
     */
    public MenuBean(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getInfo() {
        return info;
    }

    public int getNum() {
        return num;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * num starts at 0 from every constructor, and only this setter changes it.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
