/*
 * Lets the user pick sale attribute values for a product, resolve them to one SKU, and see its
 * picture, price, stock and quantity limits. From there it adds the SKU to the cart, opens order
 * submission, or swaps the SKU of an existing cart item. newInstanceWithOptions packs the
 * arguments into a Bundle, and onCreate reads them back. onCreateDialog then runs initViews before
 * bindGoodsInfo. Each attribute change, and the delayed restore, goes through refreshSelection.
 * That method rewrites the shared fields selectedSku, stockCount, maxAvailableCount,
 * mainPictureUrl, groupSku and ladderSku, which onClick and buildStoreSkuInfo later read. In
 * group-join mode a second list of group SKUs and ladders sets the price and stock.
 */
package com.lanvozo.module_goods.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.adapter.GoodsAttrAdapter;
import com.lanvozo.module_common.adapter.GoodsGroupAttrAdapter;
import com.lanvozo.module_common.adapter.GoodsSpecTransModeAdapter;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.ActivityGoods;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.GoodsDetails.SaleAttrBean;
import com.lanvozo.module_common.entity.GoodsDetails.SaleAttrBean.AttrValuesBean;
import com.lanvozo.module_common.entity.GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.entity.StoreSkuInfo.SkuItemBean;
import com.lanvozo.module_common.entity.UrlInfo;
import com.lanvozo.module_common.entity.group.GroupHead;
import com.lanvozo.module_common.entity.group.GroupSpuVo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.LoadingDialog;
import com.lanvozo.module_common.ui.widget.ModifyGoodsCountLayout;
import com.lanvozo.module_common.ui.widget.SimpleSpacingDecoration;
import com.lanvozo.module_common.utils.SpecLayoutManager;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_goods.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品规格选择弹窗
 */
