/*
 * Loads the invite page's data from UserApi: the user's promote information and pages of the users
 * invited with it. Each result is passed to PromoteContract.View only when the view is attached
 * and the payload is not null.
 */
package user.presenter;

import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_user.api.UserApi;
import com.lanvozo.module_user.entity.MyPromoteInfo;
import com.lanvozo.module_user.entity.MyPromoteUserInfo;

import java.util.Map;

import user.contract.PromoteContract;

/**
 * Invite friends: the user's promote code and the users invited with it.
 */
public class PromotePresenter extends BasePresenter<PromoteContract.View> {

    public void loadData() {
        // A null info is dropped, so the page stays as it was instead of showing empty fields.
        subscribe(getApi(UserApi.class).getPromoteInfo(), new ResponseObserver<MyPromoteInfo>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<MyPromoteInfo> response, MyPromoteInfo info) {
                if (isViewAttached() && info != null) {
                    getView().showPromoteInfo(info);
                }
            }
        });
    }

    /**
     * params: promoteCode, pageNum, pageSize.
     */
    public void getPromoteUsers(Map<String, String> params) {
        // The map goes to getMyPromoteUsers unchanged. Each call yields one page, which the view
        // receives as it arrives.
        subscribe(getApi(UserApi.class).getMyPromoteUsers(params), new ResponseObserver<MyPromoteUserInfo>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<MyPromoteUserInfo> response, MyPromoteUserInfo users) {
                if (isViewAttached() && users != null) {
                    getView().showPromoteUsers(users);
                }
            }
        });
    }
}
