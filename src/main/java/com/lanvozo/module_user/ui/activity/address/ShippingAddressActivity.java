/*
 * Lists the user's shipping addresses, loaded by `AddressPresenter` on every `onResume`, and
 * offers add, edit and set-default actions. When `editable` is false, the page acts as a picker:
 * tapping an address posts it with the "address" key and closes, unless its area data needs
 * updating first. Presenter callbacks fill `addresses` and switch page states. `firstLoad` decides
 * whether loading shows as a full-page state or as a dialog over the list.
 */
package com.lanvozo.module_user.ui.activity.address;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.adapter.ShippingAddressAdapter;
import user.contract.UserContract;
import com.lanvozo.module_user.presenter.AddressPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 运送地址管理
 */
@Route(path = "/user/shipping_address")
public class ShippingAddressActivity extends BaseMVPActivity<AddressPresenter>
    implements UserContract.View {
  @BindView(3393)
  RecyclerView rvAddress;

  /**
   * Read from the launching intent. Only the false case changes behaviour: row taps then pick and
   * return an address.
   */
  @Autowired(name = "address_editable")
  boolean editable;

  private final List<Address> addresses = new ArrayList<>();

  private ShippingAddressAdapter adapter;
  /**
   * This stays true until the first hideLoading(). It decides between the full-page state and a
   * dialog in showRequestLoading.
   */
  private boolean firstLoad = true;

  /**
   * 源地址信息有四段说明不是最新的版本，需要更新
   *
   * @return 需要更新时提示编辑并返回 false
   */
  private boolean needsAreaUpdate(Address address) {
    if (address != null) {
      List<Area> addressList = address.getAreaList();

      // Exactly four area entries triggers the prompt, and a size of 3 or 5 passes. For example, a
      // four-entry address shows a dialog whose action opens the edit page, then returns `false`,
      // so the click handler neither posts nor finishes. A null address passes.
      if (addressList != null && addressList.size() == 4) {
        showCommonDialog(
            getString(R.string.address_update_tip2),
            () -> {
              AppRouter.openAddAddress(address);
            });
        return false;
      }
    }

    return true;
  }

  private void setupRecycler() {
    adapter = new ShippingAddressAdapter(addresses);
    adapter.openLoadAnimation();
    rvAddress.setLayoutManager(new LinearLayoutManager(this));
    rvAddress.addItemDecoration(new DividerItemDecoration());

    View footerView = View.inflate(this, R.layout.footer_view_shipping_address, null);
    adapter.addFooterView(footerView);

    rvAddress.setAdapter(adapter);
    adapter.setOnItemClickListener(
        (quickAdapter, v, position) -> {
          Address address = addresses.get(position);

          // `editable` is tested first, so the update prompt can only appear in picker mode. In
          // editable mode a row tap does nothing.
          if (!editable && needsAreaUpdate(address)) {
            EventBus.getDefault().post(new MessageEvent("address", address));
            finish();
          }
        });

    adapter.setOnItemChildClickListener(
        (quickAdapter, v, position) -> {
          Address address = addresses.get(position);

          if (v.getId() == R.id.ll_set_default) {
            // The reply arrives in `onDefaultAddressSet`, which reloads the list so the new
            // default shows.
            presenter.setDefaultAddress(address.getId());
          } else if (v.getId() == R.id.iv_edit) {
            AppRouter.openAddAddress(address);
          }
        });
  }

  @Override
  protected View getContentContainer() {
    return rvAddress;
  }

  @Override
  public void onAddressDeleted() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_address_list;
  }

  @Override
  public void onAddressSaved() {
  }

  @Override
  protected void onRetry() {
    presenter.loadAddresses();
  }

  @Override
  public void inflateContent() {
    super.inflateContent();
    setTitleText(getString(R.string.shipping_address));
    setupRecycler();
  }

  @OnClick(2902)
  public void addAddressClick() {
    // Null means "add new" rather than edit. The cast fixes which `openAddAddress` signature
    // receives the null.
    AppRouter.openAddAddress((Address) null);
  }

  @Override
  public AddressPresenter createPresenter() {
    return new AddressPresenter();
  }

  @Override
  public void onDefaultAddressSet() {
    presenter.loadAddresses();
  }

  @Override
  public void showAreas(List<Area> areas) {
  }

  @Override
  public void onAddressUpdated() {
  }

  @Override
  public void showAddresses(List<Address> addressList) {
    // Replaces the contents rather than appending, so repeated reloads on resume do not duplicate
    // rows.
    addresses.clear();
    addresses.addAll(addressList);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onSuccessWithoutData() {
    showEmpty();
  }

  @Override
  public void showNetworkError() {
    showError();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading on every resume makes edits made on the add or edit page appear on return. It also
    // covers the first display.
    presenter.loadAddresses();
  }

  @Override
  public void hideLoading() {
    dismissLoadingDialog();
    showContent();
    // From now on, `showRequestLoading` uses a dialog, so later reloads keep the list visible.
    firstLoad = false;
  }

  @Override
  public void showRequestLoading() {
    if (firstLoad) {
      showLoading();
    } else {
      showLoadingDialog();
    }
  }
}
