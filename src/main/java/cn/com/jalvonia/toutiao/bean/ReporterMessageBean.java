package cn.com.jalvonia.toutiao.bean;

/**
 * One message thread from a reporter in the user's message list. select is list state kept on
 * the row, not server data.
 */
public class ReporterMessageBean {

    /**
     * 消息id
     */
    private String id;

    /**
     * 记者id
     */
    private String nid;

    private String logo;

    private String name;

    /**
     * 最新消息标题
     */
    private String title;

    /**
     * 更新时间
     */
    private String updatetimes;

    /**
     * 未读数. Text, parsed as an int by the list.
     */
    private String num;

    /**
     * 是否选中（编辑时）
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNid() {
        return nid;
    }

    public String getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatetimes() {
        return updatetimes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetimes(String updatetimes) {
        this.updatetimes = updatetimes;
    }
}
