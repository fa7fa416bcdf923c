package cn.com.jalvonia.toutiao.bean;

/**
 * @Desc：版本更新实体
 */
public class UpdateInfoBean {
}
