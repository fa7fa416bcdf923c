/*
 * A view contract with a single callback, which shows a message.
 */
package contract;

/**
 * 修改单项资料页面
 */
public interface UpdateInfoView {

    void showMessage(String msg);
}
