/*
 * Immutable entry for the share panel that holds an icon resource, a display title and an integer
 * share type, all set in the constructor.
 */
package entity;

/**
 * 分享面板的一项：图标、名称与分享类型
 */
public class ShareItem {

    private final int icon;
    private final String title;
    private final int type;

    public ShareItem(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
