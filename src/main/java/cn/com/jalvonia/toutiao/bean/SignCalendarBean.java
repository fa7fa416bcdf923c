/*
 * Groups what a sign-in calendar needs: the per-day SignDateBean entries, a list of TaskBean
 * tasks, the consecutive-day count and a sign score. The getters return the stored list references
 * themselves, so changes made through them show in this object, and a list that was never set is
 * null.
 */
package cn.com.jalvonia.toutiao.bean;

import java.util.List;

public class SignCalendarBean {

    /**
     * 签到日历的数据遍历
     */
    private List<SignDateBean> list;

    /**
     * 任务
     */
    private List<TaskBean> task;

    /**
     * 连续签到的天数
     */
    private int continuous_day;

    private int sign_score;

    public int getContinuous_day() {
        return continuous_day;
    }

    public List<SignDateBean> getList() {
        return list;
    }

    public int getSign_score() {
        return sign_score;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setContinuous_day(int continuous_day) {
        this.continuous_day = continuous_day;
    }

    public void setList(List<SignDateBean> list) {
        this.list = list;
    }

    public void setSign_score(int sign_score) {
        this.sign_score = sign_score;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }
}
