/*
 * Pairs each settings request on the Presenter with a View callback that SettingsPresenter invokes
 * when the request succeeds. Most callbacks carry no payload. showFeedbackTypes passes the loaded
 * list, and onPayPasswordChecked passes back the password that was checked.
 */
package settings.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_settings.entity.FeedbackType;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface SettingsContract {
  /**
   * Each request method answers through exactly one View callback on success, and only while the
   * view is still attached.
   */
  interface Presenter extends MvpContract.MvpPresenter<View> {
    void checkPassword(String password);

    void checkPayPassword(String payPassword);

    void checkEmailCode(Map<String, String> params);

    void checkPhoneCode(Map<String, String> params);

    /**
     * The implementation adds the userType "buyer" itself, so callers pass only the number and its
     * prefix.
     */
    void sendPhoneCode(String phone, String phonePrefix);

    void sendEmailCode(String email);

    void updatePassword(String oldPassword, String newPassword);

    /**
     * Takes plaintext values; SettingsPresenter encrypts both with AesCipher before sending them.
     */
    void setPayPassword(String payPassword, String repeatPayPassword);

    /**
     * Unlike setPayPassword, the map is forwarded as given, so the caller must fill in the form
     * keys and any encoding the server expects.
     */
    void updatePayPassword(Map<String, String> params);

    void loadFeedbackTypes();

    void saveFeedback(RequestBody requstBody);
  }

  interface View extends MvpContract.MvpView {
    void onPasswordChecked();

    /**
     * Receives the same string the caller passed to checkPayPassword, so the next step can reuse
     * it without keeping its own copy.
     */
    void onPayPasswordChecked(String payPassword);

    void onEmailChecked();

    void onPhoneChecked();

    void onPhoneCodeSent();

    void onEmailCodeSent();

    /**
     * Has an empty default body, so a view that never updates the login password need not
     * implement it.
     */
    default void onPasswordUpdated() {
    }

    void onPayPasswordSet();

    void onPayPasswordUpdated();

    void showFeedbackTypes(List<FeedbackType> list);

    void onFeedbackSaved();
  }

}
