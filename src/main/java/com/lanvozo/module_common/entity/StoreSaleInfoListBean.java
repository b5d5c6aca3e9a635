/*
 * Holds a per-store order summary as plain mutable data: store identity, freight, discount and
 * payment totals, and a string-keyed map of nested delivery groups. Each group carries its own
 * totals plus lists of coupons, shipping options and line items, and line items in turn hold
 * category and service-promise beans. Every type here only stores and returns values through
 * getters and setters; none computes, parses or validates anything, so amounts, quantities and
 * flags come back as the exact strings that were set. Data is reached from the outer bean through
 * getDeliveryTypeSkuItemMap, then through each group's lists. Apart from set values, the only
 * state is the two expand flags and the checked flag, which start with fixed defaults.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Not declared Serializable, unlike each of the nested classes below; all fields start null until
 * their setters run, and no constructor or method fills them in.
 */
public class StoreSaleInfoListBean {

	/**
	 * Money and count fields here are strings, so any arithmetic, such as adding freight to a
	 * product amount, has to parse them first; a null, empty or non-numeric value is stored as is
	 * and only fails wherever a caller parses it.
	 */
	private String buyerFreightAmount;
	/**
	 * Nothing links this list to the keys of deliveryTypeSkuItemMap: it may repeat a key or name
	 * one the map lacks, and Map.get then returns null for that entry, so callers walking the list
	 * must check each lookup.
	 */
	private List<String> deliveryTypeSkuItemKeys;
	/**
	 * Keyed by string; putting a second group under an existing key replaces the earlier
	 * DeliveryTypeSkuItemMapBean rather than adding another.
	 */
	private Map<String, DeliveryTypeSkuItemMapBean> deliveryTypeSkuItemMap;
	private String goodsDisAmount;
	/**
	 * Flag kept as a string rather than a boolean, so it can be null or any text; which values
	 * count as yes or no is decided by whoever sets and reads it, not here.
	 */
	private String isCashDelivery;
	private String payAmount;
	private String platformDisAmount;
	private String productAmount;
	private String sellerFreightAmount;
	/**
	 * sellerId and storeId also appear on each SkuItemVoListBean, and nothing in this class checks
	 * that the item values match the store's.
	 */
	private String sellerId;
	private String storeDisAmount;
	private String storeId;
	private String storeName;
	private String totalQuantity;
	private String tradeType;

