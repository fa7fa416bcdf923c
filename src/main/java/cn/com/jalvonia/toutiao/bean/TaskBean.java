package cn.com.jalvonia.toutiao.bean;

/**
 * One points task of the sign-in page. The page routes a tap by the name: 邀请 opens the invite
 * page, 文章 goes back to the news.
 */
public class TaskBean {

    /**
     * 图标
     */
    private String icon;

    /**
     * 任务名
     */
    private String name;

    /**
     * 可得积分
     */
    private int integral;

    /**
     * 任务说明
     */
    private String desc;

    /**
     * 是否完成 0 否 1 是
     */
    private int isfinished;

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIsfinished() {
        return isfinished;
    }

    public String getName() {
        return name;
    }

    /**
     * Only 1 counts as finished.
     */
    public boolean isFinished() {
        return isfinished == 1;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIsfinished(int isfinished) {
        this.isfinished = isfinished;
    }

    public void setName(String name) {
        this.name = name;
    }
}
