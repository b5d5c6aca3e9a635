/*
 * Screen for applying for an after-sale request on an order item, or for editing an existing
 * return. When not editable it loads the order item; when editable it loads the return record.
 * Either way it fills the form and a shared AfterSale object, which it posts as JSON.
 * afterSaleType sets the layout: 2 shows the return section with pickup or self-return and a
 * freight estimate, 4 shows the replacement row, and 1 fixes the refund-only type. Dialog choices,
 * count changes, address events and picture uploads all write into afterSale. validateSubmitForm
 * checks and completes it before submit. A result broadcasts refresh events, opens the refund
 * details and closes the screen.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.base.PresenterGroup;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.BottomListItem;
import com.lanvozo.module_common.entity.Freight;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.BottomListDialog;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.ui.widget.ModifyGoodsCountLayout;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideImageLoader;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUtils;
import com.lanvozo.module_common.utils.InputLimitWatcher;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import com.lanvozo.module_order.adapter.AfterSaleGoodsHorizontalAdapter;
import com.lanvozo.module_order.adapter.OrderGoodsHorizontalAdapter;
import com.lanvozo.module_order.adapter.UploadPictureAdapter;
import com.lanvozo.module_order.entity.AfterSale;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.FreightRequest;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitOrder;
import com.lanvozo.module_order.ui.widget.AfterSaleReasonDialog;
import app.order.contract.AfterSaleContract;
import app.order.contract.OrderDetailContract;
import app.order.presenter.AfterSalePresenter;
import app.order.presenter.OrderDetailPresenter;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lcw.library.imagepicker.ImagePicker;

/**
 * Other modules open the screen by this route path; its extras are the Autowired names below.
 */
@Route(path = "/order/submit_after_sale")
@RuntimePermissions
public class SubmitAfterSaleActivity extends BaseMVPActivity<PresenterGroup> implements OrderDetailContract.View, AfterSaleContract.View {

    /**
     * Caps the picker selection and the picture grid. The empty add slot counts toward the cap, so
     * 8 uploads give 9 entries and 9 uploads leave no add slot.
     */
    private static final int MAX_PICTURE_COUNT = 9;
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Fetches freight estimates in loadFreight; onDestroy releases it.
     */
    @Autowired(name = "/order/orderService")
    IOrderService orderService;

    /**
     * Only 1, 2 and 4 are handled. 1 fixes refund-only, 2 fixes return-goods with delivery and
     * freight, and 4 shows sovReplacement. For 4 or any other value, applyType is left unset.
     */
    @Autowired(name = "after_sale_type")
    int afterSaleType;

    /**
     * For a new request this is sent as the order item id. In edit mode it is the key passed to
     * loadReturnDetailForUpdate.
     */
    @Autowired(name = "order_item_id")
    String orderItemId;

    @Autowired(name = "title")
    String title;

    /** 是否可编辑 */
    @Autowired(name = "editable")
    boolean editable;

    /**
     * Uploads the proof pictures, one call per picked path; onDestroy releases it.
     */
    @Autowired(name = "/user/userService")
    IUserService userService;

    @BindView(R2.id.sov_type)
    SettingsOptionView sovType;

    @BindView(R2.id.sov_state)
    SettingsOptionView sovState;

    @BindView(R2.id.sov_reason)
    SettingsOptionView sovReason;

    @BindView(R2.id.sov_return_method)
    SettingsOptionView sovReturnMethod;

    /** 单个商品区域 */
    @BindView(R2.id.rl_single_goods)
    RelativeLayout rlSingleGoods;

    /** 订单商品列表 */
    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;

    /** 订单商品总金额 */
    @BindView(R2.id.ll_total)
    LinearLayout llTotal;

    /** 退货布局 */
    @BindView(R2.id.ll_return_layout)
    LinearLayout llReturnLayout;

    @BindView(R2.id.ll_return_self)
    LinearLayout llReturnSelf;

    @BindView(R2.id.et_contacts)
    EditText etContacts;

    @BindView(R2.id.et_phone)
    EditText etPhone;

    @BindView(R2.id.ll_pick_up)
    LinearLayout llPickUp;

    @BindView(R2.id.tv_contacts)
    TextView tvContacts;

    @BindView(R2.id.tv_address)
    TextView tvAddress;

    @BindView(R2.id.sov_replacement)
    SettingsOptionView sovReplacement;

    @BindView(R2.id.et_refund)
    EditText etRefund;

    @BindView(R2.id.tv_refund_tip)
    TextView tvRefundTip;

    @BindView(R2.id.tv_freight)
    TextView tvFreight;

