package cn.com.jalvonia.toutiao.bean;

import java.util.List;

/**
 * One news column (channel). Columns are stored in SharedPrefs and the lists read back are
 * matched with contains, remove and indexOf, so two beans are equal when their ids are equal.
 */
public class ColumnBean {

    /**
     * 栏目id
     */
    private String id;

    /**
     * 栏目名
     */
    private String name;

    /**
     * 栏目下的标签. A non-empty list gives the column a tag menu.
     */
    private List<String> tags;

    /**
     * 是否固定栏目 0 否 1 是
     */
    private int isfixed;

    /**
     * 是否区县频道 0 否 1 是
     */
    private int isarea;

    /**
     * 是否市区频道 0 否 1 是
     */
    private int ismunicipal;

    /**
     * 是否显示为首页标签 0 否 1 是
     */
    private int isvisible;

    /**
     * 是否已加入我的频道, set on the client
     */
    private boolean selected;

    /**
     * Equal ids mean the same column, whatever the other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ColumnBean)) {
            return false;
        }
        String otherId = ((ColumnBean) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    public String getId() {
        return id;
    }

    public int getIsarea() {
        return isarea;
    }

    public int getIsfixed() {
        return isfixed;
    }

    public int getIsmunicipal() {
        return ismunicipal;
    }

    public int getIsvisible() {
        return isvisible;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Only 1 marks an area (区县) column.
     */
    public boolean isArea() {
        return isarea == 1;
    }

    /**
     * Only 1 marks a fixed column, which the user cannot remove.
     */
    public boolean isFixed() {
        return isfixed == 1;
    }

    /**
     * Only 1 marks a municipal (市区) column.
     */
    public boolean isMunicipal() {
        return ismunicipal == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only 1 shows the column as a tab. An unset value reads 0 and hides it.
     */
    public boolean isVisibleColumn() {
        return isvisible == 1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsarea(int isarea) {
        this.isarea = isarea;
    }

    public void setIsfixed(int isfixed) {
        this.isfixed = isfixed;
    }

    public void setIsmunicipal(int ismunicipal) {
        this.ismunicipal = ismunicipal;
    }

    public void setIsvisible(int isvisible) {
        this.isvisible = isvisible;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
