/*
 * Shows a bottom sheet where the user picks one value for each sale attribute of a product. The
 * user then buys, adds to cart or, in cart mode, swaps the cart line's sku. onCreate reads the
 * arguments that newInstance stored and injects goodsService; onCreateDialog then inflates the
 * layout, wires views in initViews and shows the product defaults. Each adapter selection change,
 * and the delayed restore of preselected ids, runs updatePriceAndStock. That method sets
 * selectedSku only when every attribute has a value and findSelectedSku finds a sku shared by all
 * of them. The buttons act on selectedSku and the count layout, and onDestroyView releases the
 * service.
 */
package com.lanvozo.module_user.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.ModifyGoodsCountLayout;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import com.lanvozo.module_user.R;

/**
 * 商品规格配置
 * <p>
 * 根据GoodsAttrAdapter选择的规格（attrId和attrValue）和sku信息（list，由attrValue提供）来筛选得到唯一的确定的sku即skuId
 */

public class GoodsSpecDialogInUser extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Inflated in onCreateDialog; initViews and bindGoodsInfo look up views in it, so they must
     * run after inflation.
     */
    private View contentView;
    private ModifyGoodsCountLayout countLayout;
    private RecyclerView specRecyclerView;
    private TextView idText, priceText, buyButton, addCartButton, stockText, noStockText;
    private ImageView closeButton, goodsImage;
    private LinearLayout hasStockLayout;
    private GoodsAttrAdapter attrAdapter;
    private GoodsDetails goodsDetails;

    // 记录规则选择情况
    private HashMap<String/* attrId */, String/* attrValueId */> selectedAttrIds;
    // 记录规则选择情况-规格属性名称，规格名称
    private HashMap<String/* attrName */, String/* attrValue */> selectedAttrNames;
    // 当前选中的sku
    private GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean selectedSku;
    /**
     * Receives the id map and the name map after each adapter change; restoreSelection does not
     * call it directly.
     */
    private OnAttrChangeListener attrChangeListener;
    /**
     * Read from the arguments in onCreate. When true, the count layout and add-to-cart button are
     * hidden and the buy button confirms a sku change instead of ordering.
     */
    private boolean fromCart = false;
    /**
     * The cart line's current sku, sent with the new one in modifySku; null when built through the
     * two-argument newInstance.
     */
    private String oldSkuId;

    /**
     * Assigned by ARouter.inject in onCreate, used by modifySku and addToCart, and released in
     * onDestroyView.
     */
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    /**
     * 构造
     *
     * @param goodsDetails 商品详情
     * @return dialog
     */
    public static GoodsSpecDialogInUser newInstance(GoodsDetails goodsDetails, HashMap<String, String> selectedAttrIds) {
        // Product mode: no old sku and fromCart false.
        return newInstance(goodsDetails, null, selectedAttrIds, false);
    }

    /**
     * 构造
     *
     * @param goodsDetails   商品详情
     * @param oldSkuId       旧sku
     * @param selectedAttrIds 选中规格
     * @param fromCart       是否从购物车打开
     * @return dialog
     */
    public static GoodsSpecDialogInUser newInstance(GoodsDetails goodsDetails,
                                              String oldSkuId,
                                              HashMap<String, String> selectedAttrIds,
                                              boolean fromCart) {
        // State goes in the arguments Bundle, so it is restored if the fragment is recreated.
        // goodsDetails and the selection map must therefore be Serializable, and onCreate reads
        // them back under the same keys.
        GoodsSpecDialogInUser dialog = new GoodsSpecDialogInUser();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods_details", goodsDetails);
        bundle.putSerializable("selected_attrs", selectedAttrIds);
        bundle.putBoolean("fromCart", fromCart);
        bundle.putString("oldSkuId",oldSkuId);
        dialog.setArguments(bundle);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs after onCreate has read the arguments, so initViews already sees fromCart and
        // goodsDetails.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getBehavior().setState(3);

        contentView = View.inflate(getContext(), R.layout.goods_spec_dialog, null);
        // initViews must come before bindGoodsInfo, which writes into the image, price and id
        // views that initViews finds.
        initViews();
        bindGoodsInfo();

        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * 设置属性改变监听
     *
     * @param l 设置
     */
    public void setAttrChangeListener(OnAttrChangeListener l) {
        this.attrChangeListener = l;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_buy) {
            // For both buy and add-to-cart, a logged-out user is sent to login and nothing else
            // happens.
            if (!BaseApplication.isLoggedIn()) {
                AppRouter.openLoginDefault();
                return;
            }
            // Buy needs a value for every attribute, otherwise a toast lists the missing ones. A
            // full selection can still leave selectedSku null when no sku matches; then modifySku
            // returns early and buildStoreSkuInfo leaves the sku id unset.
            if (isAllAttrsSelected()) {
                if(fromCart){ // 如果从购物车入口，则更改sku规格
                    modifySku(); // 修改sku
                }else{ // 如果是从商品入口，则直接购买
                    AppRouter.openSubmitOrder(buildStoreSkuInfo(), fromCart);
                }
            } else {
                showSelectHint();
            }
        } else if (v.getId() == R.id.tv_add_cart) {
            if (!BaseApplication.isLoggedIn()) {
                AppRouter.openLoginDefault();
                return;
            }
            // addToCart does nothing while selectedSku is null, and no hint is shown here.
            addToCart();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);

        // Must come before any use of goodsService; ARouter runs
        // GoodsSpecDialogInUser$$ARouter$$Autowired.inject for this target.
        ARouter.getInstance().inject(this); // 注入服务

        if (getArguments() != null) {
            goodsDetails = (GoodsDetails) getArguments().getSerializable("goods_details");
            selectedAttrIds = (HashMap<String, String>) getArguments().getSerializable("selected_attrs");
            oldSkuId = getArguments().getString("oldSkuId");
            // A missing selection map becomes empty, so restoreSelection returns early and the
            // adapter listener has a map to clear and fill.
            if (selectedAttrIds == null) {
                selectedAttrIds = new HashMap<>();
            }
            // selectedAttrNames is never passed in; it starts empty here and is rebuilt by the
            // adapter listener.
            if(selectedAttrNames == null){
                selectedAttrNames = new HashMap<>();
            }

            //购物车数量不能修改，点击重新选择规格单独处理
            fromCart = getArguments().getBoolean("fromCart");
        }
    }

    /**
     * 构建下单用的sku信息
     *
     * @return {@link StoreSkuInfo}
     */
    private StoreSkuInfo buildStoreSkuInfo() {
        // Always holds exactly one item: the count layout's value as a string (3 becomes "3"),
        // plus the selected sku id if there is one.
        StoreSkuInfo skuInfo = new StoreSkuInfo();
        List<StoreSkuInfo.SkuItemBean> skuItems = new ArrayList<>();
        StoreSkuInfo.SkuItemBean skuItem = new StoreSkuInfo.SkuItemBean();
        skuItem.setCount(countLayout.getCount() + "");
        if (selectedSku != null) {
            skuItem.setSkuId(selectedSku.getSkuId());
        }
        skuItems.add(skuItem);
        skuInfo.setSkuItems(skuItems);
        return skuInfo;
    }

    /**
     * 获取未选择的属性
     *
     * @return 规格属性
     */
    private List<GoodsDetails.SaleAttrBean> getUnselectedSaleAttrs() {
        // Keeps each sale attribute with no key in the adapter's selection, compared with
        // SaleAttrBean.equals, in the product's own order; the hint toast names them in that
        // order.
        List<GoodsDetails.SaleAttrBean> result = new ArrayList<>();
        Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedAttrs = attrAdapter.getSelectedValues();
        List<GoodsDetails.SaleAttrBean> totalSaleAttrs = goodsDetails.getSaleAttr();
        Set<GoodsDetails.SaleAttrBean> set = selectedAttrs.keySet();
        for (GoodsDetails.SaleAttrBean attr : totalSaleAttrs) {
            boolean isSelected = false;
            for (GoodsDetails.SaleAttrBean selectedAttr : set) {
                if (attr.equals(selectedAttr)) {
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                result.add(attr);
            }
        }
        return result;
    }

    private void initViews() {
        // 商品数量
        countLayout = contentView.findViewById(R.id.mgc_layout);
        // Hidden in cart mode, where only the sku changes; updatePriceAndStock still sets its
        // bounds.
        countLayout.setVisibility(fromCart?View.GONE:View.VISIBLE);
        goodsImage = contentView.findViewById(R.id.iv_goods);
        closeButton = contentView.findViewById(R.id.iv_close);
        priceText = contentView.findViewById(R.id.tv_price);
        idText = contentView.findViewById(R.id.tv_id);
        buyButton = contentView.findViewById(R.id.tv_buy);
        buyButton.setText(fromCart?R.string.confirm:R.string.buy_now);
        addCartButton = contentView.findViewById(R.id.tv_add_cart);
        addCartButton.setVisibility(fromCart ? View.GONE : View.VISIBLE);
        stockText = contentView.findViewById(R.id.tv_stock);
        hasStockLayout = contentView.findViewById(R.id.ll_has_stock);
        noStockText = contentView.findViewById(R.id.tv_no_stock);

        buyButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        specRecyclerView = contentView.findViewById(R.id.rv_spec);
        specRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Its listener is the path by which user clicks reach selectedAttrIds, selectedAttrNames
        // and updatePriceAndStock.
        attrAdapter = new GoodsAttrAdapter(goodsDetails.getSaleAttr());
        attrAdapter.setAttrChangeListener(new GoodsAttrAdapter.OnAttrChangeListener() {
            @Override
            public void onAttrChanged(Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues) {
                // Both maps are rebuilt from selectedValues, so an attribute that drops out of
                // selectedValues loses its id and name.
                selectedAttrIds.clear();
                selectedAttrNames.clear();
                for (Map.Entry<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> entry : selectedValues.entrySet()) {
                    // Maps are keyed by attribute id and by attribute name. If two attributes
                    // share a name, selectedAttrNames keeps only the later value.
                    selectedAttrIds.put(entry.getKey().getAttrId(), entry.getValue().getAttrValueId());
                    selectedAttrNames.put(entry.getKey().getAttrName(),entry.getValue().getAttrValue());
                }

                if (attrChangeListener != null) {
                    // The listener gets the dialog's own maps, not copies, so their contents
                    // change on the next selection.
                    attrChangeListener.onSelectionChanged(selectedAttrIds,selectedAttrNames);
                }

                // 更新价格和库存
                updatePriceAndStock(selectedValues);
            }
        });

        specRecyclerView.setAdapter(attrAdapter);

        // 延迟300ms恢复已选规格
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreSelection();
            }
        }, 300);
    }

    /**
     * 修改sku
     */
    private void modifySku() {
        // Without a matched sku nothing happens. On success, subscribers get "modify_sku" and the
        // sheet closes; an error leaves the sheet open with no message.
        if (selectedSku == null) {
            return;
        }
        String oldSku = oldSkuId;
        String newSku = selectedSku.getSkuId();
        goodsService.modifySku(oldSku, newSku, new IGoodsService.GoodsCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                EventBus.getDefault().post(new MessageEvent("modify_sku"));
                dismiss();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    /**
     * 恢复选择的规格
     */
    private void restoreSelection() {
        // 恢复选择
        if (selectedAttrIds == null || selectedAttrIds.isEmpty()) {
            // When no ids were passed in there is nothing to restore, and the product defaults
            // from bindGoodsInfo stay.
            return;
        }

        Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValuesMap = new HashMap<>();

        // Ids that match no attribute or value of this product are skipped, so the restored map
        // can be smaller than selectedAttrIds. Example: for {color: red, size: xl} where xl is
        // absent, only color is restored and updatePriceAndStock takes its partial branch.
        for (Map.Entry<String, String> entry : selectedAttrIds.entrySet()) {
            String attrId = entry.getKey();
            String attrValueId = entry.getValue();

            // 查找对应的SaleAttrBean和AttrValuesBean
            GoodsDetails.SaleAttrBean saleAttr = findSaleAttrById(attrId);
            if (saleAttr == null) {
                continue;
            }
            GoodsDetails.SaleAttrBean.AttrValuesBean selectedValue = findAttrValue(saleAttr.getAttrValues(), attrValueId);

            if (selectedValue != null) {
                selectedValue.setChecked(true);
                selectedValuesMap.put(saleAttr, selectedValue);
            }
        }
        // 恢复选择的规格之后更新价格库存
        updatePriceAndStock(selectedValuesMap);

        // 设置到适配器
        attrAdapter.setSelectedValues(selectedValuesMap);
        // Redraws every row so the checked flags and the adapter selection show.
        attrAdapter.notifyDataSetChanged();
    }

    /**
     * 显示属性选择提示
     */
    private void showSelectHint() {
        // Builds the toast text from the names of the unselected attributes, each followed by a
        // space.
        StringBuilder attrs = new StringBuilder();
        List<GoodsDetails.SaleAttrBean> saleAttrBeans = getUnselectedSaleAttrs();
        for (GoodsDetails.SaleAttrBean saleAttr : saleAttrBeans) {
            attrs.append(saleAttr.getAttrName()).append(" ");
        }
        ToastUtils.showShortToast(getString(R.string.please_select) + attrs.toString());
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo() {
        // Before any selection, shows the product's main picture, its minimum price with currency
        // and the SPU id.
        if (goodsDetails == null) {
            return;
        }
        GlideUtils.loadImage(getActivity(), goodsDetails.getGoodSpuVo().getMainPictureUrl(), goodsImage);
        priceText.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(goodsDetails.getGoodSpuVo().getMinPrice()));
        idText.setText("ID:" + goodsDetails.getGoodSpuVo().getId());
    }

    /**
     * 查找具体的属性内容
     *
     * @param attrValues 属性值
     * @param valueId    attrValueId
     * @return {@link GoodsDetails.SaleAttrBean.AttrValuesBean}
     */
    private GoodsDetails.SaleAttrBean.AttrValuesBean findAttrValue(List<GoodsDetails.SaleAttrBean.AttrValuesBean> attrValues, String valueId) {
        // Linear scan by attrValueId. Returns null when nothing matches, and restoreSelection
        // skips that entry.
        for (GoodsDetails.SaleAttrBean.AttrValuesBean value : attrValues) {
            if (value.getAttrValueId().equals(valueId)) {
                return value;
            }
        }
        return null;
    }

    /**
     * 找到规则
     *
     * @param attrId 属性Id
     * @return {@link GoodsDetails.SaleAttrBean}
     */
    private GoodsDetails.SaleAttrBean findSaleAttrById(String attrId) {
        // Compares attrId with each sale attribute in order and returns the first match, or null.
        for (GoodsDetails.SaleAttrBean attr : goodsDetails.getSaleAttr()) {
            if (attr.getAttrId().equals(attrId)) {
                return attr;
            }
        }
        return null;
    }

    /**
     * 找到匹配的sku并返回sku对象
     *
     * @param selectedValues 已选中的属性值，包含了所有与attrValueId关联的sku信息
     * @return {@link GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean}
     */
    private GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean findSelectedSku(Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues) {
        // 从选定的属性中获取SKU列表
        List<GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean> skuList = new ArrayList<>();
        // Each selected value adds its whole sku list, then only skus in every selected value's
        // list are kept, once per value.
        for (GoodsDetails.SaleAttrBean.AttrValuesBean attrValue : selectedValues.values()) {
            skuList.addAll(attrValue.getSkuList());  // 获取每个属性值包含的SKU信息
        }
        for (GoodsDetails.SaleAttrBean.AttrValuesBean attrValue : selectedValues.values()) {
            // Example: Red has [A, B] and Large has [B, C]. After the adds the list is [A, B, B,
            // C]; retaining Red's leaves [A, B, B], and retaining Large's leaves [B, B].
            skuList.retainAll(attrValue.getSkuList());
        }

        // 从多个SKU列表中找到一个匹配的SKU
        return pickSku(skuList);
    }

    /**
     * 只有一个sku时直接返回，否则返回第一个重复出现的sku
     */
    private GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean pickSku(List<GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean> list){
        // A single entry is returned as it is. Otherwise the first sku seen twice wins, judged by
        // SkuListBean equals and hashCode. Example: Red gives [A, B] and Large gives [B, C], so
        // findSelectedSku passes [B, B] and the result is B.
        if (list != null && list.size() == 1) {
            return list.get(0);
        }else{
            HashSet<GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean> set = new HashSet<>();
            for (GoodsDetails.SaleAttrBean.AttrValuesBean.SkuListBean sku : list) {
                if (!set.add(sku)) {
                    return sku;
                }
            }
        }
        // Reached when the list is empty or no sku occurs twice, as in [A, C].
        return null;
    }

    /**
     * 库存显示逻辑
     *
     * @param stock 库存
     */
    private void updateStockVisibility(int stock) {
        // Zero or negative stock shows the no-stock text instead of the in-stock block.
        if (stock > 0) {
            hasStockLayout.setVisibility(View.VISIBLE);
            noStockText.setVisibility(View.GONE);
        } else {
            hasStockLayout.setVisibility(View.GONE);
            noStockText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新图片、价格和库存
     *
     * @param selectedValues 已选中的属性值
     */
    private void updatePriceAndStock(Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues) {
        String pic;
        String num;
        // price starts as the SPU minimum and skuId as empty, and only a matched sku changes them.
        // Otherwise the id line reads just "ID:" and stays hidden.
        String price = goodsDetails.getGoodSpuVo().getMinPrice();
        String skuId = "";
        int key;

        // key counts the attributes with a chosen value; none, all or some of them selects one of
        // the three branches below.
        key = selectedValues.size();

        stockText.setVisibility(key == 0 ? View.INVISIBLE : View.VISIBLE);

        if (key == 0) {
            pic = goodsDetails.getGoodSpuVo().getMainPictureUrl();
            idText.setVisibility(View.INVISIBLE);
            num = "0";
            selectedSku = null;
        } else if (key == goodsDetails.getSaleAttr().size()) { // 必须全部选择了才去取sku的值
            // 必须是全匹配的才能获取sku
            selectedSku = findSelectedSku(selectedValues);

            // Picture, id, price and stock all come from the matched sku; stock is a string and
            // becomes an int only for the count bounds below.
            if (selectedSku != null) { // 如果选中的规格全部匹配，说明规格选中正常
                idText.setVisibility(View.VISIBLE);
                pic = selectedSku.getSkuPicture();
                skuId = selectedSku.getSkuId();
                price = selectedSku.getSkuPrice();
                num = selectedSku.getStockNum();
            } else {
                //全部属性条件选择查无sku，用主图代替
                pic = goodsDetails.getGoodSpuVo().getMainPictureUrl();
                idText.setVisibility(View.INVISIBLE);
                price = goodsDetails.getGoodSpuVo().getMinPrice();
                num = "0";
            }
        } else {
            //部分选择, 库存、属性图显示
            pic = selectedValues.values().iterator().next().getAttrPicture(); // 取第一个已选属性值的图片
            // A partial selection uses the picture and stock of the selected value that the map's
            // iterator yields first, and keeps the SPU minimum price. selectedSku is cleared, so
            // add-to-cart does nothing.
            num = selectedValues.values().iterator().next().getStock(); // 数值库存
            idText.setVisibility(View.INVISIBLE);
            selectedSku = null;
        }

        GlideUtils.loadImage(getActivity(), pic, goodsImage);
        idText.setText("ID:" + skuId);
        priceText.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(price));
        stockText.setText(getString(R.string.in_stock) + num);

        // Stock also caps the quantity. Example: "5" gives a max of 5, with count and min reset to
        // 1; "0" gives max, count and min of 0 and shows the no-stock text.
        countLayout.setMaxCount(DecimalUtils.toInt(num)); // 设置最大库存

        // 根据库存显示有货/无货，并设置数量
        updateStockVisibility(DecimalUtils.toInt(num));
        if (DecimalUtils.toInt(num) > 0) {
            countLayout.setCount(1);
            countLayout.setMinCount(1);
        } else {
            countLayout.setCount(0);
            countLayout.setMinCount(0);
        }
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // The host activity must be a BaseActivity for the loading dialog; the quantity comes from
        // the count layout.
        if (selectedSku != null) {
            ((BaseActivity) getActivity()).showLoadingDialog();
            goodsService.addToCart(selectedSku.getSkuId(), countLayout.getCount(), new IGoodsService.GoodsCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // On success the sheet closes, the loading dialog is dismissed, a toast is
                    // shown and a sticky "update_cart_info" event is posted, which subscribers
                    // that register later still receive. On error only the loading dialog closes.
                    dismiss();

                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                    ToastUtils.showShortToast(getString(R.string.t_add_shopping_cart_successfully));

                    // 更新购物车数量
                    EventBus.getDefault().postSticky(new MessageEvent("update_cart_info"));

                }

                @Override
                public void onError(Throwable throwable) {
                    ((BaseActivity) getActivity()).dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 是否选择了规格
     *
     * @return boolean
     */
    private boolean isAllAttrsSelected() {
        // Compares counts only: how many attributes the adapter holds a value for against how many
        // the product has.
        Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedAttrs = attrAdapter.getSelectedValues();
        List<GoodsDetails.SaleAttrBean> totalSaleAttrs = goodsDetails.getSaleAttr();
        return selectedAttrs.keySet().size() == totalSaleAttrs.size();
    }

    /**
     * 属性选择监听接口
     */
    public interface OnAttrChangeListener {
        /**
         * Both maps are the dialog's live maps: attrId to attrValueId, and attrName to attrValue.
         */
        void onSelectionChanged(HashMap<String, String> selectedAttrs, HashMap<String, String> selectedAttrsName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected goods service each time the view is destroyed.
        goodsService.release();
    }
}
