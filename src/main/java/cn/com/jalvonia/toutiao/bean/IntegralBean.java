package cn.com.jalvonia.toutiao.bean;

/**
 * One line of the points history. All values are display text.
 */
public class IntegralBean {

    /**
     * 积分说明
     */
    private String remark;

    /**
     * 时间
     */
    private String dateline;

    /**
     * 积分变化，如 "+5"
     */
    private String score;

    public String getDateline() {
        return dateline;
    }

    public String getRemark() {
        return remark;
    }

    public String getScore() {
        return score;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
