package com.lanvozo.module_common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row of the collection list: a collected goods (item type 2), a recommended goods (1) or the
 * "you may also like" header (0). Each subclass fixes its own item type.
 */
public abstract class BaseRecommendGoods implements MultiItemEntity {
}
