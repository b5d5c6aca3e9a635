/*
 * Renders shop home-page components in a multi-type list. Only item type 2, a hot-zone banner, has
 * a layout and a rendering path. A hot zone draws a full-width background image whose height comes
 * from the item's proportion, then lays clickable views over it at fractional positions. Each tap
 * routes by the detail's link type to a product page, a search result filtered by category, brand
 * or delivery, or a web page.
 */
package com.lanvozo.module_shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_shop.entity.ShopData.ComponentsBean;
import com.lanvozo.module_shop.entity.ShopData.ComponentsBean.ComponentDetailsBean;

import com.lanvozo.module_shop.R;

import java.util.List;
import java.util.Map;

public class ShopHomeAdapter extends BaseMultiItemQuickAdapter<ComponentsBean, BaseViewHolder> {

    IGoodsService goodsService;

    public ShopHomeAdapter(@Nullable List<ComponentsBean> data, IGoodsService goodsService) {
        super(data);
        this.goodsService = goodsService;
        // Type 2 is the only registered layout, and convert handles only that type.
        addItemType(2, R.layout.shop_home_hot_zone);
    }

    private void handleComponentClick(ComponentDetailsBean details) {
        // 类型（0商品、1前台分类、2服务分类、3品牌、4FBT、5FBM、6自定义链接）
        SearchInfo searchInfo;
        // The link type is parsed to an int; any value outside 0 to 6 does nothing.
        switch (DecimalUtils.toInt(details.getImageLinkType())) {
            case 0:
                AppRouter.openGoodsDetailsById(details.getGoodsId());
                break;
            case 1:
                searchInfo = new SearchInfo();
                searchInfo.setNavCategoryIds(details.getFrontMenuIds());
                AppRouter.openGlobalSearchResult(searchInfo);
                break;
            case 2:
                searchInfo = new SearchInfo();
                searchInfo.setCategoryIds(details.getServerMenuIds());
                AppRouter.openGlobalSearchResult(searchInfo);
                break;
            case 3:
                searchInfo = new SearchInfo();
                searchInfo.setBrandIds(details.getBrandIds());
                AppRouter.openGlobalSearchResult(searchInfo);
                break;
            case 4:
                searchInfo = new SearchInfo();
                // FBT links search with delivery type "2" and the FBT country list; FBM links
                // below use "1" and the FBM list.
                searchInfo.setDeliveryType("2");
                searchInfo.setCountryCodes(details.getFbtCountrys());
                AppRouter.openGlobalSearchResult(searchInfo);
                break;
            case 5:
                searchInfo = new SearchInfo();
                searchInfo.setDeliveryType("1");
                searchInfo.setCountryCodes(details.getFbmCountrys());
                AppRouter.openGlobalSearchResult(searchInfo);
                break;
            case 6:
                AppRouter.openWebView(new WebInfo("", details.getOuterLink()));
                break;
            default:
                break;
        }
    }

    private void searchGoodsByIds(List<String> goodsIds) {
        goodsService.getGoodsTags(JsonUtils.toJson(goodsIds), new IGoodsService.GoodsCallback<Map<String, List<String>>>() {
            @Override
            public void onError(Throwable errorMessage) {

            }

            @Override
            public void onSuccess(Map<String, List<String>> result) {
                SearchInfo searchInfo = new SearchInfo();
                searchInfo.setCategoryIds(result.get("categoryIds"));
                searchInfo.setGoodsIdList(result.get("productIds"));
                AppRouter.openGlobalSearchResult(searchInfo);
            }
        });
    }

    private void renderHotZone(BaseViewHolder helper, ComponentsBean item) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        RelativeLayout rl_hot_area = helper.getView(R.id.rl_hot_area);
        List<ComponentDetailsBean> componentDetails = item.getComponentDetails();

        // The proportion is width over height, since the height is the screen width divided by it.
        // Zero falls back to 0.5, which avoids dividing by zero and makes the area twice as tall
        // as it is wide. E.g. a 1080 px screen with proportion 2 gives a 540 px area.
        double proportion = Double.parseDouble(item.getProportion());
        if (proportion == 0) {
            proportion = 0.5;
        }
        // 热区区域的高度
        final double areaHeight = DisplayUtils.getScreenWidth() / proportion;
        // The background is loaded at exactly the area's size, so the hot views' fractions line up
        // with the image.
        GlideUtils.loadImageWithSize(mContext, item.getImageUrl(), DisplayUtils.getScreenWidth(), (int) areaHeight, iv_bg);
        // 设置热区区域的高度
        rl_hot_area.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) areaHeight));
        // Holders are reused, so hot views from the previous item are cleared before new ones are
        // added.
        rl_hot_area.removeAllViews();

        for (final ComponentDetailsBean detail : componentDetails) {
            // 宽度和高度，位置
            int areaWidth = (int) Math.ceil(DecimalUtils.toDouble(detail.getAreaWidth()) * DisplayUtils.getScreenWidth());
            int areaHeight2 = (int) Math.ceil(DecimalUtils.toDouble(detail.getAreaHeight()) * areaHeight);
            int positionX = (int) Math.ceil(DecimalUtils.toDouble(detail.getPositionX()) * DisplayUtils.getScreenWidth());
            int positionY = (int) Math.ceil(DecimalUtils.toDouble(detail.getPositionY()) * areaHeight);

            // A plain View draws nothing, so the background image stays visible and the view only
            // catches taps.
            View hotView = new View(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(areaWidth, areaHeight2);
            params.leftMargin = positionX;
            params.topMargin = positionY;
            hotView.setLayoutParams(params);
            hotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleComponentClick(detail);
                }
            });

            rl_hot_area.addView(hotView);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponentsBean item) {
        int type = item.getItemType();

        // Other item types fall through and bind nothing.
        switch (type) {
            case 2:
                renderHotZone(helper, item);
                break;
        }
    }
}
