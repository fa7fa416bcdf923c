package event;

/**
 * 频道编辑后（我的频道已保存），首页据此重建栏目标签
 */
public class ChannelChangeEvent {
}
