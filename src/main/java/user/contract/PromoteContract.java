/*
 * Defines the presenter and view for promotion data. A parameterised info request and a
 * parameterless user request each return a single entity to its own show method.
 */
package user.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_user.entity.MyPromoteInfo;
import com.lanvozo.module_user.entity.MyPromoteUserInfo;

import java.util.Map;

public interface PromoteContract {
  interface Presenter extends MvpContract.MvpPresenter<View> {
    void loadPromoteInfo(Map<String, String> params);

    /**
     * Takes no arguments, unlike loadPromoteInfo, so any filtering happens outside this contract.
     */
    void loadPromoteUsers();
  }

  interface View extends MvpContract.MvpView {
    void showPromoteInfo(MyPromoteInfo t);

    void showPromoteUsers(MyPromoteUserInfo t);
  }

}
