/*
 * One tab of the account type bar, built on the client with its name, id and selection state,
 * which setSelected changes in place.
 */
package cn.com.jalvonia.toutiao.bean;

/**
 * One type tab of the official accounts page, built on the client.
 */
public class NCHTypeBean {

    private String name;

    /**
     * 类型id, from 1
     */
    private int id;

    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * Takes all three values at once; with this constructor declared there is no no-argument one.
     */
    public NCHTypeBean(String name, int id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only sets this tab's flag; keeping just one tab selected is left to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
