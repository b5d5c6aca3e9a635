/*
 * Lets the user rate and review one order item, or add a follow-up to an earlier review when
 * evaluateId is set. inflateContent sets up the picture grid and asks the order presenter for the
 * item, and showOrderItem stores it and fills the goods header. Picked pictures are compressed and
 * uploaded on a thread pool. Each goes into its own slot of imageUrls and pictures, and only the
 * latest batch may update the UI. The submit text checks the scores, copies the item, ratings and
 * uploaded pictures into submitComment, and hands its JSON to the comment presenter; success posts
 * a refresh event and closes the page.
 */
package com.lanvozo.module_order.ui.activity.comment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.base.PresenterGroup;
import com.lanvozo.module_common.entity.CommentDetails;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideImageLoader;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUtils;
import com.lanvozo.module_common.utils.InputLimitWatcher;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.adapter.CommentPictureAdapter;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitComment;
import com.lanvozo.module_order.entity.SubmitOrder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import app.order.contract.CommentContract;
import app.order.contract.OrderDetailContract;
import app.order.presenter.CommentPresenter;
import app.order.presenter.OrderDetailPresenter;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.utils.AutoSizeUtils;
import com.lcw.library.imagepicker.ImagePicker;

/**
 * 提交评论
 */
@Route(path = "/order/comment")
@RuntimePermissions
public class CommentActivity extends BaseMVPActivity<PresenterGroup> implements OrderDetailContract.View, CommentContract.View {
    @Autowired(name = "order_item_id")
    String orderItemId;
    @Autowired(name = "/user/userService")
    IUserService userService;
    /**
     * When non-empty, the page works in follow-up mode: only the goods rating is checked and sent,
     * and this id goes out as the parent evaluate id.
     */
    @Autowired(name = "evaluate_id")
    String evaluateId;

    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    public static final int REQUEST_PICK_PICTURE = 1;
    /**
     * Caps how many pictures the picker allows and how many slots the grid grows to.
     */
    private static final int MAX_PICTURE_COUNT = 4;


