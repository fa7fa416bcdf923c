/*
 * Binds an UpdateInfoView to the base presenter and adds no behaviour of its own.
 */
package contract;

import mvp.BasePresenter;

/**
 * 修改单项资料：结果交回上一页提交，本身不发请求
 */
public class UpdateInfoPresenter extends BasePresenter<UpdateInfoView> {

    public UpdateInfoPresenter(UpdateInfoView view) {
        super(view);
    }
}
