/*
 * Looks up @LayoutId on the object's exact runtime class and returns 0 when it is absent.
 */
package annotation;

/**
 * 读取类上的 @LayoutId
 */
public class LayoutIdParser {

    public static int getLayoutId(Object target) {
        LayoutId layoutId = target.getClass().getAnnotation(LayoutId.class);
        // LayoutId is not @Inherited, so an annotation placed only on a superclass is not found
        // here.
        return layoutId == null ? 0 : layoutId.value();
    }
}
