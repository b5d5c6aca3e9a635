/*
 * Renders coupon records in one list using three layouts chosen by item type: store, goods and
 * platform coupons. convert first fills the fields all three layouts share, namely price, usage
 * condition and the collect button with its received state. It then dispatches on getItemType to a
 * bind method that fills the type-specific header. Only tv_collect is registered for child clicks.
 */
package com.lanvozo.module_coupon.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.CouponMultiRecords;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_common.utils.StoreLogoTextHelper;
import com.lanvozo.module_coupon.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CouponMultiAdapter extends BaseMultiItemQuickAdapter<CouponMultiRecords, BaseViewHolder> {
    private final boolean grayStyle;
    /**
     * One renderer instance is reused for every store row to compose the logo and store name into
     * tv_title.
     */
    private StoreLogoTextHelper storeNameRenderer = new StoreLogoTextHelper();

    public CouponMultiAdapter(List<CouponMultiRecords> list, boolean grayStyleIn) {
        super(list);
        grayStyle = grayStyleIn;
        // item types: 1 = store, 2 = goods, 3 = platform
        addItemType(1, R.layout.item_coupon_store);
        addItemType(2, R.layout.item_coupon_goods);
        addItemType(3, R.layout.item_coupon_platform);
    }

    /**
     * A goods coupon shows the product title and loads the main picture into goods_cover through
     * GlideUtils.
     */
    private void bindGoodsItem(BaseViewHolder helper, CouponInfo.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getGoodTitle());
        GlideUtils.loadImage(mContext, item.getMainPictureUrl(), ((ImageView)helper.getView(R.id.goods_cover)));


    }

    private void bindPlatformItem(BaseViewHolder helper, CouponInfo.RecordsBean item) {
        helper.setText(R.id.tv_title, R.string.platform_conpon_name);
        // The newcomer tag is visible only when isPaidStatus holds for the discount type.
        helper.setGone(R.id.newcomer, OrderTextHelper.isPaidStatus(item.getDiscountType()));
    }

    /**
     * Builds a one-element logo list holding the store logo at 12 by 12, so setTextWithLogos can
     * place it with the store name in tv_title.
     */
    private void bindStoreItem(BaseViewHolder helper, CouponInfo.RecordsBean item) {
        List<StoreLogoTextHelper.LogoInfo> logoList = new ArrayList<>();
        StoreLogoTextHelper.LogoInfo logoInfo = new StoreLogoTextHelper.LogoInfo();
        logoInfo.setUrl(item.getStoreLogoUrl());
        logoInfo.setWidth(12);
        logoInfo.setHeight(12);
        logoList.add(logoInfo);
        storeNameRenderer.setTextWithLogos(logoList, item.getStoreName(), helper.getView(R.id.tv_title));

        helper.setGone(R.id.newcomer, OrderTextHelper.isPaidStatus(item.getDiscountType()));
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CouponMultiRecords item) {
        helper.addOnClickListener(R.id.tv_collect);

        CouponInfo.RecordsBean bean = item.getRecordsBean();
        // Here the price is plain concatenation of the currency and the formatted amount, without
        // the makeSmallSuffix styling used by the single-layout coupon adapters.
        helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(bean.getSubtractAmount()));
        int status = OrderTextHelper.getStatusGroup(bean.getDiscountType());
        String conponCont = mContext.getString(R.string.coupon_use_limit_full);
        // Status group 2 shows the no-limit text. Any other group formats coupon_use_limit_full
        // with only the minimum-spend amount.
        if (status == 2) {
            helper.setText(R.id.tv_condition, mContext.getString(R.string.coupon_no_limit));
        } else {
            helper.setText(R.id.tv_condition, String.format(conponCont, DecimalUtils.toDecimalString(bean.getSatisfyAmount())));
        }

        // The received state shows rl_collected and switches the button between the use label with
        // theme text on shape_coupon_use_bg and the get label with white text on
        // shape_coupon_collect_bg.
        helper.setGone(R.id.rl_collected, DisplayUtils.isTrue(bean.getIsReceive()));
        helper.setText(R.id.tv_collect, DisplayUtils.isTrue(bean.getIsReceive()) ? R.string.use : R.string.get);
        helper.setTextColor(R.id.tv_collect, mContext.getResources().getColor(DisplayUtils.isTrue(bean.getIsReceive()) ?
                R.color.theme : R.color.white));
        helper.setBackgroundRes(R.id.tv_collect, DisplayUtils.isTrue(bean.getIsReceive()) ?
                R.drawable.shape_coupon_use_bg : R.drawable.shape_coupon_collect_bg);


        // An item type outside 1 to 3 gets only the shared fields bound above.
        switch (item.getItemType()) {
            case 1:
                bindStoreItem(helper, bean);
                break;
            case 2:
                bindGoodsItem(helper, bean);
                break;
            case 3:
                bindPlatformItem(helper, bean);
                break;
            default:
                break;
        }
    }
}