    @BindView(R2.id.rv_img)
    RecyclerView rvImg;
    @BindView(R2.id.rl_add_picture)
    RelativeLayout rlAddPicture;
    @BindView(R2.id.iv_goods)
    ImageView ivGoods;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.sv_goods)
    SimpleRatingBar svGoods;
    @BindView(R2.id.sv_packing)
    SimpleRatingBar svPacking;
    @BindView(R2.id.sv_speed)
    SimpleRatingBar svSpeed;
    @BindView(R2.id.sv_delivery)
    SimpleRatingBar svDelivery;
    @BindView(R2.id.ll_score)
    LinearLayout llScore;
    @BindView(R2.id.ll_goods_score)
    LinearLayout llGoodsScore;
    @BindView(R2.id.cb_anonymous)
    CheckBox cbAnonymous;

    /**
     * Last list the picker returned; it is handed back to the picker on the next open and is the
     * source of each upload batch.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();


    /**
     * Upload results, one per selected picture at the same index; null marks a slot that is still
     * uploading or whose upload failed.
     */
    private List<SubmitComment.PicturesBean> pictures = new ArrayList<>();
    /**
     * Grid data for pictureAdapter, parallel to pictures. Each slot holds an uploaded URL, or ""
     * while pending, after a failure, or as the trailing entry added when a batch ends. Both lists
     * are replaced, never cleared, for each batch.
     */
    private List<String> imageUrls = new ArrayList<>();
    private CommentPictureAdapter pictureAdapter;

    /**
     * Null until showOrderItem runs; onRightTextClick does nothing while it is null.
     */
    private OrderDetails.ItemsBean orderItem;
    private OrderDetailPresenter orderPresenter;


    private SubmitComment submitComment;
    private CommentPresenter commentPresenter;

    /**
     * Created on the first upload and shut down in onDestroy.
     */
    private ExecutorService uploadExecutor;
    /**
     * Stays true until the first hideLoading. Until then, showRequestLoading uses the page-level state
     * instead of the dialog.
     */
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    /**
     * Shows the rationale dialog; confirming lets the pending permission request go on.
     */
    private void requestGalleryPermission(PermissionRequest request) {
        showCommonDialog(getString(R.string.access_gallery_permission), request::proceed);
    }

    @Override
    public void showRequestLoading() {
        if (isFirstLoad) {
            showLoading();
        } else {
            showLoadingDialog();
        }
    }

    @Override
    protected void onRetry() {
        // A retry after a load error repeats the item request that inflateContent made.
        orderPresenter.loadOrderItem(orderItemId);
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleAndRightText(getString(R.string.evaluation), getString(R.string.submit));
        initListeners();
        // Starts the grid with one empty slot. With only this slot, joinImagePaths yields "", so a
        // submit without pictures sends hasPicture "0".
        imageUrls.add("");
        submitComment = new SubmitComment();

        pictureAdapter = new CommentPictureAdapter(imageUrls);
        // Four columns that never scroll vertically, so the grid grows with its rows. The
        // decoration spaces the same four columns by 15 mm converted to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvImg.setLayoutManager(layoutManager);
        rvImg.addItemDecoration(new GridItemSpacingDecoration(4, AutoSizeUtils.mm2px(this, 15), false));
        rvImg.setAdapter(pictureAdapter);

        // Any cell click goes through the permissions helper, whose granted handlers end in
        // openPictureSelector.
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到本地相册
            CommentActivityPermissions.requestGalleryWithPermissionCheck(this);
        });
        orderPresenter.loadOrderItem(orderItemId);
    }

    // Resets the upload slots so each selected picture keeps its position
    private void initImageSlots(int size) {
        // The lists are rebuilt rather than cleared. Uploads still running from an earlier batch
        // keep references to the old lists, and their UI callbacks compare them with these fields
        // to drop themselves.
        imageUrls = new ArrayList<>();
        pictures = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            imageUrls.add("");
            pictures.add(null);
        }
    }

    /**
     * Without evaluateId all four bars must be rated; with it only the goods bar must be. A bar
     * still at its initial 0 fails the check and brings up the rating dialog.
     */
    private boolean isScoreValid() {
        if (TextUtils.isEmpty(evaluateId)) {
            if (svGoods.getRating() == 0 || svPacking.getRating() == 0
                    || svSpeed.getRating() == 0 || svDelivery.getRating() == 0) {
                showRatingDialog();
                return false;
            } else {
                return true;
            }
        } else {
            if (svGoods.getRating() == 0) {
                showRatingDialog();
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Joins every slot with commas and drops the last comma, so empty slots still leave commas:
     * [""] gives "", while ["a", ""] gives "a,".
     */
    private String joinImagePaths() {
        StringBuilder builder = new StringBuilder();
        for (String url : imageUrls) {
            builder.append(url);
            builder.append(",");
        }
        return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1);
    }

    /**
     * Keeps only the slots whose upload succeeded, in selection order, so failed pictures are left
     * out of the submission.
     */
    private List<SubmitComment.PicturesBean> getNonNullPictures() {
        List<SubmitComment.PicturesBean> pics = new ArrayList<>();
        for (SubmitComment.PicturesBean picturesBean : pictures) {
            if (picturesBean != null) pics.add(picturesBean);
        }
        return pics;
    }

    @Override
    protected void onRightTextClick(TextView tvRight) {
        // Ignores the tap until the item has loaded, since the fields below are copied from it.
        if (orderItem == null) return;
        //商品评分
        if (!isScoreValid()) return;
        String content = getTextTrimmed(etContent);
        boolean isAnonymous = cbAnonymous.isChecked();

        submitComment.setContent(content);
        submitComment.setOrderId(orderItem.getOrderId());
        submitComment.setOrderSn(orderItem.getOrderSn());
        submitComment.setShopId(orderItem.getOrder().getStoreId());
        submitComment.setSkuId(orderItem.getSkuId());
        submitComment.setSaleAttr(orderItem.getGoodAttr());

        //关于评价和追评显示区别
        submitComment.setGoodsScores("" + (int) svGoods.getRating());
        submitComment.setOrderItemId(orderItemId);

        // A follow-up carries only the parent id. Anonymity and the three service scores are sent
        // only for a first review.
        if (!TextUtils.isEmpty(evaluateId)) {
            submitComment.setParentEvaluateId(evaluateId);
        } else {
            submitComment.setIsAnonymous(isAnonymous ? "1" : "0");

            // Ratings are cut to whole numbers and sent as strings, for the goods score too: a bar
            // at 3.5 sends "3".
            submitComment.setDistServiceScores("" + (int) svDelivery.getRating());
            submitComment.setExpressPackingScores("" + (int) svPacking.getRating());
            submitComment.setLogisticsScores("" + (int) svSpeed.getRating());
        }


        //添加图片
        submitComment.setHasVideo("0");
        // hasPicture is "1" whenever the joined slot text is non-empty. pictures is set only when
        // at least one upload succeeded; otherwise the field keeps whatever submitComment already
        // held.
        submitComment.setHasPicture(TextUtils.isEmpty(joinImagePaths()) ? "0" : "1");
        if (!getNonNullPictures().isEmpty()) submitComment.setPictures(getNonNullPictures());

        submit();
    }

    /**
     * The two permission sets share one rationale dialog. The Tiramisu-only set covers
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, and the other covers WRITE_EXTERNAL_STORAGE.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onWriteStoragePermission(PermissionRequest request) {
        requestGalleryPermission(request);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnShowRationale({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaImagesPermission(PermissionRequest request) {
        requestGalleryPermission(request);
    }

    /**
     * Both granted paths open the same picker.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onWriteStorageGranted() {
        openPictureSelector();
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaImagesGranted() {
        openPictureSelector();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onWriteStoragePermissionDenied() {
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnPermissionDenied({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaImagesPermissionDenied() {
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }

    /**
     * Nothing is shown when the user has chosen never to be asked again.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onWriteStorageNeverAskAgain() {
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaImagesNeverAskAgain() {
    }


    private void initListeners() {
        etContent.addTextChangedListener(new InputLimitWatcher());
        // In follow-up mode the three service bars and the anonymous box are hidden, which matches
        // what onRightTextClick sends.
        if (!TextUtils.isEmpty(evaluateId)) {
            llScore.setVisibility(View.GONE);
            cbAnonymous.setVisibility(View.GONE);
        }

        svGoods.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Any rating below 1 is lifted back to 1, so once a bar is touched it cannot
                // return to 0. Only bars that were never touched can fail isScoreValid.
                if (rating < 1) svGoods.setRating(1);
            }
        });

        //配送
        svDelivery.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                if (rating < 1) svDelivery.setRating(1);
            }
        });

        //包装
        svPacking.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                if (rating < 1) svPacking.setRating(1);
            }
        });

        //速度
        svSpeed.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                if (rating < 1) svSpeed.setRating(1);
            }
        });
    }

    /**
     * The picker allows at most four still images, with GIFs filtered out and camera capture
     * allowed. It receives the previous selection through setImagePaths and reports back to
     * onActivityResult under REQUEST_PICK_PICTURE.
     */
    private void openPictureSelector() {
        //打开本地图片选择器
        ImagePicker.getInstance()
                .setTitle(DisplayUtils.getStringFromContext(this, R.string.photos))
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .filterGif(true)
                .setSingleType(true)
                .setMaxCount(MAX_PICTURE_COUNT).setImagePaths(selectedPaths)
                .setImageLoader(new GlideImageLoader())
                .start(this, REQUEST_PICK_PICTURE);

    }

    /**
     * Each call starts a new batch for the whole selection, so the pictures of the previous batch
     * are replaced rather than added to.
     */
    private void uploadImages(List<String> selectedPaths) {
        if (uploadExecutor == null) {
            // A cached pool runs the uploads in parallel and reuses idle threads between batches.
            uploadExecutor = Executors.newCachedThreadPool();
        }
        initImageSlots(selectedPaths.size());
        // The batch keeps its own references to the slot lists and a shared counter. The counter
        // changes only on the UI thread, and the loading dialog stays up until it reaches zero.
        List<String> batchUrls = imageUrls;
        List<SubmitComment.PicturesBean> batchPictures = pictures;
        int[] pending = {selectedPaths.size()};
        showLoadingDialog();
        for (int i = 0; i < selectedPaths.size(); i++) {
            int finalI = i;
            uploadExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    //压缩图片
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedPaths.get(finalI));
                    // Decodes the picked file, scales it with ImageUtils.scaleBitmap at 1024, and
                    // writes a temporary JPEG. The random name keeps parallel tasks from
                    // overwriting each other's files.
                    Bitmap resizeBitmap = ImageUtils.scaleBitmap(bitmap, 1024);
                    String tempFilePath = ImageUtils.saveBitmap("temp_" + UUID.randomUUID() + ".jpg", resizeBitmap, activity);

                    // finalI is passed as the slot index, and onSuccess writes into the slot at
                    // the position it receives. Results therefore land in selection order even
                    // when uploads finish out of order.
                    userService.uploadFile(finalI, "user_pic", new File(tempFilePath), new IUserService.UserCallback<String>() {
                        @Override
                        public void onSuccess(String url, int position) {
                            // The temporary file is deleted on success and on error alike.
                            new File(tempFilePath).delete();
                            batchUrls.set(position, url);
                            SubmitComment.PicturesBean picturesBean = new SubmitComment.PicturesBean();
                            picturesBean.setFileType("1");
                            picturesBean.setImgUrl(url);
                            batchPictures.set(position, picturesBean);
                            LogUtils.error("oss_url:" + position + "--" + url);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A callback from an older batch stops here, since
                                    // initImageSlots has replaced imageUrls since then.
                                    if (batchUrls != imageUrls) return;
                                    // The dialog closes when the last upload of the batch ends.
                                    if (--pending[0] == 0) {
                                        //最后选择的图片
                                        dismissLoadingDialog();

                                        // When the batch's last result is a success and there are
                                        // fewer than MAX_PICTURE_COUNT slots, an empty slot is
                                        // appended, as inflateContent does for the first grid. Two
                                        // pictures give ["url0", "url1", ""]; four give no extra
                                        // slot.
                                        if (imageUrls.size() < MAX_PICTURE_COUNT) {
                                            imageUrls.add("");
                                        }
                                    }

                                    // The grid refreshes after every success, so finished URLs
                                    // show beside slots that are still "" while other uploads run.
                                    pictureAdapter.setNewData(imageUrls);

                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed upload leaves its slot as "" and null, and counts as ended.
                            new File(tempFilePath).delete();
                            runOnUiThread(() -> {
                                // Counts the failure toward the batch. If it is the last result,
                                // the dialog closes, and the grid is not refreshed here.
                                if (batchUrls == imageUrls && --pending[0] == 0) {
                                    dismissLoadingDialog();
                                }
                            });
                        }
                    });

                }
            });
        }

    }

    private void showRatingDialog() {
        // The confirm listener does nothing, so the user fixes the ratings and taps submit again.
        showCommonDialog(getString(R.string.tate_the_star_and_submit_the_review), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }, true);
    }


    @OnClick(R2.id.rl_add_picture)
    public void addPictureClick() {
        // The add-picture tile opens the picker directly.
        openPictureSelector();
    }

    @Override
    public void onOrderCancelled() {

    }

    @Override
    public void onOrderConfirmed() {

    }

    @Override
    public void onOrderDeleted() {

    }

    @Override
    public void onCommentSubmitted() {
        // Posts "refresh_comment_center" on the default EventBus for any subscriber of that
        // message, then closes the page.
        EventBus.getDefault().post(new MessageEvent("refresh_comment_center"));
        finish();
    }

    @Override
    public void onReplySubmitted() {
    }


    private void submit() {
        // Sends the whole submitComment object, serialised to JSON.
        commentPresenter.submitComment(JsonUtils.toJson(submitComment));
    }


    @Override
    public void onCommentLiked() {

    }

    @Override
    public void showComment(CommentDetails commentDetails) {

    }

    @Override
    public void showOrderItem(OrderDetails.ItemsBean itemsBean) {
        // A null item is ignored, so orderItem stays null and submit stays inert.
        if (itemsBean == null) return;
        orderItem = itemsBean;
        GlideUtils.loadImage(this, itemsBean.getGoodImg(), ivGoods);
        tvGoodsName.setText(itemsBean.getGoodName());
    }

    @Override
    public void showOrderDetail(OrderDetails orderDetails) {

    }

    @Override
    public void onSuccessWithoutData() {


    }

    @Override
    public void showNetworkError() {
        // Shows the page-level error and closes any loading dialog; onRetry can then reload the
        // item.
        showError();
        dismissLoadingDialog();
    }

    @Override
    public void showLogistics(LogisticsTrack logisticsTrack) {

    }

    @Override
    public void showOrderPage(Order order) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from this picker is handled; a cancelled pick leaves the current
        // pictures untouched.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == RESULT_OK) {
            //显示图片
            selectedPaths = data.getStringArrayListExtra("selectItems");
            // An empty selection shows the add-picture tile instead of the grid, and a non-empty
            // one shows the grid.
            if (selectedPaths.isEmpty()) {
                rlAddPicture.setVisibility(View.VISIBLE);
                rvImg.setVisibility(View.GONE);
            } else {
                rlAddPicture.setVisibility(View.GONE);
                rvImg.setVisibility(View.VISIBLE);
            }

            uploadImages(selectedPaths);
        }
    }

    @Override
    public void showItem(OrderItem orderItem) {

    }

    @Override
    public void showSaleInfo(SaleInfo saleInfo) {

    }

    @Override
    public void showSubmitOrder(SubmitOrder submitOrder) {

    }

    @Override
    public void showCancelReasons(List<CancelOrderReason> cancelOrderReasons) {

    }

    @Override
    protected void onDestroy() {
        // Releases the user service and interrupts any upload tasks still running before the base
        // teardown.
        userService.release();
        if (uploadExecutor != null) {
            uploadExecutor.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public void showAfterSaleSubmitted(SubmitAfterSale submitAfterSale) {

    }


    @Override
    public PresenterGroup createPresenter() {
        // The group holds both presenters. The assignments inside the calls give inflateContent,
        // onRetry and submit direct access to each one.
        PresenterGroup group = new PresenterGroup(this);
        group.addPresenters(orderPresenter = new OrderDetailPresenter());
        group.addPresenters(commentPresenter = new CommentPresenter());
        return group;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the permissions helper can call the matching granted, denied or
        // never-ask-again handler above.
        CommentActivityPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void hideLoading() {
        // Ends the page-level loading state and any dialog. Clearing isFirstLoad sends later
        // requests to the dialog.
        showContent();
        dismissLoadingDialog();
        isFirstLoad = false;
    }

}
