package com.lanvozo.module_common.entity;

/**
 * The "you may also like" header row placed ahead of the recommended goods.
 */
public class AlsoLike extends BaseRecommendGoods {
    @Override
    public int getItemType() {
        return 0;
    }
}
