/*
 * Describes one day cell of the sign-in calendar with its label, earned score and sign flag.
 * isToday is true only when day is non-null and contains the character 今, so a null day or any
 * other label gives false.
 */
package cn.com.jalvonia.toutiao.bean;

/**
 * @Desc：签到的日期
 */
public class SignDateBean {

    /**
     * day : 今
     * isSign : 0
     */

    private String day;
    /**
     * score 签到所得到积分
     */
    private String score;
    private int isSign;

    public String getDay() {
        return day;
    }

    public int getIsSign() {
        return isSign;
    }

    public String getScore() {
        return score;
    }

    public boolean isToday(){
        return day != null && day.contains("今");
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