	public String getBuyerFreightAmount() {
		return buyerFreightAmount;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this bean.
	 */
	public List<String> getDeliveryTypeSkuItemKeys() {
		return deliveryTypeSkuItemKeys;
	}

	/**
	 * Returns the live map reference; edits made through it, or to the group beans it holds, are
	 * seen by every other holder of this bean.
	 */
	public Map<String, DeliveryTypeSkuItemMapBean> getDeliveryTypeSkuItemMap() {
		return deliveryTypeSkuItemMap;
	}

	public String getGoodsDisAmount() {
		return goodsDisAmount;
	}

	public String getIsCashDelivery() {
		return isCashDelivery;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getPlatformDisAmount() {
		return platformDisAmount;
	}

	public String getProductAmount() {
		return productAmount;
	}

	public String getSellerFreightAmount() {
		return sellerFreightAmount;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getStoreDisAmount() {
		return storeDisAmount;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTotalQuantity() {
		return totalQuantity;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setBuyerFreightAmount(String buyerFreightAmount) {
		this.buyerFreightAmount = buyerFreightAmount;
	}

	/**
	 * Stores the caller's list reference directly; later changes the caller makes to that list
	 * show up here, and passing null clears the field.
	 */
	public void setDeliveryTypeSkuItemKeys(List<String> deliveryTypeSkuItemKeys) {
		this.deliveryTypeSkuItemKeys = deliveryTypeSkuItemKeys;
	}

	/**
	 * Same reference handling as the key-list setter: the map is kept, not copied, and keeping it
	 * consistent with deliveryTypeSkuItemKeys is the caller's job.
	 */
	public void setDeliveryTypeSkuItemMap(Map<String, DeliveryTypeSkuItemMapBean> deliveryTypeSkuItemMap) {
		this.deliveryTypeSkuItemMap = deliveryTypeSkuItemMap;
	}

	public void setGoodsDisAmount(String goodsDisAmount) {
		this.goodsDisAmount = goodsDisAmount;
	}

	public void setIsCashDelivery(String isCashDelivery) {
		this.isCashDelivery = isCashDelivery;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setPlatformDisAmount(String platformDisAmount) {
		this.platformDisAmount = platformDisAmount;
	}

	public void setProductAmount(String productAmount) {
		this.productAmount = productAmount;
	}

	public void setSellerFreightAmount(String sellerFreightAmount) {
		this.sellerFreightAmount = sellerFreightAmount;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setStoreDisAmount(String storeDisAmount) {
		this.storeDisAmount = storeDisAmount;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTotalQuantity(String totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	/**
	 * One delivery group inside a store, reached through the outer map; it repeats several store
	 * totals (freight, discounts, pay and product amounts) at group level and adds the coupon,
	 * shipping-option and line-item lists. Being static, it can be created without an outer
	 * instance.
	 */
	public static class DeliveryTypeSkuItemMapBean implements Serializable {

		/**
		 * The group-level discount fields (activity, goods, order, order freight, platform, store)
		 * are independent strings; no method totals them into payAmount, so each figure stays
		 * exactly as set.
		 */
		private String activityDisAmount;
		private String actualBuyerFreightAmount;
		private String buyerFreightAmount;
		private String choiceSendType;
		private String deliveryType;
		private String goodsDisAmount;
		private String groupPrice;
		private String isCashDelivery;
		/**
		 * Separate from the map key under which this group sits in the outer bean; nothing here
		 * keeps the two equal.
		 */
		private String key;
		private String leaveMessage;
		private String marketingSubsidyActivityPrice;
		private String no;
		private String orderDisAmount;
		private String orderFreightDisAmount;
		private String payAmount;
		private String platformDisAmount;
		private String productAmount;
		private String sellerFreightAmount;
		private String storeDisAmount;
		/**
		 * Primitive int, so it defaults to 0 and can never be null; a group that was never given
		 * an index looks the same as one at index 0.
		 */
		private int storeIndex;
		private String storeName;
		private String totalQuantity;
		/**
		 * These three lists default to null, not empty, so a loop over any of them needs a null
		 * check when the setter may not have run.
		 */
		private List<OrderCouponsListBean> orderCouponsList;
		private List<SendTypeEstimateVoListBean> sendTypeEstimateVoList;
		private List<SkuItemVoListBean> skuItemVoList;
		/**
		 * Starts true, so a freshly built group reports isExpand() true until setExpand(false) is
		 * called; the flag of the same name on OrderCouponsListBean starts false instead.
		 */
		private boolean expand = true;

		public String getActivityDisAmount() {
			return activityDisAmount;
		}

		public String getActualBuyerFreightAmount() {
			return actualBuyerFreightAmount;
		}

		public String getBuyerFreightAmount() {
			return buyerFreightAmount;
		}

		public String getChoiceSendType() {
			return choiceSendType;
		}

		public String getDeliveryType() {
			return deliveryType;
		}

		public String getGoodsDisAmount() {
			return goodsDisAmount;
		}

		public String getGroupPrice() {
			return groupPrice;
		}

		public String getIsCashDelivery() {
			return isCashDelivery;
		}

		public String getKey() {
			return key;
		}

		public String getLeaveMessage() {
			return leaveMessage;
		}

		public String getMarketingSubsidyActivityPrice() {
			return marketingSubsidyActivityPrice;
		}

		public String getNo() {
			return no;
		}

		public List<OrderCouponsListBean> getOrderCouponsList() {
			return orderCouponsList;
		}

		public String getOrderDisAmount() {
			return orderDisAmount;
		}

		public String getOrderFreightDisAmount() {
			return orderFreightDisAmount;
		}

		public String getPayAmount() {
			return payAmount;
		}

		public String getPlatformDisAmount() {
			return platformDisAmount;
		}

		public String getProductAmount() {
			return productAmount;
		}

		public String getSellerFreightAmount() {
			return sellerFreightAmount;
		}

		public List<SendTypeEstimateVoListBean> getSendTypeEstimateVoList() {
			return sendTypeEstimateVoList;
		}

		public List<SkuItemVoListBean> getSkuItemVoList() {
			return skuItemVoList;
		}

		public String getStoreDisAmount() {
			return storeDisAmount;
		}

		public int getStoreIndex() {
			return storeIndex;
		}

		public String getStoreName() {
			return storeName;
		}

		public String getTotalQuantity() {
			return totalQuantity;
		}

		public boolean isExpand() {
			return expand;
		}

		public void setActivityDisAmount(String activityDisAmount) {
			this.activityDisAmount = activityDisAmount;
		}

		public void setActualBuyerFreightAmount(String actualBuyerFreightAmount) {
			this.actualBuyerFreightAmount = actualBuyerFreightAmount;
		}

		public void setBuyerFreightAmount(String buyerFreightAmount) {
			this.buyerFreightAmount = buyerFreightAmount;
		}

		public void setChoiceSendType(String choiceSendType) {
			this.choiceSendType = choiceSendType;
		}

		public void setDeliveryType(String deliveryType) {
			this.deliveryType = deliveryType;
		}

		/**
		 * The only method that changes expand; nothing else in the class flips it, so toggling is
		 * left entirely to the caller.
		 */
		public void setExpand(boolean expand) { this.expand = expand; }

		public void setGoodsDisAmount(String goodsDisAmount) {
			this.goodsDisAmount = goodsDisAmount;
		}

		public void setGroupPrice(String groupPrice) {
			this.groupPrice = groupPrice;
		}

		public void setIsCashDelivery(String isCashDelivery) {
			this.isCashDelivery = isCashDelivery;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setLeaveMessage(String leaveMessage) {
			this.leaveMessage = leaveMessage;
		}

		public void setMarketingSubsidyActivityPrice(String marketingSubsidyActivityPrice) { this.marketingSubsidyActivityPrice = marketingSubsidyActivityPrice; }

		public void setNo(String no) {
			this.no = no;
		}

		public void setOrderCouponsList(List<OrderCouponsListBean> orderCouponsList) {
			this.orderCouponsList = orderCouponsList;
		}

		public void setOrderDisAmount(String orderDisAmount) {
			this.orderDisAmount = orderDisAmount;
		}

		public void setOrderFreightDisAmount(String orderFreightDisAmount) {
			this.orderFreightDisAmount = orderFreightDisAmount;
		}

		public void setPayAmount(String payAmount) {
			this.payAmount = payAmount;
		}

		public void setPlatformDisAmount(String platformDisAmount) {
			this.platformDisAmount = platformDisAmount;
		}

		public void setProductAmount(String productAmount) {
			this.productAmount = productAmount;
		}

		public void setSellerFreightAmount(String sellerFreightAmount) {
			this.sellerFreightAmount = sellerFreightAmount;
		}

		public void setSendTypeEstimateVoList(List<SendTypeEstimateVoListBean> sendTypeEstimateVoList) {
			this.sendTypeEstimateVoList = sendTypeEstimateVoList;
		}

		public void setSkuItemVoList(List<SkuItemVoListBean> skuItemVoList) {
			this.skuItemVoList = skuItemVoList;
		}

		public void setStoreDisAmount(String storeDisAmount) {
			this.storeDisAmount = storeDisAmount;
		}

		public void setStoreIndex(int storeIndex) {
			this.storeIndex = storeIndex;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public void setTotalQuantity(String totalQuantity) {
			this.totalQuantity = totalQuantity;
		}

		/**
		 * One shipping option for a delivery group; checked is its only boolean, while the freight
		 * price and type fields stay strings.
		 */
		public static class SendTypeEstimateVoListBean implements Serializable {

			/**
			 * Defaults to false; nothing in this class keeps at most one option checked across a
			 * list, so a caller selecting one option must clear the others itself.
			 */
			private boolean checked;
			private String estimeate;
			private String freightPrice;
			private String sendType;
			private String type;

			public String getEstimeate() {
				return estimeate;
			}

			public String getFreightPrice() {
				return freightPrice;
			}

			public String getSendType() {
				return sendType;
			}

			public String getType() {
				return type;
			}

			public boolean isChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			public void setEstimeate(String estimeate) {
				this.estimeate = estimeate;
			}

			public void setFreightPrice(String freightPrice) {
				this.freightPrice = freightPrice;
			}

			public void setSendType(String sendType) {
				this.sendType = sendType;
			}

			public void setType(String type) {
				this.type = type;
			}
		}

		/**
		 * A single line item in a delivery group: identity (SKU, SPU, store, seller), pricing and
		 * discount strings, physical size and weight with separate unit strings, and nested
		 * category and service-promise data.
		 */
		public static class SkuItemVoListBean implements Serializable {

			private String activityId;
			/**
			 * ActivitySkuInfo is referenced here but not defined in this class; this bean only
			 * holds the reference it is given.
			 */
			private ActivitySkuInfo activitySkuInfo;
			private String brandId;
			private String categoryId;
			private CategoryInfoBean categoryInfo;
			/**
			 * Count and stock values are strings like the amounts; comparing count with stockNum
			 * means parsing both, since plain string comparison orders "10" before "9".
			 */
			private String count;
			private String deliveryType;
			private String fbtStockLockNum;
			private String fnsku;
			private String goodTitle;
			private String goodsDisAmount;
			/**
			 * Each dimension, volume and weight is paired with a unit field (sizeUnit, volumeUnit,
			 * weightUnit) rather than a fixed unit, so two items' values can only be compared
			 * after checking that their units match.
			 */
			private String height;
			private String image;
			private String isCashDelivery;
			private String length;
			private String marketingActivityPercent;
			private String platformDisAmount;
			private String price;
			private String productAmount;
			private String promisedDeliveryTime;
			private String sellerId;
			private List<ServicePromisesBean> servicePromises;
			private String singleGroupPrice;
			private String sizeUnit;
			/**
			 * Plain string lists; like the other list fields they may be null and are stored and
			 * returned by reference.
			 */
			private List<String> skuAttr;
			private String skuCode;
			private String skuId;
			private String spuId;
			private String stockNum;
			private String storeDisAmount;
			private String storeId;
			private String totalVolume;
			private String totalWeight;
			private List<String> transportModes;
			private String tsin;
			private String volume;
			private String volumeUnit;
			private String weight;
			private String weightUnit;
			private String width;

			public String getActivityId() {
				return activityId;
			}

			public ActivitySkuInfo getActivitySkuInfo() {
				return activitySkuInfo;
			}

			public String getBrandId() {
				return brandId;
			}

			public String getCategoryId() {
				return categoryId;
			}

			public CategoryInfoBean getCategoryInfo() {
				return categoryInfo;
			}

			public String getCount() {
				return count;
			}

			public String getDeliveryType() {
				return deliveryType;
			}

			public String getFbtStockLockNum() {
				return fbtStockLockNum;
			}

			public String getFnsku() {
				return fnsku;
			}

			public String getGoodTitle() {
				return goodTitle;
			}

			public String getGoodsDisAmount() {
				return goodsDisAmount;
			}

			public String getHeight() {
				return height;
			}

			public String getImage() {
				return image;
			}

			public String getIsCashDelivery() {
				return isCashDelivery;
			}

			public String getLength() {
				return length;
			}

			public String getMarketingActivityPercent() {
				return marketingActivityPercent;
			}

			public String getPlatformDisAmount() {
				return platformDisAmount;
			}

			public String getPrice() {
				return price;
			}

			public String getProductAmount() {
				return productAmount;
			}

			public String getPromisedDeliveryTime() {
				return promisedDeliveryTime;
			}

			public String getSellerId() {
				return sellerId;
			}

			public List<ServicePromisesBean> getServicePromises() {
				return servicePromises;
			}

			public String getSingleGroupPrice() {
				return singleGroupPrice;
			}

			public String getSizeUnit() {
				return sizeUnit;
			}

			public List<String> getSkuAttr() {
				return skuAttr;
			}

			public String getSkuCode() {
				return skuCode;
			}

			public String getSkuId() {
				return skuId;
			}

			public String getSpuId() {
				return spuId;
			}

			public String getStockNum() {
				return stockNum;
			}

			public String getStoreDisAmount() {
				return storeDisAmount;
			}

			public String getStoreId() {
				return storeId;
			}

			public String getTotalVolume() {
				return totalVolume;
			}

			public String getTotalWeight() {
				return totalWeight;
			}

			public List<String> getTransportModes() {
				return transportModes;
			}

			public String getTsin() {
				return tsin;
			}

			public String getVolume() {
				return volume;
			}

			public String getVolumeUnit() {
				return volumeUnit;
			}

			public String getWeight() {
				return weight;
			}

			public String getWeightUnit() {
				return weightUnit;
			}

			public String getWidth() {
				return width;
			}

			public void setActivityId(String activityId) {
				this.activityId = activityId;
			}

			public void setActivitySkuInfo(ActivitySkuInfo activitySkuInfo) {
				this.activitySkuInfo = activitySkuInfo;
			}

			public void setBrandId(String brandId) {
				this.brandId = brandId;
			}

			public void setCategoryId(String categoryId) {
				this.categoryId = categoryId;
			}

			public void setCategoryInfo(CategoryInfoBean categoryInfo) {
				this.categoryInfo = categoryInfo;
			}

			public void setCount(String count) {
				this.count = count;
			}

			public void setDeliveryType(String deliveryType) {
				this.deliveryType = deliveryType;
			}

			public void setFbtStockLockNum(String fbtStockLockNum) {
				this.fbtStockLockNum = fbtStockLockNum;
			}

			public void setFnsku(String fnsku) {
				this.fnsku = fnsku;
			}

			public void setGoodTitle(String goodTitle) {
				this.goodTitle = goodTitle;
			}

			public void setGoodsDisAmount(String goodsDisAmount) {
				this.goodsDisAmount = goodsDisAmount;
			}

			public void setHeight(String height) {
				this.height = height;
			}

			public void setImage(String image) {
				this.image = image;
			}

			public void setIsCashDelivery(String isCashDelivery) {
				this.isCashDelivery = isCashDelivery;
			}

			public void setLength(String length) {
				this.length = length;
			}

			public void setMarketingActivityPercent(String marketingActivityPercent) {
				this.marketingActivityPercent = marketingActivityPercent;
			}

			public void setPlatformDisAmount(String platformDisAmount) {
				this.platformDisAmount = platformDisAmount;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public void setProductAmount(String productAmount) {
				this.productAmount = productAmount;
			}

			public void setPromisedDeliveryTime(String promisedDeliveryTime) {
				this.promisedDeliveryTime = promisedDeliveryTime;
			}

			public void setSellerId(String sellerId) {
				this.sellerId = sellerId;
			}

			public void setServicePromises(List<ServicePromisesBean> servicePromises) {
				this.servicePromises = servicePromises;
			}

			public void setSingleGroupPrice(String singleGroupPrice) {
				this.singleGroupPrice = singleGroupPrice;
			}

			public void setSizeUnit(String sizeUnit) {
				this.sizeUnit = sizeUnit;
			}

			public void setSkuAttr(List<String> skuAttr) {
				this.skuAttr = skuAttr;
			}

			public void setSkuCode(String skuCode) {
				this.skuCode = skuCode;
			}

			public void setSkuId(String skuId) {
				this.skuId = skuId;
			}

			public void setSpuId(String spuId) {
				this.spuId = spuId;
			}

			public void setStockNum(String stockNum) {
				this.stockNum = stockNum;
			}

			public void setStoreDisAmount(String storeDisAmount) {
				this.storeDisAmount = storeDisAmount;
			}

			public void setStoreId(String storeId) {
				this.storeId = storeId;
			}

			public void setTotalVolume(String totalVolume) {
				this.totalVolume = totalVolume;
			}

			public void setTotalWeight(String totalWeight) {
				this.totalWeight = totalWeight;
			}

			public void setTransportModes(List<String> transportModes) {
				this.transportModes = transportModes;
			}

			public void setTsin(String tsin) {
				this.tsin = tsin;
			}

			public void setVolume(String volume) {
				this.volume = volume;
			}

			public void setVolumeUnit(String volumeUnit) {
				this.volumeUnit = volumeUnit;
			}

			public void setWeight(String weight) {
				this.weight = weight;
			}

			public void setWeightUnit(String weightUnit) {
				this.weightUnit = weightUnit;
			}

			public void setWidth(String width) {
				this.width = width;
			}

			/**
			 * A service promise on a line item; isRequired is a string flag, not a boolean, so its
			 * meaning depends on the values the caller sets.
			 */
			public static class ServicePromisesBean implements Serializable {

				private String isRequired;
				private String ruleId;
				private String title;

				public String getIsRequired() {
					return isRequired;
				}

				public String getRuleId() {
					return ruleId;
				}

				public String getTitle() {
					return title;
				}

				public void setIsRequired(String isRequired) {
					this.isRequired = isRequired;
				}

				public void setRuleId(String ruleId) {
					this.ruleId = ruleId;
				}

				public void setTitle(String title) {
					this.title = title;
				}
			}

			/**
			 * Category data attached to a line item; commission and tax rates are kept as strings,
			 * so computing a commission on a price means parsing both this rate and the item's
			 * price.
			 */
			public static class CategoryInfoBean implements Serializable {

				private String cnName;
				private String code;
				private String commissionPercentage;
				private String crossborderTradeVat;
				private String enName;
				private String id;
				private String localTradeVat;

				public String getCnName() {
					return cnName;
				}

				public String getCode() {
					return code;
				}

				public String getCommissionPercentage() {
					return commissionPercentage;
				}

				public String getCrossborderTradeVat() {
					return crossborderTradeVat;
				}

				public String getEnName() {
					return enName;
				}

				public String getId() {
					return id;
				}

				public String getLocalTradeVat() {
					return localTradeVat;
				}

				public void setCnName(String cnName) {
					this.cnName = cnName;
				}

				public void setCode(String code) {
					this.code = code;
				}

				public void setCommissionPercentage(String commissionPercentage) {
					this.commissionPercentage = commissionPercentage;
				}

				public void setCrossborderTradeVat(String crossborderTradeVat) {
					this.crossborderTradeVat = crossborderTradeVat;
				}

				public void setEnName(String enName) {
					this.enName = enName;
				}

				public void setId(String id) {
					this.id = id;
				}

				public void setLocalTradeVat(String localTradeVat) {
					this.localTradeVat = localTradeVat;
				}
			}
		}

		/**
		 * A coupon that can apply to a delivery group; discount amounts, threshold and validity
		 * times are all strings, and this class runs no date or amount checks.
		 */
		public static class OrderCouponsListBean implements Serializable{

			private String couponsId;
			private String discountDescription;
			private String discountName;
			private String discountProductType;
			private String discountType;
			private String goodsId;
			/**
			 * String selection marker, separate from the boolean expand flag below; nothing here
			 * keeps the two in step.
			 */
			private String isSelected;
			private String satisfyAmount;
			private String storeId;
			private String subtractAmount;
			/**
			 * Validity end and start are strings with no ordering check, so an end earlier than
			 * the start is stored without complaint.
			 */
			private String validEndTime;
			private String validStartTime;
			/**
			 * Defaults to false, the opposite of the group's expand default, so a new coupon
			 * reports isExpand() false until setExpand(true) is called.
			 */
			private boolean expand;

			public String getCouponsId() {
				return couponsId;
			}

			public String getDiscountDescription() {
				return discountDescription;
			}

			public String getDiscountName() {
				return discountName;
			}

			public String getDiscountProductType() {
				return discountProductType;
			}

			public String getDiscountType() {
				return discountType;
			}

			public String getGoodsId() {
				return goodsId;
			}

			public String getIsSelected() {
				return isSelected;
			}

			public String getSatisfyAmount() {
				return satisfyAmount;
			}

			public String getStoreId() {
				return storeId;
			}

			public String getSubtractAmount() {
				return subtractAmount;
			}

			public String getValidEndTime() {
				return validEndTime;
			}

			public String getValidStartTime() {
				return validStartTime;
			}

			public boolean isExpand() {
				return expand;
			}

			public void setCouponsId(String couponsId) {
				this.couponsId = couponsId;
			}

			public void setDiscountDescription(String discountDescription) {
				this.discountDescription = discountDescription;
			}

			public void setDiscountName(String discountName) {
				this.discountName = discountName;
			}

			public void setDiscountProductType(String discountProductType) {
				this.discountProductType = discountProductType;
			}

			public void setDiscountType(String discountType) {
				this.discountType = discountType;
			}

			public void setExpand(boolean expand) {
				this.expand = expand;
			}

			public void setGoodsId(String goodsId) {
				this.goodsId = goodsId;
			}

			public void setIsSelected(String isSelected) {
				this.isSelected = isSelected;
			}

			public void setSatisfyAmount(String satisfyAmount) {
				this.satisfyAmount = satisfyAmount;
			}

			public void setStoreId(String storeId) {
				this.storeId = storeId;
			}

			public void setSubtractAmount(String subtractAmount) {
				this.subtractAmount = subtractAmount;
			}

			public void setValidEndTime(String validEndTime) {
				this.validEndTime = validEndTime;
			}

			public void setValidStartTime(String validStartTime) {
				this.validStartTime = validStartTime;
			}
		}
	}
}