public class GoodsSpecDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Inflated in onCreateDialog before initViews runs, and every view lookup in initViews goes
     * through it.
     */
    private View contentView;

    private ModifyGoodsCountLayout countLayout;
    private TextView countTitleText;
    private ImageView goodsImage;
    private ImageView closeImage;
    private TextView priceText;
    private TextView idText;
    private TextView originPriceText;
    private TextView buyButton;
    private TextView addCartButton;
    private TextView stockText;
    private RecyclerView specRecycler;
    private GoodsAttrAdapter attrAdapter;

    private LinearLayout transModeLayout;
    private RecyclerView transModeRecycler;

    // 参团商品
    private TextView groupOriginPriceText;
    private RecyclerView groupSpecRecycler;
    /**
     * Created in initViews only when isGroupBuy() is true, so it stays null otherwise; each later
     * use sits behind an isGroupBuy() check.
     */
    private GoodsGroupAttrAdapter groupAttrAdapter;
    private LinearLayout hasStockLayout;
    private TextView noStockText;
    // 是否单独购买 true 单独购买  false 参团
    private boolean isGroupSingle;
    /**
     * Host activity, cast to BaseActivity in onCreate; it supplies the context for adapters and
     * images and the loading dialog used by addToCart.
     */
    private BaseActivity activity;
    /**
     * When true, the count picker and add-to-cart button are hidden, and the buy button replaces
     * the SKU of cart item oldSkuId instead of ordering.
     */
    private boolean fromCart = false;

    private String mainPictureUrl = "";
    /**
     * Maps attribute id to attribute value id. It is seeded from the arguments, replayed by
     * restoreSelectedAttrs, and cleared and refilled on every adapter change.
     */
    private HashMap<String, String> selectedAttrIds;
    /**
     * Maps attribute name to value text. It starts empty in onCreate and is filled only by the
     * adapter change listener.
     */
    private HashMap<String, String> selectedAttrNames;
    private GoodsDetails goodsDetails;
    private OnAttrsChangedListener attrsChangedListener;
    private LoadingDialog loadingDialog = null;
    /**
     * SKU id of the cart item being edited; it is the first argument to modifySku.
     */
    private String oldSkuId;

    //当前跳转是否为参团
    private boolean isGroup = false;

    /**
     * Assigned in refreshSelection only when every attribute has a value; findSkuForAttrs may set
     * it to null when no shared SKU exists.
     */
    @Nullable
    private SkuListBean selectedSku;
    /**
     * Attribute value id of the checked transport mode, updated on each click in the transport
     * adapter; null when the adapter reports nothing checked.
     */
    private String transModeId;
    /**
     * Stock as a string, parsed with DecimalUtils.toInt. It is overwritten by refreshSelection
     * (SKU, partial or marketing stock) and by applyGroupSelection (group stock), and compared
     * with the chosen count in onClick.
     */
    private String stockCount = "0";

    /**
     * When non-null, its serial number goes to the group adapter, and buildStoreSkuInfo sends its
     * head id with group type 0.
     */
    private GroupHead groupHead;

    // 当前选中的参团商品、阶梯
    private GroupSpuVo.SkuListBean groupSku;
    private GroupSpuVo.SkuListBean.LadderListBean ladderSku;

    //sku 可用数量
    private String maxAvailableCount;
    private OnGroupSkuSelectedListener groupSkuSelectedListener;

    /**
     * Read on every refreshSelection to decide whether the stock line may become visible.
     */
    private boolean showStock = true;

    /**
     * Receives the dialog's own two maps, which are cleared and refilled on the next change, after
     * the maps are rebuilt and before the UI refresh.
     */
    public interface OnAttrsChangedListener {
        void onAttrsChanged(HashMap<String, String> attrIds, HashMap<String, String> attrPaths);
    }

    /**
     * Called from the group adapter's ladder callback before applyGroupSelection; the ladder may
     * be null.
     */
    public interface OnGroupSkuSelectedListener {
        void onGroupSkuSelected(@NonNull GroupSpuVo.SkuListBean skuListBean, @Nullable GroupSpuVo.SkuListBean.LadderListBean ladderListBean);
    }

    /**
     * Injected by ARouter in onCreate and released in onDestroyView; modifyGoodsSku and addToCart
     * call it.
     */
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    /**
     * Outside group-join mode this is always true. In that mode a ladder must be chosen in the
     * group adapter, and the short-circuit keeps the null adapter from being touched in other
     * modes.
     */
    private boolean isGroupSelectionValid() {
        return !isGroupBuy() || groupAttrAdapter.getSelectedLadder() != null;
    }

    /**
     * 购买商品属性是否完整
     *
     * @return 是否选全
     */
    private boolean isAllAttrsSelected() {
        // Counts chosen attributes against all sale attributes. For example, with Color and Size
        // and only Color chosen, 1 != 2 gives false; a product with no sale attributes gives 0 ==
        // 0, true.
        Map<SaleAttrBean, SaleAttrBean.AttrValuesBean> selectedAttrs = attrAdapter.getSelectedValues();
        List<SaleAttrBean> saleAttrList = goodsDetails.getSaleAttr();
        return selectedAttrs.keySet().size() == saleAttrList.size();
    }

    /**
     * 获取未选中的属性
     */
    private List<SaleAttrBean> getUnselectedSaleAttrs() {
        // Keeps the order of goodsDetails.getSaleAttr(), so the hint names attributes in display
        // order; matching uses SaleAttrBean.equals.
        List<SaleAttrBean> unselectedattrs = new ArrayList<>();
        Map<SaleAttrBean, SaleAttrBean.AttrValuesBean> selectedAttrs = attrAdapter.getSelectedValues();
        List<SaleAttrBean> saleAttrList = goodsDetails.getSaleAttr();
        Set<SaleAttrBean> selectedSets = selectedAttrs.keySet();
        for (SaleAttrBean attr : saleAttrList) {
            boolean isNeedAdd = true;
            for (SaleAttrBean selectAttr : selectedSets) {
                if (attr.equals(selectAttr)) {
                    isNeedAdd = false;
                    break;
                }
            }
            if (isNeedAdd) unselectedattrs.add(attr);
        }
        return unselectedattrs;
    }

    /**
     * Binds every view and configures the UI by mode. Cart and group modes turn the buy button
     * into a confirm button and hide add-to-cart. It wires the attribute adapter, the group
     * adapter when joining a group, and the transport list, then schedules the restore of the
     * earlier selection.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {

        countTitleText = contentView.findViewById(R.id.tv_title_mgc_layout);
        countTitleText.setVisibility(fromCart ? View.GONE : View.VISIBLE);
        countLayout = contentView.findViewById(R.id.mgc_layout);
        countLayout.setVisibility(fromCart ? View.GONE : View.VISIBLE);
        // Both callbacks are empty; the chosen count is read back later with getCount in onClick,
        // addToCart and buildStoreSkuInfo.
        countLayout.setOnClickListener(new ModifyGoodsCountLayout.CountChangeListener() {
            @Override
            public void onReduce(int count) {

            }

            @Override
            public void onAdd(int count) {

            }
        });
        goodsImage = contentView.findViewById(R.id.iv_goods);
        closeImage = contentView.findViewById(R.id.iv_close);
        priceText = contentView.findViewById(R.id.tv_price);
        /**
         * 划线价
         */
        originPriceText = contentView.findViewById(R.id.tv_origin_price);
        groupOriginPriceText = contentView.findViewById(R.id.tv_group_origin_price);
        idText = contentView.findViewById(R.id.tv_id);
        buyButton = contentView.findViewById(R.id.tv_buy);
        buyButton.setText((fromCart || isGroup) ? R.string.confirm_up : R.string.buy_now);
        buyButton.setBackgroundResource((fromCart || isGroup) ? R.drawable.spec_btn_confirm : R.drawable.shape_theme_gradient);
        addCartButton = contentView.findViewById(R.id.tv_add_cart);
        addCartButton.setVisibility((fromCart || isGroup) ? View.GONE : View.VISIBLE);
        stockText = contentView.findViewById(R.id.tv_stock);
        hasStockLayout = contentView.findViewById(R.id.ll_has_stock);
        noStockText = contentView.findViewById(R.id.tv_no_stock);
        buyButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        goodsImage.setOnClickListener(this);

        specRecycler = contentView.findViewById(R.id.rv_spec);

        specRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter shows the same SaleAttrBean objects whose values enableAllAttrValues and
        // disableUnavailableAttrs flip, so those methods redraw it with notifyDataSetChanged.
        attrAdapter = new GoodsAttrAdapter(goodsDetails.getSaleAttr());
        // The maps are keyed by attribute id and by name and rebuilt from the selection, so a
        // deselected attribute drops out. The listener gets these maps before the UI refresh.
        attrAdapter.setAttrChangeListener(selectedAttrs -> {
            selectedAttrIds.clear();
            selectedAttrNames.clear();
            for (Map.Entry<SaleAttrBean, SaleAttrBean.AttrValuesBean> selectedEntry : selectedAttrs.entrySet()) {
                selectedAttrIds.put(selectedEntry.getKey().getAttrId(), selectedEntry.getValue().getAttrValueId());
                selectedAttrNames.put(selectedEntry.getKey().getAttrName(), selectedEntry.getValue().getAttrValue());
            }
            if (attrsChangedListener != null) {
                attrsChangedListener.onAttrsChanged(selectedAttrIds, selectedAttrNames);
            }

            // Runs after the listener has been told, so the listener sees the new maps before
            // prices, stock and disabled values change.
            refreshSelection(selectedAttrs);
        });
        specRecycler.setAdapter(attrAdapter);

        // 参团商品
        groupSpecRecycler = contentView.findViewById(R.id.rv_spec_group);
        GroupSpuVo activitySpuVO = goodsDetails.getActivitySpuVO();
        // Group-join mode only: it shows the single-purchase price line and the group SKU list,
        // which starts empty until refreshSelection fills it with the matching activity SKU.
        if (isGroupBuy()) {
            groupOriginPriceText.setVisibility(View.VISIBLE);
            //单独购买价格
            groupOriginPriceText.setText(String.format(getString(R.string.single_purchase_price), BaseApplication.getCurrency() + DecimalUtils.toBigDecimal(activitySpuVO.getPrice())));
            groupSpecRecycler.setVisibility(View.VISIBLE);
            groupSpecRecycler.setLayoutManager(new LinearLayoutManager(activity));
            // Passes the group head's serial number, or -1 when there is no head.
            groupAttrAdapter = new GoodsGroupAttrAdapter(groupHead == null ? -1:DecimalUtils.toInt(groupHead.getSerialNumber()));
            groupAttrAdapter.setLadderChangeListener((skuListBean, skuChildBean) -> {
                // 当参团商品变更时
                if (groupSkuSelectedListener != null) {
                    groupSkuSelectedListener.onGroupSkuSelected(skuListBean, skuChildBean);
                }
                // 这里收到的不一定是参团阶梯种类
                applyGroupSelection(skuListBean, skuChildBean, true);
            });
            groupSpecRecycler.setAdapter(groupAttrAdapter);
        } else {
            groupSpecRecycler.setVisibility(View.GONE);
            groupOriginPriceText.setVisibility(View.GONE);
        }

        transModeLayout = contentView.findViewById(R.id.ll_trans_mode);
        transModeRecycler = contentView.findViewById(R.id.rv_trans_mode);
        //展示运输方式
        List<String> transportModes = goodsDetails.getGoodSpuVo().getTransportModes();
        // A null or empty mode list hides the whole transport section.
        if (transportModes == null || transportModes.isEmpty()) {
            transModeLayout.setVisibility(View.GONE);
        } else {
            // 只取第一种
            if (transportModes.size() > 1) {
                // Keeps only the first mode, so the list built below has exactly one entry.
                transportModes = transportModes.subList(0, 1);
            }
            transModeLayout.setVisibility(View.VISIBLE);
            SpecLayoutManager specLayoutManager = new SpecLayoutManager();
            specLayoutManager.setAutoMeasureEnabled(true);
            transModeRecycler.setLayoutManager(specLayoutManager);
            // The spacing decoration is added only when none exists, so spacing does not stack on
            // the RecyclerView.
            if (transModeRecycler.getItemDecorationCount() == 0) {
                transModeRecycler.addItemDecoration(new SimpleSpacingDecoration(0, AutoSizeUtils.mm2px(activity, 54)));
            }
            List<AttrValuesBean> list = new ArrayList<>();
            for (int i = 0; i < transportModes.size(); i++) {
                AttrValuesBean transMode;
                String id = transportModes.get(i);
                transMode = new AttrValuesBean();
                transMode.setAttrValueId(id);
                // Id "1" maps to the air label, "2" to the sea label, and any other id to the land
                // label.
                transMode.setAttrValue(DisplayUtils.getStringFromContext(activity,
                        "1".equals(id) ? R.string.by_air : "2".equals(id) ? R.string.by_sea : R.string.by_land));
                // The first entry starts checked and every entry is created with setEnable(false).
                transMode.setChecked(i == 0);
                transMode.setEnable(false);
                list.add(transMode);
            }
            GoodsSpecTransModeAdapter adapter = new GoodsSpecTransModeAdapter(list);
            transModeRecycler.setAdapter(adapter);
            adapter.setClickListener(view -> {
                transModeId = adapter.getCheckedValue() == null ? null : adapter.getCheckedValue().getAttrValueId();
            });
        }

        // 延迟恢复之前的选择
        new Handler().postDelayed(this::restoreSelectedAttrs, 300);
    }

    /**
     * 修改购物车
     */
    private void modifyGoodsSku() {
        // Does nothing until a full selection has produced a SKU; onClick calls this only when
        // fromCart is set.
        if (selectedSku == null) {
            return;
        }
        if (activity != null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
        // On success it closes the loading dialog, posts a "modify_sku" event and dismisses the
        // sheet. On error it only closes the loading dialog, so the user can retry.
        goodsService.modifySku(oldSkuId, selectedSku.getSkuId(), new IGoodsService.GoodsCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                EventBus.getDefault().post(new MessageEvent("modify_sku"));
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Resets every value to enabled so each refresh starts from a clean state before
     * disableUnavailableAttrs runs. It is also the fallback when that method throws.
     */
    private void enableAllAttrValues() {
        List<SaleAttrBean> saleAttrList = goodsDetails.getSaleAttr();
        for (SaleAttrBean saleAttr : saleAttrList) {
            List<SaleAttrBean.AttrValuesBean> attrValues = saleAttr.getAttrValues();
            for (SaleAttrBean.AttrValuesBean value : attrValues) {
                value.setEnable(true);
            }
        }
        attrAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the adapter selection from the id map passed in the arguments. Ids whose attribute
     * or value no longer exists are skipped, so a stale map restores only the pairs still present.
     * Matched values are marked checked, then the map is pushed into the adapter and refreshed.
     */
    private void restoreSelectedAttrs() {
        // 恢复之前的选择
        if (selectedAttrIds == null || selectedAttrIds.isEmpty()) {
            return;
        }
        Map<SaleAttrBean, SaleAttrBean.AttrValuesBean> attrValuesMap = new HashMap<>();
        for (Map.Entry<String, String> attrEntry : selectedAttrIds.entrySet()) {
            SaleAttrBean sale = findSaleAttrById(attrEntry.getKey());
            if (sale == null) {
                continue;
            }
            SaleAttrBean.AttrValuesBean value = findAttrValue(sale.getAttrValues(), attrEntry.getValue());
            if (value == null) {
                continue;
            }
            value.setChecked(true);
            attrValuesMap.put(sale, value);
        }
        attrAdapter.setSelectedValues(attrValuesMap);
        attrAdapter.notifyDataSetChanged();
        refreshSelection(attrValuesMap);
    }

    /**
     * The toast is the please-select text followed by each missing attribute name and a space, for
     * example "Color Size ". The group-buy type label is added when no ladder is chosen in
     * group-join mode.
     */
    private void showSelectHint() {
        StringBuilder names = new StringBuilder();
        List<SaleAttrBean> list = getUnselectedSaleAttrs();
        for (SaleAttrBean attr : list) {
            names.append(attr.getAttrName());
            names.append(" ");
        }
        // 检查参团阶梯购买
        if (!isGroupSelectionValid()) {
            names.append(getString(R.string.type_of_group_buy));
        }
        ToastUtils.showShortToast(getString(R.string.please_select) + names.toString());
    }

    /**
     * 显示库存、限购数量
     */
    private void updateStockAndCount() {
        // The stock line shows only for a complete selection. It also needs a ladder when joining
        // a group: a plain purchase, a single purchase and a valid group join all qualify.
        // Otherwise the text is cleared and 1 keeps the in-stock layout visible. The exception is
        // a group join with all attributes chosen but no ladder and no matching group SKU id,
        // which passes -1 and shows the no-stock text.
        boolean normal = !isGroup && isAllAttrsSelected();
        boolean groupSingle = isGroup && isGroupSingle && isAllAttrsSelected();
        boolean groupJoin = isGroup && !isGroupSingle && isAllAttrsSelected() && isGroupSelectionValid();
        boolean noGroup = isGroup && !isGroupSingle && isAllAttrsSelected() && TextUtils.isEmpty(selectedGroupSkuId);
        int count;
        if (normal || groupSingle || groupJoin) {
            stockText.setText(String.format("%s%s", getString(R.string.in_stock), stockCount));
            count = DecimalUtils.toInt(stockCount);
        } else {
            stockText.setText(null);
            count = noGroup ? -1 : 1;
        }
        updateStockVisibility(count);

        // 商品增减组件的max
        countLayout.setMaxCount(DecimalUtils.toInt(TextUtils.isEmpty(maxAvailableCount) ? stockCount : maxAvailableCount));
        // With positive stock the count and minimum become 1. With no stock both become 0, so the
        // size check in onClick compares 0 with 0.
        if (DecimalUtils.toInt(stockCount) > 0) {
            countLayout.setCount(1);
            countLayout.setMinCount(1);
        } else {
            countLayout.setCount(0);
            countLayout.setMinCount(0);
        }

    }

    /**
     * Fills the header from the SPU: main picture, minimum price with two decimals and SPU id.
     * refreshSelection later replaces these values once attributes are chosen; it returns early
     * when no details were passed.
     */
    @SuppressLint("SetTextI18n")
    private void bindGoodsInfo() {
        if (goodsDetails == null) {
            return;
        }
        GlideUtils.loadImage(activity, goodsDetails.getGoodSpuVo().getMainPictureUrl(), goodsImage);
        priceText.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(goodsDetails.getGoodSpuVo().getMinPrice()));

        idText.setText("ID:" + goodsDetails.getGoodSpuVo().getId());
    }

    /**
     * Linear search by value id that returns the first match, or null when the id is absent.
     */
    private AttrValuesBean findAttrValue(List<AttrValuesBean> attrValues, String id) {
        for (AttrValuesBean value : attrValues) {
            if (value.getAttrValueId().equals(id)) {
                return value;
            }
        }

        return null;
    }

    /**
     * Cart entry point: carries the old SKU id and the fromCart flag, with no group data.
     */
    public static GoodsSpecDialog newInstance(final GoodsDetails goodsDetails, final String oldSkuId,
                                              HashMap<String, String> selectedAttrIds, boolean fromCart) {
        return newInstanceWithOptions(goodsDetails, oldSkuId, selectedAttrIds, fromCart, false, false, null, null, null);
    }

    /**
     * Detail-page entry point: no cart SKU and no group options.
     */
    public static GoodsSpecDialog newInstanceForDetails(final GoodsDetails goodsDetails,
                                                        HashMap<String, String> selectedAttrIds) {
        return newInstanceWithOptions(goodsDetails, null, selectedAttrIds, false, false, false, null, null, null);
    }

    /**
     * Group entry point. The SkuListBean named selectedGroupSkuId is stored under
     * "group_selected_sku" and the ladder under "group_selected_attrs".
     */
    public static GoodsSpecDialog newGroupInstance(final GoodsDetails goodsDetails,
                                                   HashMap<String, String> selectedAttrIds, boolean isGroup,
                                                   boolean isGroupSingle, GroupHead groupHead, GroupSpuVo.SkuListBean selectedGroupSkuId, GroupSpuVo.SkuListBean.LadderListBean selectedGroupLadder) {
        return newInstanceWithOptions(goodsDetails, null, selectedAttrIds,
                false, isGroup, isGroupSingle, groupHead, selectedGroupSkuId, selectedGroupLadder);
    }

    /**
     * Puts every option into the fragment arguments so the system can recreate the dialog. The
     * keys must match those read in onCreate, and each object placed with putSerializable must be
     * Serializable.
     */
    public static GoodsSpecDialog newInstanceWithOptions(final GoodsDetails goodsDetails, final String oldSkuId,
                                                         HashMap<String, String> selectedAttrIds, boolean fromCart,
                                                         boolean isGroup, boolean isGroupSingle, GroupHead groupHead,
                                                         GroupSpuVo.SkuListBean selectedGroupSkuId, GroupSpuVo.SkuListBean.LadderListBean selectedGroupLadder) {
        GoodsSpecDialog goodsSpecDialog = new GoodsSpecDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_details", goodsDetails);
        bundle.putSerializable("selected_attrs", selectedAttrIds);
        bundle.putSerializable("group_selected_sku", selectedGroupSkuId);
        bundle.putSerializable("group_selected_attrs", selectedGroupLadder);
        bundle.putBoolean("fromCart", fromCart);
        bundle.putString("oldSkuId", oldSkuId);
        bundle.putBoolean("isGroup", isGroup);
        bundle.putBoolean("isGroupSingle", isGroupSingle);
        bundle.putSerializable("groupHead", groupHead);
        goodsSpecDialog.setArguments(bundle);

        return goodsSpecDialog;
    }

    /**
     * SKU id of the activity SKU last matched to the chosen attributes, or null when none matched.
     * refreshSelection compares it to skip rebuilding the group list for the same SKU, and
     * updateStockAndCount checks whether it is empty.
     */
    private String selectedGroupSkuId;
    /**
     * Stores the group SKU and ladder and takes stock from the SKU's available group stock, or "0"
     * when there is no SKU. The price shows the ladder's group price, or the SKU's min~max group
     * price range when no ladder is set. It stays unchanged when both are null. Only the adapter
     * callback passes stockChange true, because refreshSelection runs updateStockAndCount itself
     * at its end.
     */
    @SuppressLint("SetTextI18n")
    private void applyGroupSelection(@Nullable GroupSpuVo.SkuListBean skuListBean, @Nullable GroupSpuVo.SkuListBean.LadderListBean ladderListBean, boolean stockChange) {
        groupSku = skuListBean;
        ladderSku = ladderListBean;
        stockCount = skuListBean == null ? "0" : skuListBean.getAvailableGroupStock();
        if (stockChange) updateStockAndCount();

        // 更新价格
        if (ladderListBean != null) {
            priceText.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(ladderListBean.getGroupPrice()));
        } else if (skuListBean != null) {
            // 当前商品可参团最低、最高价
            priceText.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(skuListBean.getGroupPriceMin()) + "~" +
                    DecimalUtils.toDecimalString(skuListBean.getGroupPriceMax()));
        }
    }

    /**
     * Joins the SKU lists of every chosen value and keeps only SKUs found in all of them, so
     * pickSkuFromList can find the SKU they share.
     * Static because disableUnavailableAttrs also calls it with trial pairs that are not the real
     * selection.
     */
    public static SkuListBean findSkuForAttrs(Map<SaleAttrBean, SaleAttrBean.AttrValuesBean> selectedValues) {

        // Example: Red has SKUs {A,B} and L has {B,C}. Adding both gives [A,B,B,C], keeping only
        // Red's gives [A,B,B], and keeping only L's gives [B,B], so B is picked as the repeated
        // entry. A single value with SKUs [A,B] yields null, and one with only [A] yields A.
        // Matching relies on SkuListBean equality.
        List<SkuListBean> selectedSkus = new ArrayList<>();
        for (SaleAttrBean.AttrValuesBean attrValue : selectedValues.values()) {
            selectedSkus.addAll(attrValue.getSkuList());
        }
        for (SaleAttrBean.AttrValuesBean attrValue : selectedValues.values()) {
            selectedSkus.retainAll(attrValue.getSkuList());
        }

        return pickSkuFromList(selectedSkus);
    }

    /**
     * Zero and negative counts are treated alike: both show the no-stock text.
     */
    private void updateStockVisibility(int stockCount) {
        if (stockCount > 0) {
            hasStockLayout.setVisibility(View.VISIBLE);
            noStockText.setVisibility(View.GONE);
        } else {
            hasStockLayout.setVisibility(View.GONE);
            noStockText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes effect at the next refreshSelection, which decides the stock line's visibility from
     * this flag.
     */
    public void setStockVisible(boolean isVisible) {
        showStock = isVisible;
    }
    /**
     * 刷新UI，该选择、禁用的就在这里选择禁用
     *
     * @param selectedValues 选中的属性
     */
    @SuppressLint("SetTextI18n")
    private void refreshSelection(Map<SaleAttrBean, SaleAttrBean.AttrValuesBean> selectedValues) {
        // Returns early when the fragment has no context, such as when the delayed restore runs
        // after detach.
        if (getContext() == null) {
            return;
        }
        enableAllAttrValues();

        String skuId = "";
        String stockNumber;
        String skuPrice = goodsDetails.getGoodSpuVo().getMinPrice();
        int selectedAttrCount = selectedValues.size();
        List<SaleAttrBean> attrs = goodsDetails.getSaleAttr();
        int totalAttrCount = attrs.size();
        // The stock line stays invisible until a value is chosen, or always when showStock is
        // false.
        stockText.setVisibility(showStock && selectedAttrCount != 0 ? View.VISIBLE : View.INVISIBLE);
        if (selectedAttrCount == 0) {
            // 未选择任何属性，显示主图
            mainPictureUrl = goodsDetails.getGoodSpuVo().getMainPictureUrl();
            idText.setVisibility(View.INVISIBLE);
        } else {
            // 禁用不可选属性
            disableUnavailableAttrs(selectedValues);

            if (selectedAttrCount == totalAttrCount) {
                // 属性选择完整，查找对应的SKU
                selectedSku = findSkuForAttrs(selectedValues);

                if (selectedSku != null) {
                    idText.setVisibility(View.VISIBLE);
                    // 根据SKU更新UI
                    mainPictureUrl = selectedSku.getSkuPicture();
                    skuId = selectedSku.getSkuId();
                    skuPrice = selectedSku.getSkuPrice();
                    stockNumber = selectedSku.getStockNum();
                } else {
                    // 如果找不到SKU，使用默认图片
                    mainPictureUrl = goodsDetails.getGoodSpuVo().getMainPictureUrl();
                    idText.setVisibility(View.INVISIBLE);
                    skuPrice = goodsDetails.getGoodSpuVo().getMinPrice();
                    stockNumber = "0";
                }
                stockCount = stockNumber;
            } else {
                // 属性选择不完整，显示第一个属性的图片
                mainPictureUrl = selectedValues.values().iterator().next().getAttrPicture();
                stockCount = selectedValues.values().iterator().next().getStock();
                idText.setVisibility(View.INVISIBLE);
            }
        }
        // 设置默认图片
        if (TextUtils.isEmpty(mainPictureUrl)) {
            mainPictureUrl = goodsDetails.getGoodSpuVo().getMainPictureUrl();
        }

        // The struck-through price and marketing limit are cleared on every refresh and set again
        // only when a marketing SKU applies.
        originPriceText.setVisibility(View.GONE);
        maxAvailableCount = null;
        // 营销活动商品规格
        if (goodsDetails.isActivity() && selectedSku != null) {
            // 拿到营销的sku。根据此sku显示划线价格
            SkuListBean marketingActivitySku = selectedSku.getMarketingActivitySku();
            if (marketingActivitySku != null && !TextUtils.isEmpty(marketingActivitySku.getSkuId())) {
                //替换莫个属性
                skuPrice = marketingActivitySku.getSkuPrice();
                stockCount = marketingActivitySku.getStockNum();
                maxAvailableCount = marketingActivitySku.getAvailableNum();
                originPriceText.setVisibility(View.VISIBLE);
                // ORs in the strike-through flag so the paint's other flags are kept.
                originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originPriceText.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(selectedSku.getSkuPrice()));
            }
        }

        // 刷新UI
        GlideUtils.loadImage(activity, mainPictureUrl, goodsImage);
        idText.setText("ID:" + skuId);
        priceText.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(skuPrice));
        // 参团
        if (isGroupBuy()) {
            if (!TextUtils.isEmpty(skuId) && !TextUtils.equals(skuId, selectedGroupSkuId)) {
                List<GroupSpuVo.SkuListBean> groups = new ArrayList<>();
                GroupSpuVo.SkuListBean groupSku = null;
                for (GroupSpuVo.SkuListBean skuListBean : goodsDetails.getActivitySpuVO().getSkuList()) {
                    if (TextUtils.equals(skuId, skuListBean.getSkuId())) {
                        groupSku = skuListBean;
                        break;
                    }
                }
                if (groupSku != null) {
                    groups.add(groupSku);
                    selectedGroupSkuId = skuId;
                } else {
                    selectedGroupSkuId = null;
                }
                applyGroupSelection(groupSku, null, false);
                groupAttrAdapter.setNewData(groups);
            } else {
                applyGroupSelection(groupSku, null, false);
            }
        }
        // Runs last so it sees the final stockCount and maxAvailableCount chosen above.
        updateStockAndCount();
    }

    /**
     * Linear search by attribute id that returns the first match, or null when absent.
     */
    private SaleAttrBean findSaleAttrById(String id) {
        List<SaleAttrBean> saleAttrList = goodsDetails.getSaleAttr();
        for (SaleAttrBean attr : saleAttrList) {
            if (attr.getAttrId().equals(id)) {
                return attr;
            }
        }

        return null;
    }

    /**
     * Runs only for one or two attributes and not when joining a group. The base attribute is the
     * first one when all are chosen, otherwise the first entry of the selected map. Each unchecked
     * value of another attribute is paired with the base value. Example: Red chosen, Red+M SKU
     * stock "0" disables M, while Red+L stock "5" stays enabled. With one attribute the loop skips
     * it, so nothing is disabled; any exception re-enables every value.
     */
    private void disableUnavailableAttrs(Map<SaleAttrBean, SaleAttrBean.AttrValuesBean> selectedValues) {
        try {
            //如果规格数不在1~2之间，或者是参团但不是单独购买，无需进行禁用处理
            int saleAttrSize = goodsDetails.getSaleAttr().size();
            if (saleAttrSize <= 0 || saleAttrSize > 2 || (isGroup && !isGroupSingle)) {
                return;
            }

            // 找出作为基准的已选属性及其值
            SaleAttrBean separator = null;
            AttrValuesBean excluded = null;
            if (selectedValues.size() == saleAttrSize) {
                SaleAttrBean excludedAttr = goodsDetails.getSaleAttr().get(0);
                separator = excludedAttr;
                Iterator<Map.Entry<SaleAttrBean, AttrValuesBean>> iterator = selectedValues.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<SaleAttrBean, AttrValuesBean> entry = iterator.next();
                    if (TextUtils.equals(excludedAttr.getAttrId(), entry.getKey().getAttrId())) {
                        excluded = entry.getValue();
                        break;
                    }
                }
            } else {
                Map.Entry<SaleAttrBean, AttrValuesBean> entry = selectedValues.entrySet().iterator().next();

                separator = entry.getKey();
                excluded = entry.getValue();
            }
            if (excluded != null) {
                // 禁用其他属性中与已选值组合后无库存的选项
                for (SaleAttrBean saleAttr : goodsDetails.getSaleAttr()) {
                    if (TextUtils.equals(separator.getAttrId(), saleAttr.getAttrId())) {
                        continue;
                    }

                    for (AttrValuesBean value : saleAttr.getAttrValues()) {
                        Map<SaleAttrBean, AttrValuesBean> fittedAttrs = new HashMap<>();
                        fittedAttrs.put(separator, excluded);
                        fittedAttrs.put(saleAttr, value);
                        SkuListBean fittedSku = findSkuForAttrs(fittedAttrs);
                        if (fittedSku != null && !value.isChecked()) {
                            if (DecimalUtils.toInt(fittedSku.getStockNum()) <= 0) {
                                value.setEnable(false);
                            }
                        }
                    }
                }
            }
            attrAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            enableAllAttrValues();
        }
    }

    /**
     * One SKU is returned as is. Otherwise it returns the first SKU seen twice, which is one
     * present under both values of a pair, and null when none repeats.
     */
    private static SkuListBean pickSkuFromList(List<SkuListBean> selectedSkus) {
        if (selectedSkus != null && selectedSkus.size() == 1) {
            return selectedSkus.get(0);
        } else {
            // 查找第一个重复的SKU
            Set<SkuListBean> skuSet = new HashSet<>();
            for (SkuListBean sku : selectedSkus) {
                if (!skuSet.add(sku)) return sku;
            }
        }
        return null;
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // Does nothing without a SKU. On success it dismisses the sheet, hides the activity's
        // loading dialog, shows a toast and posts a sticky "update_cart_info" event; on error it
        // only hides the loading dialog.
        if (selectedSku != null) {
            activity.showLoadingDialog();
            goodsService.addToCart(selectedSku.getSkuId(), countLayout.getCount(), new IGoodsService.GoodsCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    dismiss();
                    activity.dismissLoadingDialog();
                    ToastUtils.showShortToast(getString(R.string.t_add_shopping_cart_successfully));
                    EventBus.getDefault().postSticky(new MessageEvent("update_cart_info"));
                }

                @Override
                public void onError(Throwable e) {
                    activity.dismissLoadingDialog();

                }
            });
        }

    }

    /**
     * Group-join mode: a group entry that is not a single purchase, whose activity SPU exists and
     * has a non-empty group id.
     */
    private boolean isGroupBuy() {
        return isGroup && !isGroupSingle
                && goodsDetails.getActivitySpuVO() != null
                && !TextUtils.isEmpty(goodsDetails.getActivitySpuVO().getGroupId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Opens fully expanded with the collapsed state skipped. contentView must be inflated
        // before initViews, and bindGoodsInfo must run after the views are found.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        contentView = View.inflate(getContext(), R.layout.goods_spec_dialog, null);

        initViews();
        bindGoodsInfo();

        dialog.setContentView(contentView);

        return dialog;
    }

    /**
     * Set it before the user picks a ladder; it is read each time the group adapter reports a
     * change.
     */
    public void setOnGroupSkuSelectedListener(OnGroupSkuSelectedListener listener) {
        this.groupSkuSelectedListener = listener;
    }

    /**
     * Set it before attributes change; it is read inside each adapter change callback.
     */
    public void setOnAttrsChangedListener(OnAttrsChangedListener listener) {
        this.attrsChangedListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Buy and add-to-cart both send logged-out users to login with 2 and stop. They show the
        // hint while attributes or the ladder are missing, and reject counts above stockCount: for
        // example, count 3 with stock "2" shows the shortage toast. Buy then edits the cart SKU,
        // opens the join-group order, or opens the normal order with the ads info.
        if (v.getId() == R.id.iv_close) {
            //关闭
            dismiss();
        } else if (v.getId() == R.id.tv_buy) {
            if (!BaseApplication.isLoggedIn()) {
                AppRouter.openLoginFrom(2);
                return;
            }

            if (!isAllAttrsSelected() || !isGroupSelectionValid()) {
                showSelectHint();
            } else {
                if (fromCart) {
                    modifyGoodsSku();
                } else {
                    int stock = DecimalUtils.toInt(stockCount);
                    if (countLayout.getCount() > stock) {
                        ToastUtils.showShortToast(getString(R.string.inventory_shortage));
                    } else {
                        if (isGroup && !isGroupSingle) {
                            AppRouter.openSubmitOrderJoinGroup(buildStoreSkuInfo(), true);
                        } else {
                            AppRouter.openSubmitOrder(buildStoreSkuInfo(), fromCart, goodsDetails.getAdsInfo());
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.tv_add_cart) {
            if (!BaseApplication.isLoggedIn()) {
                AppRouter.openLoginFrom(2);
                return;
            }
            if (!isAllAttrsSelected() || !isGroupSelectionValid()) {
                showSelectHint();
            } else {
                int stock = DecimalUtils.toInt(stockCount);
                if (countLayout.getCount() > stock) {
                    ToastUtils.showShortToast(getString(R.string.inventory_shortage));
                } else {
                    addToCart();
                }
            }
        } else if (v.getId() == R.id.iv_goods) {
            // Previews only the current picture, as a one-item list opened at index 0.
            if (!TextUtils.isEmpty(mainPictureUrl)) {
                ArrayList<UrlInfo> urlInfos = new ArrayList<>();
                urlInfos.add(new UrlInfo(mainPictureUrl, false));
                AppRouter.openPicturePreview(urlInfos, 0);
            }
        }
    }

    /**
     * 构建StoreSkuInfo
     *
     * @return StoreSkuInfo
     */
    private StoreSkuInfo buildStoreSkuInfo() {
        // In group-join mode it adds discount type 2, the head id, group type 0 with a head or 1
        // without, the group id and the ladder serial number. The single item always carries the
        // count as a string, plus the SKU id, ladder serial and marketing activity id when
        // present.
        StoreSkuInfo storeSkuInfo = new StoreSkuInfo();
        if (isGroupBuy()) {
            storeSkuInfo.setDiscountType(2);
            storeSkuInfo.setGroupHeadId(groupHead != null ? groupHead.getGroupHeadId() : null);
            storeSkuInfo.setGroupType(groupHead != null ? 0 : 1);
            storeSkuInfo.setGroupId(goodsDetails.getActivitySpuVO().getGroupId());
            // 参团阶梯
            storeSkuInfo.setSerialNumber(ladderSku != null ? ladderSku.getSerialNumber() : null);
        }
        SkuItemBean item = new SkuItemBean();
        item.setCount(countLayout.getCount() + "");
        if (selectedSku != null) {
            item.setSkuId(selectedSku.getSkuId());
        }
        if (ladderSku != null) {
            item.setSerialNumber(ladderSku.getSerialNumber());
        }
        //营销活动id
        ActivityGoods.ActivityDetails activityGoodsVO = goodsDetails.getActivityGoodsVO();
        if (activityGoodsVO != null) {
            item.setActivityId(activityGoodsVO.getActivityId());
        }
        List<SkuItemBean> skuItemBeans = new ArrayList<>();
        skuItemBeans.add(item);
        storeSkuInfo.setSkuItems(skuItemBeans);
        return storeSkuInfo;
    }

    /**
     * The host must be a BaseActivity because of the cast. Without an activity it returns before
     * reading arguments, leaving goodsDetails null. The attribute id map defaults to an empty map,
     * and the group SKU and ladder are seeded from the arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        ARouter.getInstance().inject(this);
        activity = (BaseActivity) getActivity();
        if (activity == null) return;
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsDetails = (GoodsDetails) arguments.getSerializable("goods_details");
            selectedAttrIds = (HashMap<String, String>) arguments.getSerializable("selected_attrs");
            oldSkuId = arguments.getString("oldSkuId");
            if (selectedAttrIds == null) {
                selectedAttrIds = new HashMap<>();
            }
            if (selectedAttrNames == null) {
                selectedAttrNames = new HashMap<>();
            }
            fromCart = arguments.getBoolean("fromCart");
            isGroup = arguments.getBoolean("isGroup");
            isGroupSingle = arguments.getBoolean("isGroupSingle");
            groupHead = (GroupHead) arguments.getSerializable("groupHead");
            groupSku = (GroupSpuVo.SkuListBean) arguments.getSerializable("group_selected_sku");
            ladderSku = (GroupSpuVo.SkuListBean.LadderListBean) arguments.getSerializable("group_selected_attrs");
        }
    }

    /**
     * Releases the injected goods service whenever the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        goodsService.release();
    }

}