    @BindView(R2.id.iv_goods)
    ImageView ivGoods;

    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R2.id.tv_spec)
    TextView tvSpec;

    @BindView(R2.id.tv_goods_amount)
    TextView tvGoodsAmount;

    @BindView(R2.id.tv_goods_count)
    TextView tvGoodsCount;

    @BindView(R2.id.et_instructions)
    EditText etInstructions;

    @BindView(R2.id.rv_pictures)
    RecyclerView rvPictures;

    @BindView(R2.id.btn_submit)
    Button btnSubmit;

    @BindView(R2.id.rl_modify_count)
    RelativeLayout rlModifyCount;

    @BindView(R2.id.count_layout)
    ModifyGoodsCountLayout countLayout;

    @BindView(R2.id.checkbox)
    CheckBox checkBox;
    @BindView(R2.id.tv_rules)
    TextView tvRules;
    @BindView(R2.id.tv_pick_up_agreement)
    TextView tvPickUpAgreement;

    /** 退货类型，仅退款/退款退货 */
    private String applyType;

    /** 商品状态 */
    private String goodState;

    /**
     * Values for applyType and the AfterSale return type. They are also sent as applyType when the
     * reason list is loaded.
     */
    public static final String TYPE_REFUND_ONLY = "0";
    public static final String TYPE_RETURN_GOODS = "1";

    /**
     * Values for goodState. They are sent as goodsStatus for the reason list, and
     * fillReturnDetails compares the stored state against the same literals.
     */
    public static final String STATE_NOT_RECEIVED = "0";
    public static final String STATE_RECEIVED = "1";

    public static final String DELIVERY_PICK_UP = "2"; // 1.退货自寄，2.上门取件
    public static final String DELIVERY_SELF_RETURN = "1";

    /**
     * Both presenters are assigned in createPresenter. orderPresenter loads the item, the reasons
     * and new applications; returnPresenter loads and updates an existing return.
     */
    private OrderDetailPresenter orderPresenter;
    private AfterSalePresenter returnPresenter;

    /**
     * Only one of these two is loaded, chosen by editable. Code that reads the other must
     * null-check it or branch on editable.
     */
    private OrderItem orderItem; // 订单项详情
    private ReturnDetails returnDetails; // 售后单详情

    private UploadPictureAdapter pictureAdapter;
    /**
     * Backing list of the picture grid: uploaded URLs plus, while not full, an empty placeholder.
     * uploadPictures replaces the list object, and onPictureUploadFinished relies on that to
     * ignore older batches. restoreProofPics clears it in place.
     */
    private List<String> pictureUrls = new ArrayList<>();

    /**
     * Local paths last returned by the picker; they are passed back to the picker each time it
     * opens.
     */
    private ArrayList<String> selectedPicturePaths = new ArrayList<>();
    /**
     * Request body built up across the whole screen and serialised to JSON on submit.
     */
    private AfterSale afterSale;

    /**
     * Created on the first upload and shut down with shutdownNow in onDestroy.
     */
    private ExecutorService executorService;

    /** 默认上门取件 */
    private String deliveryType = DELIVERY_PICK_UP;

    /** 计算运费参数 */
    private FreightRequest freightRequest;

    private boolean isInitialLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_after_sale;
    }

    /**
     * While isInitialLoad is set, the page-level loading state is used instead of a dialog.
     * hideLoading clears the flag, so later loads use the loading dialog.
     */
    @Override
    public void showRequestLoading() {
        if (isInitialLoad) {
            showLoading();
        } else {
            showLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        showContent();
        dismissLoadingDialog();
        isInitialLoad = false;
    }

    @Override
    public void showEmpty3() {

    }

    @Override
    public void showNetworkError() {
        // The failed request may have used either the page loading state or the dialog, so both
        // are cleared.
        showError();
        dismissLoadingDialog();
    }

    @Override
    protected void onRetry() {
        // Repeats whichever load inflateContent chose, based on editable.
        if (editable) {
            returnPresenter.loadReturnDetailForUpdate(orderItemId);
        } else {
            orderPresenter.loadItem(orderItemId);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void inflateContent() {
        super.inflateContent();
        // Registration lets updateAddress receive address events; onDestroy unregisters.
        registerEventBus();
        setTitleText(title);
        etInstructions.addTextChangedListener(new InputLimitWatcher());
        // afterSale must exist before initViews, which writes the return type into it. The
        // delivery type starts as pickup.
        afterSale = new AfterSale();
        afterSale.setDeliveryType(deliveryType);
        initViews();

        // Only one load runs. Its result arrives in showReturnDetails or showItem, which fills the
        // form.
        if (editable) {
            // 售后退款详情
            returnPresenter.loadReturnDetailForUpdate(orderItemId);
        } else {
            // 申请售后
            orderPresenter.loadItem(orderItemId);
        }
    }

    private void initViews() {
        // 取件服务协议文案
        tvPickUpAgreement.setText(String.format(getString(R.string.pick_up_service_agreement), getString(R.string.pick_up_service_agreement2)));

        scrollView.setNestedScrollingEnabled(false);

        // Type 2 shows the return section and fixes return-goods. Type 4 only shows the
        // replacement row. Type 1 fixes refund-only.
        if (afterSaleType == 2) {
            llReturnLayout.setVisibility(View.VISIBLE);
            applyType = TYPE_RETURN_GOODS;
            sovType.setSubText(getString(R.string.I_want_to_return));
        } else if (afterSaleType == 4) {
            sovReplacement.setVisibility(View.VISIBLE);
        } else if (afterSaleType == 1) {
            applyType = TYPE_REFUND_ONLY;
            sovType.setSubText(getString(R.string.I_want_a_refund_no_return));
        }
        // Written once here. typeClick can change it later, and fillReturnDetails writes it again.
        afterSale.setReturnType(applyType);

        sovType.setClickable(false);

        // While focused, the field shows the bare amount for editing. On losing focus, the typed
        // text is stored in afterSale and shown again with the currency prefix. For example,
        // typing 12.50 shows the currency followed by 12.50, and the tip line updates too.
        etRefund.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获得焦点
                    etRefund.setText(afterSale.getReturnAmount());
                } else {
                    // 失去焦点
                    afterSale.setReturnAmount(etRefund.getText().toString());
                    etRefund.setText(BaseApplication.getCurrency() + afterSale.getReturnAmount());
                    tvRefundTip.setText(String.format(getResources().getString(R.string.refund_price_tip),
                            BaseApplication.getCurrency() + afterSale.getReturnAmount()));
                }
            }
        });

        // Either button recomputes the refund from the new count, and for type 2 also the freight.
        countLayout.setOnClickListener(new ModifyGoodsCountLayout.CountChangeListener() {
            @Override
            public void onReduce(int num) {
                refreshRefundAmount(num);
            }

            @Override
            public void onAdd(int num) {
                refreshRefundAmount(num);
            }
        });

        // The grid starts with a single empty placeholder, the same entry that
        // onPictureUploadFinished and restoreProofPics keep.
        pictureUrls.add("");
        pictureAdapter = new UploadPictureAdapter(pictureUrls, MAX_PICTURE_COUNT);
        // The grid never scrolls itself, so the outer scroll view moves the whole page.
        rvPictures.setLayoutManager(new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPictures.addItemDecoration(new GridItemSpacingDecoration(3,
                AutoSizeUtils.mm2px(this, 15), false));
        rvPictures.setAdapter(pictureAdapter);

        // 选择图片
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            // If the tapped view can take focus, etRefund loses it, and its listener saves and
            // formats the typed amount before the picker opens.
            view.requestFocusFromTouch();
            openImagePicker();
        });
    }

    /**
     * Refund is the unit real price times the count, passed through formatFixedTwo. For example,
     * 10.5 × 3 gives 31.5 before formatting. The price comes from returnDetails in edit mode,
     * otherwise from the first order line. Any amount typed into etRefund is overwritten.
     */
    private void refreshRefundAmount(int num) {
        double price = DecimalUtils.toDouble(editable ? returnDetails.getRealPrice() : orderItem.getOrderItemList().get(0).getRealPrice()) * num;
        String refundAmount = DecimalUtils.formatFixedTwo(String.valueOf(price));
        afterSale.setReturnAmount(refundAmount);
        afterSale.setProductQuantity(num + "");
        etRefund.setText(BaseApplication.getCurrency() + refundAmount);
        tvRefundTip.setText(String.format(getResources().getString(R.string.refund_price_tip), BaseApplication.getCurrency() + refundAmount));
        // 计算运费
        if (afterSaleType == 2) {
            freightRequest = buildFreightRequest();
            loadFreight();
        }
    }

    /**
     * Grant handler for the storage permission. PermissionsDispatcher calls it through
     * SubmitAfterSalePermissions, and it opens the picker.
     */
    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    public void onStoragePermissionAllowed() {
        openImagePicker();
    }

    /**
     * On API 33 and later, the media permissions are requested in place of the storage permission;
     * a grant also opens the picker.
     */
    @RequiresApi(api = 33)
    @NeedsPermission({"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"})
    public void onMediaPermissionAllowed() {
        openImagePicker();
    }

    /**
     * Both rationale handlers show the same gallery-permission dialog.
     */
    @OnShowRationale("android.permission.WRITE_EXTERNAL_STORAGE")
    public void showStorageRationale(PermissionRequest request) {
        requestGalleryPermission(request);
    }

    @RequiresApi(api = 33)
    @OnShowRationale({"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"})
    public void showMediaRationale(PermissionRequest request) {
        requestGalleryPermission(request);
    }

    @OnPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")
    public void onStoragePermissionDenied() {
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }

    @RequiresApi(api = 33)
    @OnPermissionDenied({"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"})
    public void onMediaPermissionDenied() {
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }

    @OnNeverAskAgain("android.permission.WRITE_EXTERNAL_STORAGE")
    public void onStorageNeverAskAgain() { }

    @RequiresApi(api = 33)
    @OnNeverAskAgain({"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"})
    public void onMediaNeverAskAgain() { }

    private void requestGalleryPermission(final PermissionRequest request) {
        // Confirming the dialog calls request.proceed, which asks for the permission again.
        showCommonDialog(getString(R.string.access_gallery_permission), request::proceed);
    }

    // 选择图片
    private void openImagePicker() {
        // Opens the picker for images only, without GIFs and with the camera available, up to 9
        // items. The previous selection is passed in, and the result returns under
        // REQUEST_PICK_IMAGE.
        ImagePicker.getInstance()
                .setTitle(DisplayUtils.getStringFromContext(this, R.string.photos))
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .filterGif(true)
                .setSingleType(true)
                .setMaxCount(MAX_PICTURE_COUNT)
                .setImagePaths(selectedPicturePaths)
                .setImageLoader(new GlideImageLoader())
                .start(this, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is handled; cancelling keeps the current pictures. The returned
        // list becomes the new selection and is uploaded in full.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            selectedPicturePaths = data.getStringArrayListExtra("selectItems");
            uploadPictures(selectedPicturePaths);
        }
    }

    /**
     * Each pick uploads the whole selection again. pictureUrls is replaced by one empty slot per
     * path, and each task fills its own slot by index, so callbacks can finish in any order. Only
     * the last callback of the batch to finish closes the loading dialog and appends a trailing
     * empty slot, and only while there are fewer than MAX_PICTURE_COUNT entries.
     */
    private void uploadPictures(List<String> paths) {
        // The pool is shared by all batches until onDestroy.
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        initPictureSlots(paths.size());
        // This batch's list object. The callbacks compare it with the current pictureUrls to tell
        // whether a newer pick replaced the batch.
        final List<String> slots = pictureUrls;
        // One-element array used as a counter shared by the callbacks. It is only changed inside
        // onPictureUploadFinished, which runs on the UI thread.
        final int[] finished = {0};
        showLoadingDialog();
        for (int i = 0; i < paths.size(); i++) {
            final int slot = i;
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // Decoding, compressing and saving the temporary copy all run on the pool
                    // thread, off the UI thread.
                    Bitmap bitmap = BitmapFactory.decodeFile(paths.get(slot));
                    bitmap = ImageUtils.compressBitmap(bitmap, 1024);
                    // A random name keeps concurrent uploads from writing the same temporary file.
                    String fileName = "temp_" + UUID.randomUUID() + ".jpg";
                    String filePath = ImageUtils.saveBitmap(fileName, bitmap, activity);
                    File file = new File(filePath);
                    // slot goes in as the upload index and comes back in onSuccess, so each URL
                    // lands in its own position even when uploads finish out of order.
                    userService.uploadFile(slot, "user_pic", file, new IUserService.UserCallback<String>() {
                        @Override
                        public void onSuccess(String url, int index) {
                            // Only the compressed temporary copy is deleted; the picked original
                            // is untouched.
                            file.delete();
                            slots.set(index, url);
                            LogUtils.error("oss_url:" + index + "--" + url);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onPictureUploadFinished(slots, finished, paths.size());
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable t) {
                            file.delete();
                            // A failed upload still counts toward the batch total and leaves its
                            // slot empty; joinProofPics later skips empty slots.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onPictureUploadFinished(slots, finished, paths.size());
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    private void onPictureUploadFinished(List<String> slots, int[] finished, int total) {
        // A batch replaced by a newer pick no longer touches the slots or the dialog.
        if (slots != pictureUrls) {
            return;
        }
        // For example, a batch of 3 closes the dialog on the third callback, and the list becomes
        // [u1, u2, u3, ""].
        finished[0]++;
        if (finished[0] == total) {
            dismissLoadingDialog();
            if (pictureUrls.size() < MAX_PICTURE_COUNT) {
                pictureUrls.add("");
            }
        }
        // Refreshes on every callback, so each URL appears as soon as it arrives.
        pictureAdapter.setNewData(pictureUrls);
    }

    private void initPictureSlots(int count) {
        // A fresh list rather than clear(), so lists captured by earlier batches stop matching
        // pictureUrls.
        pictureUrls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            pictureUrls.add("");
        }
    }

    @Override
    public PresenterGroup createPresenter() {
        // orderPresenter and returnPresenter are assigned as a side effect. inflateContent and
        // onRetry call them directly, so they must be set by then.
        PresenterGroup presenterGroup = new PresenterGroup<>(this);
        presenterGroup.addPresenters(orderPresenter = new OrderDetailPresenter());
        presenterGroup.addPresenters(returnPresenter = new AfterSalePresenter());
        return presenterGroup;
    }

    @Override
    public void showSaleInfo(SaleInfo saleInfo) {

    }

    @Override
    public void showReturnDetails(ReturnDetails returnDetails) {
        // Stores the return record that the edit-mode paths read, then fills the form from it.
        this.returnDetails = returnDetails;
        fillReturnDetails();
    }

    private void fillReturnDetails() {
        if (returnDetails == null) {
            return;
        }

        // 订单商品
        List<ReturnDetails.OrderReturnItemsBean> items = returnDetails.getOrderReturnItems();
        if (items.size() > 1) { // 多个商品时显示列表
            rlSingleGoods.setVisibility(View.GONE);
            rvGoods.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
            initReturnGoodsList(items);
        } else {
            rlSingleGoods.setVisibility(View.VISIBLE);
            rvGoods.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);
            ReturnDetails.OrderReturnItemsBean item = items.get(0);
            // With one item, the count can rise to the quantity already in this return plus what
            // can still be applied. For example, 2 returned and 3 still allowed gives a maximum of
            // 5.
            int maxCount = DecimalUtils.toInt(item.getReturnQuantity()) + DecimalUtils.toInt(returnDetails.getCanAfterApplyNum());
            afterSale.setProductQuantity(item.getReturnQuantity());
            // The starting refund is the real price times the returned quantity, e.g. 12 × 2 =
            // 24.0, passed through formatFixedTwo.
            double price = DecimalUtils.toDouble(returnDetails.getRealPrice()) * DecimalUtils.toInt(item.getReturnQuantity());
            afterSale.setReturnAmount(DecimalUtils.formatFixedTwo(price + ""));

            GlideUtils.loadImage(this, item.getProductImage(), ivGoods);
            tvGoodsName.setText(item.getProductName());
            tvSpec.setText(item.getProductAttr());
            tvGoodsAmount.setText(BaseApplication.getCurrency() + item.getProductPrice());
            String mul = DisplayUtils.getStringFromContext(activity, R.string.mul);
            tvGoodsCount.setText(mul + maxCount);
            countLayout.setCount(DecimalUtils.toInt(item.getReturnQuantity()));
            countLayout.setMinCount(1);
            countLayout.setMaxCount(maxCount);
        }

        // Refund-only forces the goods state to not received, and also locks the state row when
        // the order status is 1.
        if (afterSaleType == 1) {
            setGoodsNotReceived("1".equals(returnDetails.getOrderStatus()));
        }
        etRefund.setText(BaseApplication.getCurrency() + returnDetails.getReturnAmount());
        tvRefundTip.setText(String.format(getResources().getString(R.string.refund_price_tip),
                BaseApplication.getCurrency() + returnDetails.getReturnAmount()));
        // Only the literals 0 and 1 set goodState; any other value leaves it as it was.
        if ("0".equals(returnDetails.getGoodState())) {
            sovState.setSubText(getResources().getString(R.string.not_yet_received_the_goods));
            goodState = "0";
        }
        if ("1".equals(returnDetails.getGoodState())) {
            sovState.setSubText(getResources().getString(R.string.have_received_the_goods));
            goodState = "1";
        }
        // Restores the saved return method. Pickup shows the saved sender and requests freight;
        // self-return fills the contact fields and afterSale.
        if (afterSaleType == 2) {
            if ("2".equals(returnDetails.getDeliveryType())) {
                sovReturnMethod.setSubText(getString(R.string.pick_up));
                deliveryType = DELIVERY_PICK_UP;
                llReturnSelf.setVisibility(View.GONE);
                llPickUp.setVisibility(View.VISIBLE);

                tvContacts.setText(returnDetails.getSendName() + " " + returnDetails.getSendPhone());
                afterSale.setSendAddressId(returnDetails.getSendAddressId());
                tvAddress.setText(returnDetails.getSendCompleteAddress());
                freightRequest = buildFreightRequest();
                loadFreight();
            } else if ("1".equals(returnDetails.getDeliveryType())) {
                sovReturnMethod.setSubText(getString(R.string.self_return));
                deliveryType = DELIVERY_SELF_RETURN;
                llReturnSelf.setVisibility(View.VISIBLE);
                llPickUp.setVisibility(View.GONE);

                etContacts.setText(returnDetails.getContactPerson());
                etPhone.setText(returnDetails.getContactPhone());
                afterSale.setContactPerson(returnDetails.getContactPerson());
                afterSale.setContactPhone(returnDetails.getContactPhone());
            }
            afterSale.setDeliveryType(deliveryType);
        }
        sovReason.setSubText(returnDetails.getApplyReason());
        afterSale.setApplyReason(returnDetails.getApplyReason());
        // Copies the restored choices into afterSale, so an unchanged form still passes the checks
        // in validateSubmitForm.
        afterSale.setGoodState(goodState);
        afterSale.setReturnType(applyType);

        // Order status 1 hides the count row and makes the description optional. Any other status
        // shows the count and requires a description, as validateSubmitForm checks.
        if ("1".equals(returnDetails.getOrderStatus())) {
            rlModifyCount.setVisibility(View.GONE);
            etInstructions.setHint(R.string.apply_for_instructions_tips);
        } else {
            rlModifyCount.setVisibility(View.VISIBLE);
            etInstructions.setHint(R.string.apply_for_instructions_tips_required);
        }
        etInstructions.setText(returnDetails.getApplyDesc());

        // An existing return counts as having agreed to the pickup service agreement.
        checkBox.setChecked(true);

        restoreProofPics();
    }

    private void initReturnGoodsList(List<ReturnDetails.OrderReturnItemsBean> items) {
        rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The divider is added only once, so repeated loads don't stack decorations.
        if (rvGoods.getItemDecorationCount() < 1) {
            rvGoods.addItemDecoration(new DividerItemDecoration(RecyclerView.HORIZONTAL, getResources().getColor(R.color.white), AutoSizeUtils.mm2px(this, 18)));
        }
        BaseQuickAdapter<ReturnDetails.OrderReturnItemsBean, BaseViewHolder> adapter = new AfterSaleGoodsHorizontalAdapter(items);
        // A header and footer of 30 converted units pad both ends of the horizontal list.
        adapter.setHeaderView(createDividerView(AutoSizeUtils.mm2px(this,30)), 0, 0);
        adapter.setFooterView(createDividerView(AutoSizeUtils.mm2px(this,30)), 0, 0);
        rvGoods.setAdapter(adapter);
    }

    @Override
    public void showProofDetails(ProofDetails proofDetails) {

    }

    @Override
    public void showSubmitResult(SubmitAfterSale submitAfterSale) {
        // Both submit callbacks, this one and showAfterSaleSubmitted, end in
        // finishWithSubmitResult.
        finishWithSubmitResult(submitAfterSale);
    }

    @Override
    public void showOrder(Order order) {

    }

    @Override
    public void showItem(OrderItem orderItem) {
        this.orderItem = orderItem;
        fillOrderItem();
    }

    private void fillOrderItem() {
        if (orderItem == null) {
            return;
        }

        // Orders with delivery type 1 and trader type 2 are fixed to self-return, and returnMethod
        // then won't open the method dialog.
        if (isSelfDeliveryItem(orderItem)) {
            deliveryType = DELIVERY_SELF_RETURN;
            selectSelfReturn();
        } else {
            // afterSale already holds pickup from inflateContent, so only the field is reset here.
            deliveryType = DELIVERY_PICK_UP;
        }

        // 订单商品
        List<OrderItem.OrderItemListBean> orderItems = orderItem.getOrderItemList();
        if (orderItems.size() > 1) { // 多个商品时显示列表
            rlSingleGoods.setVisibility(View.GONE);
            rvGoods.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
            initOrderGoodsList(orderItems);
        } else {
            rlSingleGoods.setVisibility(View.VISIBLE);
            rvGoods.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);
            OrderItem.OrderItemListBean item = orderItems.get(0);
            GlideUtils.loadImage(this, item.getGoodImg(), ivGoods);
            tvGoodsName.setText(item.getGoodName());
            tvSpec.setText(item.getGoodAttr());
            tvGoodsAmount.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(item.getGoodPrice()));
            String mul = DisplayUtils.getStringFromContext(activity, R.string.mul);
            tvGoodsCount.setText(mul + item.getCanAfterApplyNum());
        }

        OrderItem.OrderBean order = orderItem.getOrder();
        OrderItem.OrderItemListBean item = orderItems.get(0);
        // The count starts at, and is capped by, the first line's quantity still open for
        // after-sale, with a minimum of 1. For example, 3 open gives a count of 3 in the range 1
        // to 3.
        countLayout.setCount(DecimalUtils.toInt(item.getCanAfterApplyNum()));
        countLayout.setMinCount(1);
        countLayout.setMaxCount(DecimalUtils.toInt(item.getCanAfterApplyNum()));
        // Status 1 takes the quantity and amount from the order totals and sets isBatchReturn to
        // 1. Otherwise the first line's real price times its open quantity is used, with
        // isBatchReturn 0.
        if ("1".equals(order.getStatus())) {
            // 整单退款，不可修改数量
            rlModifyCount.setVisibility(View.GONE);
            afterSale.setProductQuantity(order.getTotalQuantity());
            afterSale.setReturnAmount(order.getPayAmount());
            etInstructions.setHint(R.string.apply_for_instructions_tips);
            afterSale.setIsBatchReturn("1");
            etRefund.setText(BaseApplication.getCurrency() + order.getPayAmount());
            tvRefundTip.setText(String.format(getResources().getString(R.string.refund_price_tip),
                    BaseApplication.getCurrency() + order.getPayAmount()));
        } else {
            rlModifyCount.setVisibility(View.VISIBLE);
            // For example, a real price of 8.5 with 4 open gives 34.0 before formatting; price2
            // computes the same value for display.
            double price = DecimalUtils.toDouble(item.getRealPrice()) * DecimalUtils.toInt(item.getCanAfterApplyNum());
            afterSale.setReturnAmount(DecimalUtils.formatFixedTwo(price + ""));
            afterSale.setProductQuantity(item.getCanAfterApplyNum());
            etInstructions.setHint(R.string.apply_for_instructions_tips_required);
            afterSale.setIsBatchReturn("0");
            double price2 = DecimalUtils.toDouble(item.getRealPrice()) * DecimalUtils.toInt(item.getCanAfterApplyNum());
            etRefund.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(price2 + ""));
            tvRefundTip.setText(String.format(getResources().getString(R.string.refund_price_tip), BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(price2 + "")));
        }

        // Refund-only forces not received, locked when the status is 1. Type 2 uses the order's
        // receiver as the pickup contact and requests freight.
        if (afterSaleType == 1) {
            setGoodsNotReceived("1".equals(order.getStatus()));
        } else if (afterSaleType == 2) {
            // 联系人
            tvContacts.setText(order.getReceiverName() + " " + order.getReceiverPhone());
            afterSale.setSendAddressId(order.getReceiverAddressId());
            // 取件地址
            tvAddress.setText(order.getReceiverCompleteAddress());
            // 计算运费
            freightRequest = buildFreightRequest();
            loadFreight();
        }
    }

    private void initOrderGoodsList(List<OrderItem.OrderItemListBean> items) {
        rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (rvGoods.getItemDecorationCount() < 1) {
            rvGoods.addItemDecoration(new DividerItemDecoration(RecyclerView.HORIZONTAL, getResources().getColor(R.color.white), AutoSizeUtils.mm2px(this, 18)));
        }
        BaseQuickAdapter<OrderItem.OrderItemListBean, BaseViewHolder> adapter = new OrderGoodsHorizontalAdapter(items);
        // Same setup as initReturnGoodsList, but with 25-unit padding at each end.
        adapter.setHeaderView(createDividerView(AutoSizeUtils.mm2px(this,25)), 0, 0);
        adapter.setFooterView(createDividerView(AutoSizeUtils.mm2px(this,25)), 0, 0);
        rvGoods.setAdapter(adapter);
    }

    @Override
    public void showReturnStatus(ReturnDetails returnDetails) {

    }

    @Override
    public void showAfterSaleSubmitted(SubmitAfterSale submitAfterSale) {
        finishWithSubmitResult(submitAfterSale);
    }

    @Override
    public void showLogistics(LogisticsTrack logisticsTrack) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(MessageEvent event) {
        // Only events of type address are handled, and they arrive on the main thread. Freight is
        // recalculated only if a freight request exists. The address id and the display text
        // update either way.
        if ("address".equals(event.getType())) {
            Address shippingAddress = (Address) event.getObject();
            if (freightRequest != null) {
                freightRequest.setCountryCode(shippingAddress.getCountryCode());
                freightRequest.setProvinceCode(shippingAddress.getProvinceCode());
                freightRequest.setCityCode(shippingAddress.getCityCode());
                freightRequest.setAreaCode(shippingAddress.getDistrictCode());
                loadFreight();
            }
            afterSale.setSendAddressId(shippingAddress.getId());
            tvContacts.setText(shippingAddress.getName() + "  "
                    + shippingAddress.getPhonePrefix() + "-" + shippingAddress.getPhone());
            tvAddress.setText(shippingAddress.getCompleteAddressDetail());
        }
    }

    @Override
    public void showCancelReasons(List<CancelOrderReason> reasons) {
        // The cast needs the presenter to deliver an ArrayList. A chosen reason is written to both
        // the row and afterSale.
        AfterSaleReasonDialog dialog = AfterSaleReasonDialog.newInstance((ArrayList<CancelOrderReason>) reasons);
        dialog.setListener(new AfterSaleReasonDialog.AfterSaleReasonListener() {
            @Override
            public void onReasonSelected(CancelOrderReason reason, int position) {
                sovReason.setSubText(reason.getApplyReason());
                afterSale.setApplyReason(reason.getApplyReason());
            }
        });
        dialog.show(getSupportFragmentManager(), "CancelOrderReasonListDialog");
    }

    @Override
    public void showOrderPage(Order order) {

    }

    @Override
    public void showOrderItem(OrderDetails.ItemsBean item) {

    }

    @Override
    public void showOrderDetail(OrderDetails orderDetails) {

    }

    @Override
    public void onOrderConfirmed() {

    }

    @Override
    public void showProcessOrder(ProcessAfterSaleOrder order) {

    }

    @Override
    public void showSubmitOrder(SubmitOrder submitOrder) {

    }

    @Override
    public void onOrderDeleted() {

    }

    @Override
    public void onInterveneApplied() { }

    @Override
    public void onSubmitSuccess() { }

    @Override
    public void onApplyRevoked() { }

    @Override
    public void onWorkApplyCancelled() { }

    @Override
    public void onAfterSaleRemoved() {

    }

    @Override
    public void onOrderCancelled() { }

    public void onLogisticsSubmitted() { }

    public void onReturnDeleted() { }

    @OnClick(R2.id.sov_reason)
    public void reasonClick() {
        // The reason list depends on the apply type and the goods state, so requestReturnReasons
        // checks both first.
        sovReason.requestFocusFromTouch();
        requestReturnReasons();
    }

    private boolean isSelfDeliveryItem(OrderItem item) {
        // False for a null item. Otherwise true only when the order's delivery type is 1 and its
        // trader type is 2.
        return item != null
                && "1".equals(item.getOrder().getDeliveryType())
                && "2".equals(item.getOrder().getTraderType());
    }

    private boolean isSelfDeliveryReturn(ReturnDetails returnDetails) {
        // Same test for a return record, but it reads the order type instead of the delivery type.
        return returnDetails != null
                && "1".equals(returnDetails.getOrderType())
                && "2".equals(returnDetails.getTraderType());
    }

    private void selectSelfReturn() {
        // Keeps the field, afterSale and the visible sections consistent for self-return.
        sovReturnMethod.setSubText(getString(R.string.self_return));
        deliveryType = DELIVERY_SELF_RETURN;
        afterSale.setDeliveryType(deliveryType);
        llReturnSelf.setVisibility(View.VISIBLE);
        llPickUp.setVisibility(View.GONE);
    }

    @OnClick(R2.id.sov_return_method)
    public void returnMethod() {
        sovReturnMethod.requestFocusFromTouch();
        // Self-delivery orders and returns cannot change the return method, so no dialog opens.
        if (isSelfDeliveryItem(orderItem) || isSelfDeliveryReturn(returnDetails)) {
            return;
        }
        ArrayList<BottomListItem> list = new ArrayList<>();
        BottomListItem item1 = new BottomListItem(getString(R.string.pick_up),
                getString(R.string.pick_up_tips), DELIVERY_PICK_UP, false);
        BottomListItem item2 = new BottomListItem(getString(R.string.self_return),
                getString(R.string.self_return_tips), DELIVERY_SELF_RETURN, false);
        list.add(item1);
        list.add(item2);

        BottomListDialog dialog = BottomListDialog.newInstance(sovReturnMethod.getMainText(), list);
        // Choosing pickup in edit mode restores the saved sender and recalculates freight. For a
        // new request, the pickup contact set by fillOrderItem stays.
        dialog.setOnItemConfirmListener(((item, position) -> {
            sovReturnMethod.setSubText(item.getTitle());
            deliveryType = item.getValue();
            afterSale.setDeliveryType(deliveryType);
            if (DELIVERY_SELF_RETURN.equals(deliveryType)) {
                llReturnSelf.setVisibility(View.VISIBLE);
                llPickUp.setVisibility(View.GONE);
            } else {
                llReturnSelf.setVisibility(View.GONE);
                llPickUp.setVisibility(View.VISIBLE);
                if (editable && returnDetails != null) {
                    tvContacts.setText(returnDetails.getSendName() + " " + returnDetails.getSendPhone());
                    afterSale.setSendAddressId(returnDetails.getSendAddressId());
                    tvAddress.setText(returnDetails.getSendCompleteAddress());
                    freightRequest = buildFreightRequest();
                    loadFreight();
                }
            }
        }));
        dialog.show(getSupportFragmentManager(), "state");
    }

    @OnClick(R2.id.tv_rules)
    public void rules() {
        AppInitData initData = BaseApplication.getAppInitData();
        AppInitData.AgreementUrlsBean agreementUrls = initData.getAgreementUrls();
        // Opens the after-sale rules page from the agreement URLs in the app's init data, titled
        // with the link text.
        WebInfo webInfo = new WebInfo(getTextTrimmed(tvRules), agreementUrls.getAfterSaleUrl());
        AppRouter.openWebView(webInfo);
    }

    @OnClick(R2.id.tv_pick_up_agreement)
    public void pickUpAgreement() {
        AppInitData initData = BaseApplication.getAppInitData();
        AppInitData.AgreementUrlsBean agreementUrls = initData.getAgreementUrls();
        WebInfo webInfo = new WebInfo(getString(R.string.pick_up_service_agreement2), agreementUrls.getTakeUrl());
        AppRouter.openWebView(webInfo);
    }

    @OnClick(R2.id.sov_state)
    public void stateClick() {
        sovState.requestFocusFromTouch();
        ArrayList<BottomListItem> list = new ArrayList<>();
        BottomListItem item1 = new BottomListItem(getString(R.string.not_yet_received_the_goods), STATE_NOT_RECEIVED, false);
        BottomListItem item2 = new BottomListItem(getString(R.string.have_received_the_goods), STATE_RECEIVED, false);
        list.add(item1);
        list.add(item2);

        BottomListDialog dialog = BottomListDialog.newInstance(sovState.getMainText(), list);
        dialog.setOnItemConfirmListener(((item, position) -> {
            sovState.setSubText(item.getTitle());
            goodState = item.getValue();
            afterSale.setGoodState(goodState);
            // Reasons depend on the goods state, so changing it clears the chosen reason, which
            // must be picked again before submit.
            sovReason.setSubText(null);
            afterSale.setApplyReason(null);
        }));
        dialog.show(getSupportFragmentManager(), "state");
    }

    @OnClick(R2.id.sov_type)
    public void typeClick() {
        sovType.requestFocusFromTouch();
        ArrayList<BottomListItem> list = new ArrayList<>();
        BottomListItem item1 = new BottomListItem(getString(R.string.I_want_a_refund_no_return), TYPE_REFUND_ONLY, false);
        BottomListItem item2 = new BottomListItem(getString(R.string.I_want_to_return), TYPE_RETURN_GOODS, false);
        list.add(item1);
        // Return-goods is offered only when the status is not 1. Edit mode reads the return's
        // status, otherwise the order's.
        if (!"1".equals(editable ? returnDetails.getStatus() : orderItem.getOrder().getStatus())) {
            list.add(item2); // 状态不为 1 时可选退货退款
        }

        BottomListDialog dialog = BottomListDialog.newInstance(sovType.getMainText(), list);
        dialog.setOnItemConfirmListener(((item, position) -> {
            sovType.setSubText(item.getTitle());
            applyType = item.getValue();
            afterSale.setReturnType(applyType);
            sovReason.setSubText(null);
            afterSale.setApplyReason(null);
        }));
        dialog.show(getSupportFragmentManager(), "apply");
    }

    private void setGoodsNotReceived(boolean disableSelect) {
        sovState.setSubText(getString(R.string.not_yet_received_the_goods));
        goodState = STATE_NOT_RECEIVED;
        afterSale.setGoodState(goodState);
        // When disableSelect is false, the row stays clickable and the preset state can still be
        // changed.
        if (disableSelect) {
            // 禁止修改商品状态
            sovState.setClickable(false);
        }
    }

    private void requestReturnReasons() {
        if (TextUtils.isEmpty(applyType)) {
            ToastUtils.showShortToast(getString(R.string.t_please_select_application_type));
            return;
        }
        if (TextUtils.isEmpty(goodState)) {
            ToastUtils.showShortToast(getString(R.string.t_please_state_of_the_goods));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // orderType is always sent as 1. The presenter's answer arrives in showCancelReasons.
        params.put("orderType", "1");
        params.put("applyType", applyType);
        params.put("goodsStatus", goodState);
        orderPresenter.loadCancelReasons(params);
    }

    @OnClick(R2.id.btn_submit)
    public void submit() {
        // Validation also fills the remaining afterSale fields, so it must run before the object
        // is serialised.
        if (!validateSubmitForm()) {
            return;
        }
        // If the button can take focus, etRefund loses it and stores its typed amount before
        // serialisation.
        btnSubmit.requestFocusFromTouch();
        RequestBody requestBody = JsonUtils.toJson(afterSale);
        if (editable) {
            returnPresenter.updateAfterSale(requestBody);
        } else {
            orderPresenter.applyAfterSale(requestBody);
        }
    }

    private boolean validateSubmitForm() {
        if (TextUtils.isEmpty(afterSale.getReturnType())) {
            ToastUtils.showShortToast(getString(R.string.t_please_select_application_type));
            return false;
        }
        if (TextUtils.isEmpty(afterSale.getGoodState())) {
            ToastUtils.showShortToast(getString(R.string.t_please_state_of_the_goods));
            return false;
        }
        if (TextUtils.isEmpty(afterSale.getApplyReason())) {
            ToastUtils.showShortToast(getString(R.string.t_please_apply_for_reason));
            return false;
        }

        // The description is required unless every loaded record has status 1.
        String instruction = etInstructions.getText().toString().trim();
        // 订单或售后单状态不为 1 时说明必填
        if (!((orderItem == null || "1".equals(orderItem.getOrder().getStatus()))
                && (returnDetails == null || "1".equals(returnDetails.getOrderStatus())))) {
            if (TextUtils.isEmpty(instruction)) {
                ToastUtils.showShortToast(getString(R.string.t_apply_for_instructions));
                return false;
            }
        }
        // Only a non-empty description is stored; an empty one leaves the earlier value in
        // afterSale.
        if (!TextUtils.isEmpty(instruction)) {
            afterSale.setApplyDesc(instruction);
        }

        // Every type except refund-only needs a contact name and phone when the method is
        // self-return.
        if (afterSaleType != 1) {
            if (DELIVERY_SELF_RETURN.equals(deliveryType)) {
                String contacts = etContacts.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(contacts)) {
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_contact_name));
                    return false;
                } else {
                    afterSale.setContactPerson(contacts);
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(getString(R.string.t_please_enter_the_phone_number));
                    return false;
                } else {
                    afterSale.setContactPhone(phone);
                }
            }
        }

        // Pickup returns need the agreement box ticked; edit mode pre-ticks it.
        if (afterSaleType == 2) {
            if (!checkBox.isChecked() && DELIVERY_PICK_UP.equals(deliveryType)) {
                ToastUtils.showShortToast(getString(R.string.t_agree_pick_up_service_agreement));
                return false;
            }
        }

        // Edit mode sends the return id. A new request sends the order id and the order item id.
        if (editable) {
            afterSale.setId(returnDetails.getId());
        } else {
            afterSale.setOrderId(orderItem.getOrder().getId());
            afterSale.setOrderItemId(orderItemId);
        }
        afterSale.setProofPics(joinProofPics());
        return true;
    }

    private String joinProofPics() {
        // Skips empty entries, both the placeholder and failed uploads, then drops the trailing
        // comma. So [a, "", b] gives "a,b", and all empty gives null.
        StringBuilder sb = new StringBuilder();
        for (String url : pictureUrls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            sb.append(url);
            sb.append(",");
        }
        String proofPics = TextUtils.isEmpty(sb.toString()) ? null : sb.substring(0, sb.length() - 1);
        return proofPics;
    }

    /**
     * Splits the saved comma-separated URLs, e.g. "a,b" becomes two entries. The list is cleared
     * even when nothing is saved, and then holds only the trailing empty slot. The adapter is
     * always notified.
     */
    private void restoreProofPics() {
        pictureUrls.clear();
        if (returnDetails != null) {
            String proofPics = returnDetails.getProofPics(); // 以逗号分隔的图片地址
            if (!TextUtils.isEmpty(proofPics)) {
                String[] urls = proofPics.split(",");
                pictureUrls.addAll(Arrays.asList(urls));
            }
        }
        if (pictureUrls.isEmpty()) {
            pictureUrls.add("");
        }
        pictureAdapter.setNewData(pictureUrls);
    }

    private FreightRequest buildFreightRequest() {
        FreightRequest request = new FreightRequest();
        // Returns null unless the record qualifies, and loadFreight then shows zero. Edit mode
        // needs return order type 1 and uses the sender region and the first returned item. A new
        // request needs the order delivery type to equal DELIVERY_PICK_UP and uses the receiver
        // region and the first line. The piece count comes from afterSale, so the quantity must be
        // set before this is called.
        if (editable) {
            if (returnDetails != null && "1".equals(returnDetails.getOrderType())) {
                request.setDeliveryType(DELIVERY_PICK_UP);
                ReturnDetails.OrderReturnItemsBean orderReturnItemsBean = returnDetails.getOrderReturnItems().get(0);
                request.setAmount(orderReturnItemsBean.getProductPrice());
                request.setAreaCode(returnDetails.getSendDistrictCode());
                request.setCityCode(returnDetails.getSendCityCode());
                request.setProvinceCode(returnDetails.getSendProvinceCode());
                request.setCountryCode(returnDetails.getSendCountryCode());
                request.setGoodsWeight(orderReturnItemsBean.getWeight());
                request.setGoodsWeightUnit(orderReturnItemsBean.getWeightUnit());
                request.setPieceCount(afterSale.getProductQuantity());
                request.setVolume(orderReturnItemsBean.getVolume());
                request.setVolumeUnit(orderReturnItemsBean.getVolumeUnit());
                request.setOrderType("2");
            } else {
                return null;
            }
        } else {
            if (orderItem != null && DELIVERY_PICK_UP.equals(orderItem.getOrder().getDeliveryType())) {
                OrderItem.OrderBean order = orderItem.getOrder();
                OrderItem.OrderItemListBean orderItemListBean = orderItem.getOrderItemList().get(0);
                request.setDeliveryType(DELIVERY_PICK_UP);
                request.setAreaCode(order.getReceiverRegionCode());
                request.setCityCode(order.getReceiverCityCode());
                request.setProvinceCode(order.getReceiverProvinceCode());
                request.setCountryCode(order.getReceiverCountryCode());
                request.setAmount(orderItemListBean.getProductAmount());
                request.setGoodsWeight(orderItemListBean.getWeight());
                request.setGoodsWeightUnit(orderItemListBean.getWeightUnit());
                request.setPieceCount(afterSale.getProductQuantity());
                request.setVolume(orderItemListBean.getVolume());
                request.setVolumeUnit(orderItemListBean.getVolumeUnit());
                request.setOrderType("2");
            } else {
                return null;
            }
        }
        return request;
    }

    private void loadFreight() {
        // On error, the freight text keeps its previous value.
        if (freightRequest != null) {
            showLoadingDialog();
            orderService.getFreight(JsonUtils.toJson(freightRequest),
                    new IOrderService.OrderCallback<Freight>() {
                        @Override
                        public void onSuccess(Freight freight) {
                            dismissLoadingDialog();
                            tvFreight.setText(String.format(getResources().getString(R.string.after_sale_freight_tip),
                                    BaseApplication.getCurrency() + freight.getFreightPrice()));
                        }

                        @Override
                        public void onError(Throwable t) {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Without a request, freight shows as the currency followed by 0.
            tvFreight.setText(String.format(getResources().getString(R.string.after_sale_freight_tip),
                    BaseApplication.getCurrency() + "0"));
        }
    }

    @OnClick(R2.id.rl_contacts)
    public void contactsClick() {
        // Opens the shipping address screen; updateAddress applies any address event it receives.
        AppRouter.openShippingAddress(false);
    }

    /**
     * 提交结果后跳转
     */
    private void finishWithSubmitResult(SubmitAfterSale submitResult) {
        EventBus.getDefault().post(new MessageEvent("update_after_sale_count")); // 通知更新售后中数量
        EventBus.getDefault().post(new MessageEvent("refresh_after_sale_list")); // 通知更新售后单列表数据
        // Opens the refund details for the returned id, then closes any
        // SelectAfterSaleTypeActivity and this screen.
        AppRouter.openRefundDetails(submitResult.getOrderReturnId());
        ActivityStack.getInstance().finishActivitiesOf(SelectAfterSaleTypeActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both services, stops address events and interrupts running uploads with
        // shutdownNow.
        userService.release();
        orderService.release();
        unregisterEventBus();
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to SubmitAfterSalePermissions, which calls the matching grant,
        // denial or never-ask method.
        SubmitAfterSalePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
