/*
 * Submits an invitation code with the caller's params. Success goes to onSubmitSuccess with no
 * data, and failure text goes to onError.
 */
package presenter;

import com.google.gson.JsonElement;

import java.util.Map;

import mvp.BasePresenter;
import network.Api;

/**
 * 提交邀请码，邀请人获得积分
 */
public class NewUserPresenter extends BasePresenter<NewUserView> {

    public NewUserPresenter(NewUserView view) {
        super(view);
    }

    public void submitInvitation(Map<String, String> params) {
        request(Api.SUBMIT_INVITATION, params, JsonElement.class, data -> view.onSubmitSuccess(), msg -> view.onError(msg));
    }
}
