/*
 * Shows a bottom sheet with the delivery origin, the shipping address and the freight options for
 * one SKU, and reloads them when a new area is picked. onCreate reads the arguments set by
 * newInstance, injects the goods service and starts the first freight request before any view
 * exists. onCreateDialog then inflates the layout and binds the stored address and the shared
 * module list. Picking an area opens a chooser whose result returns as an EventBus "area_list"
 * event; that event is turned into an Address and sent through loadFreight again.
 */
package com.lanvozo.module_goods.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_goods.adapter.TransportAdapter;
import com.lanvozo.module_goods.entity.DeliveryRequest;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lanvozo.module_goods.R;

public class FreightDialog extends BottomSheetDialogFragment {

    /**
     * Filled by ARouter.inject in onCreate, so it is null before then.
     */
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    private RecyclerView recyclerView;
    private TextView deliveryFeeView;
    private TextView shippingAddressView;
    private TextView chooseView;
    private View contentView;
    /**
     * The address currently shown; it is replaced on every load so that initViews shows the latest
     * one.
     */
    private Address address;
    private String skuId;
    private String deliverCountryName;

    /**
     * A single list instance that is handed to TransportAdapter and refilled in place on each
     * successful load.
     */
    private final List<DeliveryModule> deliveryModules = new ArrayList<>();
    private TransportAdapter transportAdapter;
    private ProgressBar progressBar;

    /**
     * Turns an ordered area path into an Address by joining the names, each followed by a slash,
     * and taking codes by index as country, province, city and district. For example, areas A, B
     * and C give "A/B/C/" with the country, province and city codes set and the district left
     * unset. Entries past the fourth only add to the text, and a null list yields an empty
     * Address.
     */
    private Address buildAddress(ArrayList<Area> list) {
        Address address = new Address();
        if (list != null) {
            StringBuilder builder = new StringBuilder();
            for (Area area : list) {
                builder.append(area.getName()).append("/");
            }
            address.setCompleteAddress(builder.toString());
            if (list.size() > 0) {
                address.setCountryCode(list.get(0).getCode());
            }
            if (list.size() > 1) {
                address.setProvinceCode(list.get(1).getCode());
            }
            if (list.size() > 2) {
                address.setCityCode(list.get(2).getCode());
            }
            if (list.size() > 3) {
                address.setDistrictCode(list.get(3).getCode());
            }
        }
        return address;
    }

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static FreightDialog newInstance(Address address, String skuId, String deliverCountryName) {
        FreightDialog dialog = new FreightDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("old_address", address);
        bundle.putString("sku_id", skuId);
        bundle.putString("deliver_country_name", deliverCountryName);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Stores the address, shows its text if the views exist, and asks the goods service for the
     * delivery modules of the SKU in that region, sending the request as JSON.
     */
    private void loadFreight(Address address, String skuId) {
        this.address = address;
        // The first call comes from onCreate, before onCreateDialog has inflated the views, so
        // this view may still be null; initViews shows the stored address later.
        if (shippingAddressView != null) {
            shippingAddressView.setText(address.getCompleteAddress());
        }
        DeliveryRequest request = new DeliveryRequest();
        request.setCountryCode(address.getCountryCode());
        request.setCityCode(address.getCityCode());
        request.setProvinceCode(address.getProvinceCode());
        request.setDistrictCode(address.getDistrictCode());
        request.setSkuId(skuId);
        goodsService.getDeliveryModules(JsonUtils.toJson(request), new IGoodsService.GoodsCallback<List<DeliveryModule>>() {
            @Override
            public void onSuccess(List<DeliveryModule> list) {
                progressBar.setVisibility(View.GONE);
                // The list is cleared and refilled rather than replaced, so the instance given to
                // the adapter stays the one that is displayed.
                deliveryModules.clear();
                deliveryModules.addAll(list);
                // Reset first so that an empty result or an unknown type leaves no old fee on
                // screen.
                deliveryFeeView.setText("");
                if (!deliveryModules.isEmpty()) {
                    // The first module's type decides the fee text: 1 free, 2 priced, 3 not sold in the region
                    String type = deliveryModules.get(0).getType();
                    if ("1".equals(type)) {
                        deliveryFeeView.setText(R.string.free_shipping);
                    } else if ("2".equals(type)) {
                        // For example, with currency "$" and a freight price of "5" the text reads
                        // "$5".
                        deliveryFeeView.setText(BaseApplication.getCurrency() + deliveryModules.get(0).getFreightPrice());
                    } else if ("3".equals(type)) {
                        deliveryFeeView.setText(R.string.the_region_does_not_support_sales);
                    }
                }
                // The adapter exists only after initViews, so a result that arrives earlier just
                // fills the list for later display.
                if (transportAdapter != null) {
                    transportAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Hiding the spinner is posted to the activity's UI thread, and is skipped when
                // the fragment has no activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        progressBar.setVisibility(View.GONE);
                    });
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The layout is inflated and wired here, so every view field stays null until the dialog
        // is created.
        contentView = View.inflate(getContext(), R.layout.freight_dialog, null);
        initViews();
        dialog.setContentView(contentView);
        return dialog;
    }

    private void initViews() {
        TextView deliveryPlaceView = contentView.findViewById(R.id.tv_delivery_place);
        deliveryFeeView = contentView.findViewById(R.id.tv_delivery_fee);
        shippingAddressView = contentView.findViewById(R.id.tv_shipping_address);
        chooseView = contentView.findViewById(R.id.tv_choose);
        progressBar = contentView.findViewById(R.id.pb_fee);
        deliveryPlaceView.setText(deliverCountryName);
        shippingAddressView.setText(address.getCompleteAddress());
        contentView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
        chooseView.setOnClickListener(view -> {
            showAreaChooser();
        });
        // The adapter wraps the shared deliveryModules list, which may already hold a result from
        // the request started in onCreate.
        transportAdapter = new TransportAdapter(deliveryModules);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(transportAdapter);
    }

    private void showAreaChooser() {
        // The chosen area comes back through the event method, not as a return value.
        AppRouter.getAreaCodeListDialog().show(getChildFragmentManager(), "ChooseAreaDialog");
    }

    /**
     * Delivered on the main thread, so views can be updated directly; events of any other type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("area_list".equals(event.getType())) {
            // The payload is cast without a check, so an "area_list" event must carry an ArrayList
            // of Area.
            Address selectedAddress = buildAddress((ArrayList<Area>) event.getObject());
            loadFreight(selectedAddress, skuId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        // Registered here so that area selections reach the event method while the dialog is
        // alive.
        EventBus.getDefault().register(this);
        // Injection has to happen before loadFreight, which calls goodsService.
        ARouter.getInstance().inject(this);
        // Without arguments, no address or SKU is set and no freight request is made.
        if (getArguments() != null) {
            address = (Address) getArguments().getSerializable("old_address");
            skuId = getArguments().getString("sku_id");
            deliverCountryName = getArguments().getString("deliver_country_name");
            loadFreight(address, skuId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the goods service and stops event delivery once the view goes away.
        goodsService.release();
        EventBus.getDefault().unregister(this);
    }
}
