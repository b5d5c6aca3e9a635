/*
 * Bottom-sheet dialog where the shopper picks one value per sale attribute of a goods item. Once
 * every attribute has a value, it resolves the matching SKU and then opens order submission, adds
 * the SKU to the cart, or, in cart mode, swaps the cart's SKU for the new one. onCreate reads the
 * newInstance arguments and onCreateDialog builds the views. Each GoodsAttrAdapter change rebuilds
 * selectedAttrs and selectedAttrNames, notifies OnSpecChangeListener and refreshes price, picture,
 * stock and count limits through updateGoodsInfo. A selection passed in is replayed 300 ms after
 * the views are built.
 */
package com.lanvozo.module_order.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.adapter.GoodsAttrAdapter;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.entity.UrlInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.ModifyGoodsCountLayout;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 产品规格对话框
 */
public class GoodsSpecDialogInOrder extends BottomSheetDialogFragment implements View.OnClickListener{

    /**
     * Filled by ARouter.inject in onCreate; adding to cart, swapping the SKU and the release in
     * onDestroyView all go through it.
     */
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    private View rootView;
    private ImageView goodsImage;
    private ImageView closeButton;
    private TextView priceText;
    private TextView skuIdText;
    private TextView buyButton;
    private TextView addCartButton;
    private TextView stockText;
    private RecyclerView specRecyclerView;
    private ModifyGoodsCountLayout countLayout;


    private TextView noStockText;
    private LinearLayout hasStockLayout;
    /**
     * Item data from the arguments; its saleAttr list drives the adapter, and its SPU fields give
     * the fallback price and picture.
     */
    private GoodsDetails goodsDetails;
    /**
     * SKU for the current selection; set only when every attribute has a value and resolveSku
     * finds a match, otherwise null.
     */
    private GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean selectedSku;
    /**
     * Attribute id to attribute value id, seeded from the arguments and rebuilt on each selection
     * change.
     */
    private HashMap<String, String> selectedAttrs;
    /**
     * Attribute name to value text; starts empty and is filled only by a user selection change,
     * not by the replay of selectedAttrs.
     */
    private HashMap<String, String> selectedAttrNames;
    private GoodsAttrAdapter attrAdapter;
    // 是否从购物车进入
    private boolean fromCart = false;

    /**
     * SKU already in the cart that modifySku replaces; null when the dialog is opened through the
     * two-argument newInstance.
     */
    private String oldSkuId;

    /**
     * Picture last shown by updateGoodsInfo; tapping the image previews it, and no preview opens
     * while it is empty.
     */
    private String pictureUrl = "";

    private OnSpecChangeListener specChangeListener;

    /**
     * Wraps the chosen count and SKU in a one-item StoreSkuInfo for order submission; the count is
     * stored as a string, and the SKU id stays unset when selectedSku is null.
     */
    private StoreSkuInfo buildStoreSkuInfo() {
        StoreSkuInfo storeSkuInfo = new StoreSkuInfo();
        List<StoreSkuInfo.SkuItemBean> skuItems = new ArrayList<>();
        StoreSkuInfo.SkuItemBean skuItem = new StoreSkuInfo.SkuItemBean();
        skuItem.setCount("" + countLayout.getCount());
        if (selectedSku != null) {
            skuItem.setSkuId(selectedSku.getSkuId());
        }
        skuItems.add(skuItem);
        storeSkuInfo.setSkuItems(skuItems);
        return storeSkuInfo;
    }

    /**
     * 获取没有选中的规格列表
     */
    private List<GoodsDetails.SaleAttrBean> getUnselectedAttrs() {
        List<GoodsDetails.SaleAttrBean> attrs = new ArrayList<>();
        Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedMap = attrAdapter.getSelectedValues();
        List<GoodsDetails.SaleAttrBean> saleAttr = goodsDetails.getSaleAttr();
        Set<GoodsDetails.SaleAttrBean> selectedSets = selectedMap.keySet();
        // 查找未匹配到的规格列表
        for (GoodsDetails.SaleAttrBean bean : saleAttr) {
            boolean equal = false;
            for (GoodsDetails.SaleAttrBean aset : selectedSets) {
                // Matching uses SaleAttrBean.equals, and the result keeps the order of
                // goodsDetails' attribute list.
                if (bean.equals(aset)) {
                    equal = true;
                    break;
                }
            }
            if (!equal) {
                attrs.add(bean);
            }
        }
        return attrs;
    }

