/*
 * Fills the injected fields of a GoodsDetailsActivity passed in as the target. It first fetches
 * the SerializationService, then resolves each service field by its ARouter path. Last, it reads
 * the goods id, activity id and ad info from the launching intent.
 */
package com.lanvozo.module_goods.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.IAdService;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.entity.AdsInfo;

public class GoodsDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Fetched on every inject call and stored on this injector, not on the activity.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if the target is not a GoodsDetailsActivity.
        GoodsDetailsActivity substitute = (GoodsDetailsActivity) target;
        // Each build(path).navigation() returns the provider registered under that exact path
        // string, so the path must match the provider's route, including case as in
        // "/coupon/CouponService".
        substitute.userService = (IUserService) ARouter.getInstance().build("/user/userService").navigation();
        substitute.goodsService = (IGoodsService) ARouter.getInstance().build("/goods/goodsService").navigation();
        substitute.basicService = (IBasicService) ARouter.getInstance().build("/basic/basicService").navigation();
        substitute.couponService = (ICouponService) ARouter.getInstance().build("/coupon/CouponService").navigation();
        substitute.adsService = (IAdService) ARouter.getInstance().build("/ads/adsService").navigation();
        // With no extras at all the field keeps its current value. With extras but no "goods_id"
        // key, getString falls back to that same value.
        substitute.goodId = substitute.getIntent().getExtras() == null ? substitute.goodId : substitute.getIntent().getExtras().getString("goods_id", substitute.goodId);
        substitute.activityId = substitute.getIntent().getExtras() == null ? substitute.activityId : substitute.getIntent().getExtras().getString("activity_id", substitute.activityId);
        // Unlike the two string fields, this read has no fallback, so a missing "ads_info" extra
        // sets adsInfo to null.
        substitute.adsInfo = (AdsInfo) substitute.getIntent().getSerializableExtra("ads_info");
    }
}
