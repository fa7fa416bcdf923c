package base;

/**
 * 宿主的 AppBar 完全展开与否时通知子页面（子页面据此开关下拉刷新）
 */
public interface ScrollAware {
    void setParentExpanded(boolean expanded);
}
