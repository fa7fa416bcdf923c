/*
 * Carries the result of a successful sign-in: the consecutive-day count as an int and the earned
 * score as a display String such as "1积分", both plain settable properties.
 */
package cn.com.jalvonia.toutiao.bean;

public class SignSucceedBean {

    /**
     * continuous_day : 4
     * score : 1积分
     */

    /**
     * 连续签到的天数
     */
    private int continuous_day;

    /**
     * 积分
     */
    private String score;

    public int getContinuous_day() {
        return continuous_day;
    }

    public String getScore() {
        return score;
    }

    public void setContinuous_day(int continuous_day) {
        this.continuous_day = continuous_day;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
