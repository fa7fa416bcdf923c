/*
 * Wraps the list of hot search keywords in one field with its getter and setter.
 */
package cn.com.jalvonia.toutiao.bean;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotSearchBean {

    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