    private void initViews() {
        countLayout = rootView.findViewById(R.id.mgc_layout);
        // In cart mode the quantity picker and the add-to-cart button are hidden and the buy
        // button reads confirm, because that button then only swaps the SKU.
        countLayout.setVisibility(fromCart ? View.GONE : View.VISIBLE);

        goodsImage = rootView.findViewById(R.id.iv_goods);
        closeButton = rootView.findViewById(R.id.iv_close);
        priceText = rootView.findViewById(R.id.tv_price);
        skuIdText = rootView.findViewById(R.id.tv_id);
        buyButton = rootView.findViewById(R.id.tv_buy);
        buyButton.setText(fromCart ? R.string.confirm : R.string.buy_now);
        addCartButton = rootView.findViewById(R.id.tv_add_cart);
        addCartButton.setVisibility(fromCart ? View.GONE : View.VISIBLE);

        stockText = rootView.findViewById(R.id.tv_stock);
        hasStockLayout = rootView.findViewById(R.id.ll_has_stock);
        noStockText = rootView.findViewById(R.id.tv_no_stock);
        // 事件处理
        buyButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        goodsImage.setOnClickListener(this);

        // 初始化规格列表recycle view
        specRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_spec);
        specRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        attrAdapter = new GoodsAttrAdapter(goodsDetails.getSaleAttr());
        attrAdapter.setAttrChangeListener(new GoodsAttrAdapter.OnAttrChangeListener() {
            @Override
            public void onAttrChanged(Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> changeItems) {
                selectedAttrs.clear();
                selectedAttrNames.clear();
                for (Map.Entry<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> entry : changeItems.entrySet()) {
                    // selectedAttrs is keyed by attribute id and selectedAttrNames by attribute
                    // name. Both are rebuilt from changeItems, so a deselected attribute drops out.
                    selectedAttrs.put(entry.getKey().getAttrId(), entry.getValue().getAttrValueId());
                    selectedAttrNames.put(entry.getKey().getAttrName(), entry.getValue().getAttrValue());
                }
                // The listener gets the field maps themselves, not copies, so their contents are
                // cleared and refilled on the next change.
                if (specChangeListener != null) {
                    specChangeListener.onSpecChanged(selectedAttrs, selectedAttrNames);
                }
                // Runs after the listener so that price, picture and stock follow the new
                // selection; selectedSku is recomputed there.
                updateGoodsInfo(changeItems);
            }
        });
        specRecyclerView.setAdapter(attrAdapter);

