package cn.com.jalvonia.toutiao.bean;

import java.util.List;

/**
 * One section of the service page with its services.
 */
public class ServiceListBean {

    private String name;

    /**
     * 分类下的服务
     */
    private List<ServiceBean> sub;

    public String getName() {
        return name;
    }

    public List<ServiceBean> getSub() {
        return sub;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub(List<ServiceBean> sub) {
        this.sub = sub;
    }
}
