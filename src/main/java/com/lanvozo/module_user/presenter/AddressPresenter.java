/*
 * Sends each address and area request through UserApi with subscribe(), and answers the
 * UserContract.View through a ResponseObserver built on that view. Each success callback checks
 * isViewAttached() first, so a response that arrives after the view is gone is dropped. The list
 * calls also hold back a null list. The four write calls pass only a completion signal to the
 * view, not the Address they receive.
 */
package com.lanvozo.module_user.presenter;

import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_user.api.UserApi;

import java.util.List;
import java.util.Map;

import user.contract.UserContract;

/**
 * Shipping addresses and the area tree: each call answers the view only while it is attached.
 */
public class AddressPresenter extends BasePresenter<UserContract.View> {

    /**
     * An empty list still reaches showAddresses(); only null is held back.
     */
    public void loadAddresses() {
        subscribe(getApi(UserApi.class).getAddresses(), new ResponseObserver<List<Address>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<List<Address>> response, List<Address> addresses) {
                if (isViewAttached() && addresses != null) {
                    getView().showAddresses(addresses);
                }
            }
        });
    }

    /**
     * Only the id is sent, and the view learns of success through onDefaultAddressSet() without
     * any Address.
     */
    public void setDefaultAddress(String addressId) {
        subscribe(getApi(UserApi.class).setDefaultAddress(addressId), new ResponseObserver<Address>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Address> response, Address address) {
                if (isViewAttached()) {
                    getView().onDefaultAddressSet();
                }
            }
        });
    }

    /**
     * The map goes to UserApi as given; the presenter adds no keys and checks none.
     */
    public void saveAddress(Map<String, String> params) {
        subscribe(getApi(UserApi.class).saveAddress(params), new ResponseObserver<Address>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Address> response, Address address) {
                if (isViewAttached()) {
                    getView().onAddressSaved();
                }
            }
        });
    }

    /**
     * Takes the same kind of field map as saveAddress, passed on unchanged.
     */
    public void updateAddress(Map<String, String> params) {
        subscribe(getApi(UserApi.class).updateAddress(params), new ResponseObserver<Address>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Address> response, Address address) {
                if (isViewAttached()) {
                    getView().onAddressUpdated();
                }
            }
        });
    }

    /**
     * Only the id is sent; the view hears of success through onAddressDeleted().
     */
    public void deleteAddress(String addressId) {
        subscribe(getApi(UserApi.class).deleteAddress(addressId), new ResponseObserver<Address>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Address> response, Address address) {
                if (isViewAttached()) {
                    getView().onAddressDeleted();
                }
            }
        });
    }

    /**
     * The children of one area; an area without children answers no data, which reaches the view
     * as onSuccessWithoutData() only.
     */
    public void loadAreas(String parentId) {
        // Each call loads one level of the tree, so walking down means calling again with the id
        // of the area just picked.
        subscribe(getApi(UserApi.class).getAreas(parentId), new ResponseObserver<List<Area>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<List<Area>> response, List<Area> areas) {
                if (isViewAttached() && areas != null) {
                    getView().showAreas(areas);
                }
            }
        });
    }
}