        // Replays selectedAttrs once, 300 ms later on this thread's looper, after attrAdapter has
        // been attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreSelectedAttrs();
            }
        }, 300);

    }

    /**
     * Swaps oldSkuId for the newly selected SKU. It does nothing until a SKU is resolved. The
     * dialog is dismissed only on success; on failure it stays open.
     */
    private void modifySku() {
        if (selectedSku == null) {
            return;
        }
        // Reached only from the buy button when fromCart is true; oldSkuId comes from the
        // arguments.
        goodsService.modifySku(oldSkuId, selectedSku.getSkuId(), new IGoodsService.GoodsCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                // Announces the swap on EventBus under the key "modify_sku" before the dialog
                // closes.
                EventBus.getDefault().post(new MessageEvent("modify_sku"));
                GoodsSpecDialogInOrder.this.dismiss();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void restoreSelectedAttrs() {
        // There is nothing to replay when no earlier selection was passed in.
        if (selectedAttrs == null || selectedAttrs.isEmpty()) {
            return;
        }
        Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues = new HashMap<>();
        for (Map.Entry<String, String> entry : selectedAttrs.entrySet()) {
            // Ids that match no attribute or value in goodsDetails are skipped, so a partial
            // replay still shows the rest.
            GoodsDetails.SaleAttrBean saleAttrBean = findSaleAttrById(entry.getKey());
            if (saleAttrBean == null) {
                continue;
            }
            GoodsDetails.SaleAttrBean.AttrValuesBean attrValuesBean = findAttrValueById(saleAttrBean.getAttrValues(), entry.getValue());
            if (attrValuesBean != null) {
                // Marks the value bean inside goodsDetails itself as checked, then records it for
                // the adapter.
                attrValuesBean.setChecked(true);
                selectedValues.put(saleAttrBean, attrValuesBean);
            }
        }

        // Unlike a user change, the replay does not call specChangeListener or fill
        // selectedAttrNames.
        updateGoodsInfo(selectedValues);
        attrAdapter.setSelectedValues(selectedValues);
        attrAdapter.notifyDataSetChanged();
    }

    private void showPleaseSelectToast() {
        StringBuilder sb = new StringBuilder();
        // 找出未选中的规则
        List<GoodsDetails.SaleAttrBean> list = getUnselectedAttrs();
        for (GoodsDetails.SaleAttrBean bean : list) {
            sb.append(bean.getAttrName()).append(" ");
        }
        // Example: with Color and Size unselected, the toast shows the please_select text followed
        // by "Color Size ".
        ToastUtils.showShortToast(getString(R.string.please_select) + sb.toString());
    }

    private void bindGoodsInfo() {
        if (goodsDetails == null) {
            return;
        }
        // Shows SPU-level defaults (main picture, minimum price, SPU id) until a selection
        // replaces them in updateGoodsInfo.
        GlideUtils.loadImage(getActivity(), goodsDetails.getGoodSpuVo().getMainPictureUrl(), goodsImage);
        priceText.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(goodsDetails.getGoodSpuVo().getMinPrice()));
        skuIdText.setText("ID:" + goodsDetails.getGoodSpuVo().getId());
    }

    private GoodsDetails.SaleAttrBean.AttrValuesBean findAttrValueById(List<GoodsDetails.SaleAttrBean.AttrValuesBean> attrValues, String id) {
        // Returns the first value whose id equals the given id, or null when none does.
        for (GoodsDetails.SaleAttrBean.AttrValuesBean bean : attrValues) {
            if (bean.getAttrValueId().equals(id)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Stores all inputs in the fragment arguments so that onCreate can read them back;
     * selectedAttrs maps attribute id to value id.
     */
    public static GoodsSpecDialogInOrder newInstance(GoodsDetails goodsDetails, String oldSkuId, HashMap<String, String> selectedAttrs, boolean fromCart) {
        GoodsSpecDialogInOrder goodsSpecDialogFragment = new GoodsSpecDialogInOrder();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_details", goodsDetails);
        bundle.putSerializable("selected_attrs", selectedAttrs);
        bundle.putBoolean("fromCart", fromCart);
        bundle.putString("oldSkuId", oldSkuId);
        goodsSpecDialogFragment.setArguments(bundle);
        return goodsSpecDialogFragment;
    }

    /**
     * Buy-or-add-to-cart mode: there is no SKU to replace, and fromCart is false.
     */
    public static GoodsSpecDialogInOrder newInstance(GoodsDetails goodsDetails, HashMap<String, String> selectedAttrs) {
        return newInstance(goodsDetails, null, selectedAttrs, false);
    }

    /**
     * Concatenates the SKU lists of every selected value, keeps only SKUs found in all of them,
     * then picks the SKU common to them with findDuplicateSku.
     */
    private GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean resolveSku(Map<GoodsDetails.SaleAttrBean,
            GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues) {
        // Example: Red has SKUs [A, B] and M has [B, C]. The list becomes [A, B, B, C]; retaining
        // Red's leaves [A, B, B], retaining M's leaves [B, B], and findDuplicateSku returns B. A
        // SKU found in every list appears once per selected value.
        List<GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean> skuList = new ArrayList<>();
        Collection<GoodsDetails.SaleAttrBean.AttrValuesBean> values = selectedValues.values();
        for (GoodsDetails.SaleAttrBean.AttrValuesBean bean : values) {
            skuList.addAll(bean.getSkuList());
        }
        for (GoodsDetails.SaleAttrBean.AttrValuesBean bean : values) {
            skuList.retainAll(bean.getSkuList());
        }
        return findDuplicateSku(skuList);
    }

    private void updateStockVisibility(int stockNum) {
        // A stock of zero or less shows the out-of-stock text instead of the in-stock layout.
        if (stockNum > 0) {
            hasStockLayout.setVisibility(View.VISIBLE);
            noStockText.setVisibility(View.GONE);
        } else {
            hasStockLayout.setVisibility(View.GONE);
            noStockText.setVisibility(View.VISIBLE);
        }
    }

    private void updateGoodsInfo(Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues) {
        // Defaults are the SPU minimum price, stock "0" and an empty SKU id, kept unless a branch
        // below replaces them.
        String price = goodsDetails.getGoodSpuVo().getMinPrice();
        String stockNum = "0";
        String skuId = "";
        int size = selectedValues.size();
        stockText.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
        // No selection: the main picture, no SKU, and with stock 0 the count drops to 0.
        if (size == 0) {
            pictureUrl = goodsDetails.getGoodSpuVo().getMainPictureUrl();
            skuIdText.setVisibility(View.INVISIBLE);
            selectedSku = null;
        } else if (size == goodsDetails.getSaleAttr().size()) {
            selectedSku = resolveSku(selectedValues);
            if (selectedSku != null) {
                skuIdText.setVisibility(View.VISIBLE);
                pictureUrl = selectedSku.getSkuPicture();
                skuId = selectedSku.getSkuId();
                price = selectedSku.getSkuPrice();
                stockNum = selectedSku.getStockNum();
            } else {
                pictureUrl = goodsDetails.getGoodSpuVo().getMainPictureUrl();
                skuIdText.setVisibility(View.INVISIBLE);
                price = goodsDetails.getGoodSpuVo().getMinPrice();
            }
        } else {
            // Partial selection: picture and stock come from whichever selected value the map
            // iterates first, with the main picture when that value has none; no SKU is set.
            pictureUrl = selectedValues.values().iterator().next().getAttrPicture();
            if (TextUtils.isEmpty(pictureUrl)) {
                pictureUrl = goodsDetails.getGoodSpuVo().getMainPictureUrl();
            }
            stockNum = selectedValues.values().iterator().next().getStock();
            skuIdText.setVisibility(View.INVISIBLE);
            selectedSku = null;
        }

        GlideUtils.loadImage(getActivity(), pictureUrl, goodsImage);
        skuIdText.setText("ID:" + skuId);
        priceText.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(price));
        stockText.setText(getString(R.string.in_stock) + stockNum);
        // Quantity is capped at the stock. In stock, the count resets to 1 with minimum 1;
        // otherwise both become 0, so every selection change resets the count.
        countLayout.setMaxCount(DecimalUtils.toInt(stockNum));
        updateStockVisibility(DecimalUtils.toInt(stockNum));
        if (DecimalUtils.toInt(stockNum) > 0) {
            countLayout.setCount(1);
            countLayout.setMinCount(1);
        } else {
            countLayout.setCount(0);
            countLayout.setMinCount(0);
        }
    }

    private GoodsDetails.SaleAttrBean findSaleAttrById(String key) {
        // Linear search over goodsDetails' attributes by id; returns null when the id is unknown.
        for (GoodsDetails.SaleAttrBean bean : goodsDetails.getSaleAttr()) {
            if (bean.getAttrId().equals(key)) {
                return bean;
            }
        }
        return null;
    }

    private GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean findDuplicateSku(List<GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean> skuList) {
        // A single element is returned as is. For other lists, the first SKU that is added to the
        // set twice wins, and null comes back when none repeats, as with an empty list.
        if (skuList != null && skuList.size() == 1) {
            return skuList.get(0);
        }
        Set<GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean> set = new HashSet<>();
        for (GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean bean : skuList) {
            // 如果 Set 集合中已经存在相同的Sku则返回false，否则返回true
            boolean result = set.add(bean);
            if (!result) {
                return bean;
            }
        }
        return null;
    }

    private void addToCart() {
        // Without a resolved SKU the tap does nothing, which is the case while any attribute is
        // unselected.
        if (selectedSku != null) {
            ((BaseActivity) getActivity()).showLoadingDialog();
            // The loading dialog shown above is hidden in both callbacks. On success the dialog
            // closes and a sticky "update_cart_info" event is posted, so subscribers that register
            // later still receive it.
            goodsService.addToCart(selectedSku.getSkuId(), countLayout.getCount(), new IGoodsService.GoodsCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    GoodsSpecDialogInOrder.this.dismiss();
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    ToastUtils.showShortToast(getString(R.string.t_add_shopping_cart_successfully));
                    EventBus.getDefault().postSticky(new MessageEvent("update_cart_info"));
                }

                @Override
                public void onError(Throwable e) {
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                }
            });
        }
    }

    private boolean isAllAttrsSelected() {
        // Compares the count of selected attributes with the count of all attributes; the
        // adapter's map has one key per attribute with a chosen value.
        Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedMap = attrAdapter.getSelectedValues();
        List<GoodsDetails.SaleAttrBean> saleAttr = goodsDetails.getSaleAttr();
        Set<GoodsDetails.SaleAttrBean> selectedSets = selectedMap.keySet();
        return selectedSets.size() == saleAttr.size();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // 默认完全展开
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // Views are built before bindGoodsInfo, which writes into them; both run before the
        // content view is attached.
        rootView = View.inflate(getContext(), R.layout.goods_spec_dialog, null);
        initViews();
        bindGoodsInfo();
        dialog.setContentView(rootView);
        return dialog;
    }

    public void setSpecChangeListener(OnSpecChangeListener specChangeListener) {
        this.specChangeListener = specChangeListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_buy) {
            // Buying and adding to cart require login; otherwise the login screen opens and
            // nothing else happens.
            if (!BaseApplication.isLoggedIn()) {
                AppRouter.openLoginDefault();
                return;
            }
            if (isAllAttrsSelected()) {
                // Cart mode swaps the existing SKU; otherwise order submission opens with the SKU
                // and count from buildStoreSkuInfo.
                if (fromCart) {
                    modifySku();
                } else {
                    AppRouter.openSubmitOrder(buildStoreSkuInfo(), fromCart);
                }
            } else {
                showPleaseSelectToast();
            }
        } else if (v.getId() == R.id.tv_add_cart) {
            if (!BaseApplication.isLoggedIn()) {
                AppRouter.openLoginDefault();
                return;
            }
            addToCart();
        } else if (v.getId() == R.id.iv_goods) {
            // Previews the picture last shown by updateGoodsInfo as a one-item gallery, starting
            // at index 0.
            if (!TextUtils.isEmpty(pictureUrl)) {
                ArrayList<UrlInfo> content = new ArrayList<>();
                content.add(new UrlInfo(pictureUrl, false));
                AppRouter.openPicturePreview(content, 0);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before onCreateDialog creates the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
        // Fills goodsService before any click can use it.
        ARouter.getInstance().inject(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsDetails = (GoodsDetails) bundle.getSerializable("goods_details");
            selectedAttrs = (HashMap<String, String>) bundle.getSerializable("selected_attrs");
            oldSkuId = bundle.getString("oldSkuId");
            // Both maps are created here only when arguments exist; newInstance always sets
            // arguments.
            if (selectedAttrs == null) {
                selectedAttrs = new HashMap<>();
            }
            if (selectedAttrNames == null) {
                selectedAttrNames = new HashMap<>();
            }
            fromCart = bundle.getBoolean("fromCart");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected service when the view is destroyed.
        goodsService.release();
    }

    // 规格改变监听
    public interface OnSpecChangeListener {
        /**
         * Called on each user selection change with two maps: attribute id to value id, and
         * attribute name to value text.
         */
        void onSpecChanged(HashMap<String, String> selectedAttrs, HashMap<String, String> selectedAttrNames);
    }
}
