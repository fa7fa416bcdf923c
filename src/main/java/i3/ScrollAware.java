package i3;

/**
 * 嵌在可折叠头部页面里的子页：头部是否完全展开
 */
public interface ScrollAware {
    void setParentExpanded(boolean expanded);
}
