/*
 * Defines the presenter and view for the address book. It covers listing, the default address,
 * saving, deleting, choosing the default, and loading areas by parent code for address selection.
 */
package user.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.Area;

import java.util.List;
import java.util.Map;

public interface UserContract {
  interface Presenter extends MvpContract.MvpPresenter<View> {
    void loadAddresses(Map<String, String> params);

    void loadDefaultAddress();

    /**
     * The address fields arrive as a map, so the caller decides which keys are sent.
     */
    void saveAddress(Map<String, String> params);

    void deleteAddress(String addressId);

    void setDefaultAddress(String addressId);

    /**
     * parentCode selects the level whose child areas are loaded.
     */
    void loadAreas(String parentCode);
  }

  interface View extends MvpContract.MvpView {
    void showAddresses(List<Address> list);

    void onAddressSaved();

    void onAddressDeleted();

    void onDefaultAddressSet();

    void showAreas(List<Area> list);

    /**
     * Carries no data, and no Presenter method here names it; saves are reported through
     * onAddressSaved.
     */
    void onAddressUpdated();
  }

}
