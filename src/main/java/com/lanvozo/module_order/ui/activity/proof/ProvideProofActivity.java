/*
 * Lets the user give proof for an after-sale return, or add proof to an existing record when
 * isAppend is set, by choosing an appeal reason, writing a description and picking up to five
 * images in each of two grids. On content inflation it loads the return details through an
 * AfterSalePresenter, plus the existing proof in append mode; reasons come from an
 * OrderDetailPresenter, and both presenters sit in one PresenterGroup. Each picked image becomes a
 * PhotoUploadTask on a thread pool, and UploadCallback writes the uploaded URL into
 * requireProofPaths or screenshotPaths at that image's index, then refreshes the grid. submit
 * joins those URLs into a request map and sends it to addProof or applyIntervene. A countdown
 * started from the return details closes the page when it ends.
 */
package com.lanvozo.module_order.ui.activity.proof;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.base.PresenterGroup;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideImageLoader;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.adapter.UploadPictureAdapter;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitOrder;
import com.lanvozo.module_order.ui.widget.RefundCountDownTimer;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import app.order.contract.AfterSaleContract;
import app.order.contract.OrderDetailContract;
import app.order.presenter.AfterSalePresenter;
import app.order.presenter.OrderDetailPresenter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.utils.AutoSizeUtils;
import com.lcw.library.imagepicker.ImagePicker;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.NeedsPermission;

/**
 * 提供证据/追加证据
 */
@Route(path = "/order/provide_proof")
@RuntimePermissions
public class ProvideProofActivity extends BaseMVPActivity<PresenterGroup> implements AfterSaleContract.View, OrderDetailContract.View {
  /**
   * When true, the reason picker is disabled, the next arrow is hidden, the existing proof for
   * workId is loaded and submit calls addProof with orderWorkId.
   */
  @Autowired(name = "is_append")
  boolean isAppend;
  /**
   * PhotoUploadTask calls uploadFile on this service; onDestroy releases it.
   */
  @Autowired(name = "/user/userService")
  IUserService userService;
  @Autowired(name = "/basic/basicService")
  IBasicService basicService;
  @Autowired(name = "order_return_id")
  String orderReturnId;
  @Autowired(name = "after_sale_type")
  String returnType;
  @Autowired(name = "work_id")
  String workId;
  @BindView(R2.id.tv_appeal_reason)
  TextView tvAppealReason;
  @BindView(R2.id.et_desc)
  EditText etDesc;
  @BindView(R2.id.rv_pictures)
  RecyclerView rvRequireProof;
  @BindView(R2.id.rv_screenshot)
  RecyclerView rvScreenshot;
  @BindView(R2.id.tv_countdown)
  TextView tvCountDown;
  @BindView(R2.id.btn_submit)
  Button btnSubmit;
  @BindView(R2.id.iv_next)
  ImageView ivNext;
  @BindView(R2.id.scroll_view)
  NestedScrollView scrollView;

  /**
   * Both presenters are null until createPresenter runs, and calls go to whichever one owns the
   * request.
   */
  private AfterSalePresenter proofPresenter;
  private OrderDetailPresenter reasonPresenter;
  /**
   * Ties btnSubmit to etDesc; onDestroy removes its watchers.
   */
  private TextEnableWatcher submitButtonWatcher;

  private RefundCountDownTimer countDownTimer;
  /**
   * Created on the first upload. onDestroy shuts it down with shutdownNow, which interrupts
   * running tasks and drops queued ones.
   */
  private ExecutorService uploadExecutor;

  /**
   * The latest picker selection for each grid. It is handed back to the picker when the picker
   * reopens and is replaced by each OK result.
   */
  private ArrayList<String> selectedRequireProofImages = new ArrayList<>();
  private ArrayList<String> selectedScreenshotImages = new ArrayList<>();
  UploadPictureAdapter requireProofAdapter;
  UploadPictureAdapter screenshotAdapter;

  /**
   * These request codes also serve as the task type. UploadCallback treats type 1 as the required
   * proof and any other type as screenshots, so REQUIRE_PROOF_REQUEST must stay 1.
   */
  private static final int REQUIRE_PROOF_REQUEST = 1;
  private static final int SCREENSHOT_REQUEST = 2;
  /**
   * Caps the picker selection and the grid adapters. UploadCallback compares against the literal 5
   * for the same limit, so the two values change together.
   */
  private static final int MAX_PICTURES = 5;
  /**
   * Holds one entry per selected image: the uploaded URL, or "" while the upload is pending or
   * after it fails. After a batch, one extra "" is appended while there are fewer than 5 entries.
   * joinPaths skips every empty entry.
   */
  List<String> requireProofPaths = new ArrayList<>();
  List<String> screenshotPaths = new ArrayList<>();

  // The first load shows the page loading view, later loads show a dialog.
  private boolean isFirstLoad = true;

  @Override
  public int getLayoutId() {
    return R.layout.activity_povide_proof;
  }

  @Override
  public void showRequestLoading() {
    // hideLoading clears isFirstLoad, so only requests made before the first hideLoading use the
    // page loading view.
    if (isFirstLoad) {
      showLoading();
    } else {
      showLoadingDialog();
    }
  }

  @Override
  public void inflateContent() {
    super.inflateContent();
    setTitleText(getString(R.string.adducing_evidence));
    // Views are set up before any request, so later callbacks find the grids and text views ready.
    initViews();
    proofPresenter.loadReturnDetail(orderReturnId);
    // Existing proof is loaded only in append mode with a workId; showProofDetails then puts the
    // stored reason into tvAppealReason.
    if (isAppend && !TextUtils.isEmpty(workId)) {
      proofPresenter.loadProofDetails(workId);
    }
  }

  @Override
  public PresenterGroup createPresenter() {
    // The group is returned as this activity's presenter. The two fields keep typed references so
    // each request reaches the right presenter.
    PresenterGroup presenterGroup = new PresenterGroup<>(this);
    reasonPresenter = new OrderDetailPresenter();
    presenterGroup.addPresenters(reasonPresenter);
    proofPresenter = new AfterSalePresenter();
    presenterGroup.addPresenters(proofPresenter);
    return presenterGroup;
  }

  @OnClick(R2.id.rl_reason)
  public void chooseReason() {
    // In append mode the reason comes from the existing proof and cannot be changed here.
    if (isAppend) return;
    Map<String, String> map = new HashMap<>();
    // The reasons are requested with orderType "2" and applyType set to returnType from the
    // "after_sale_type" extra; the list comes back in showCancelReasons.
    map.put("orderType", "2");
    map.put("applyType", returnType);
    reasonPresenter.loadCancelReasons(map);
  }

  @OnShowRationale(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})

  public void requestStoragePermission(PermissionRequest request) {
    requestGalleryPermission(request);
  }

  @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
  @OnShowRationale(value = {
      Manifest.permission.READ_MEDIA_IMAGES
      , Manifest.permission.READ_MEDIA_VIDEO
  })
  public void requestMediaPermission(PermissionRequest request) {
    requestGalleryPermission(request);
  }

  private void requestGalleryPermission(PermissionRequest request) {
    // request::proceed is the dialog's action, so the pending permission request goes on only
    // through that dialog.
    showCommonDialog(getString(R.string.access_gallery_permission), request::proceed);
  }


  @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
  public void openRequireProofPicker() {
    launchImagePicker(REQUIRE_PROOF_REQUEST, selectedRequireProofImages);
  }

  @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
  @NeedsPermission(value = {
      Manifest.permission.READ_MEDIA_IMAGES
      , Manifest.permission.READ_MEDIA_VIDEO
  })
  public void openRequireProofPickerMedia() {
    launchImagePicker(REQUIRE_PROOF_REQUEST, selectedRequireProofImages);
  }

  /**
   * The picker allows the camera, shows images but no videos, filters out GIFs and holds at most
   * MAX_PICTURES. It opens with selectedImages already chosen and returns under requestCode to
   * onActivityResult.
   */
  private void launchImagePicker(int requestCode, ArrayList<String> selectedImages) {
    ImagePicker.getInstance().setTitle(DisplayUtils.getStringFromContext(this, R.string.photos))
        .showCamera(true)
        .showImage(true)
        .showVideo(false)
        .filterGif(true)
        .setSingleType(true)
        .setMaxCount(MAX_PICTURES)
        .setImagePaths(selectedImages)
        .setImageLoader(new GlideImageLoader())
        .start(this, requestCode);
  }

  @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
  public void openScreenshotPicker() {
    launchImagePicker(SCREENSHOT_REQUEST, selectedScreenshotImages);
  }

  @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
  public void openScreenshotPickerAfterPermission() {
    launchImagePicker(SCREENSHOT_REQUEST, selectedScreenshotImages);
  }

  @OnPermissionDenied(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
  public void onStoragePermissionDenied() {
    ToastUtils.showShortToast(getString(R.string.permission_denied));
  }

  @OnNeverAskAgain(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
  public void onStoragePermissionNeverAskAgain() {
  }

  @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
  @OnPermissionDenied(value = {
      Manifest.permission.READ_MEDIA_IMAGES
      , Manifest.permission.READ_MEDIA_VIDEO
  })
  public void onMediaPermissionDenied() {
    ToastUtils.showShortToast(getString(R.string.permission_denied));
  }

  @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
  @OnNeverAskAgain(value = {
      Manifest.permission.READ_MEDIA_IMAGES
      , Manifest.permission.READ_MEDIA_VIDEO
  })
  public void onMediaPermissionNeverAskAgain() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK, such as a cancel, change nothing. An OK result replaces the
    // whole selection, so every chosen image is uploaded again and earlier URLs are dropped.
    if (requestCode == REQUIRE_PROOF_REQUEST && resultCode == Activity.RESULT_OK) {
      selectedRequireProofImages = data.getStringArrayListExtra("selectItems");
      // The list is sized before uploading so UploadCallback can set each URL by index. For
      // example, 3 images give ["", "", ""], and the URL for image 1 goes to slot 1.
      resetRequireProofPaths(selectedRequireProofImages.size());
      uploadImages(selectedRequireProofImages, REQUIRE_PROOF_REQUEST);
    } else if (requestCode == SCREENSHOT_REQUEST && resultCode == Activity.RESULT_OK) {
      selectedScreenshotImages = data.getStringArrayListExtra("selectItems");
      resetScreenshotPaths(selectedScreenshotImages.size());
      uploadImages(selectedScreenshotImages, SCREENSHOT_REQUEST);
    }

  }

  private void resetRequireProofPaths(int selectedImageSize) {
    // This is a new list, not a cleared one. The adapter keeps showing the old list until
    // UploadCallback passes the new one through setNewData.
    requireProofPaths = new ArrayList<>();
    for (int i = 0; i < selectedImageSize; i++) {
      requireProofPaths.add("");
    }
  }

  private void resetScreenshotPaths(int selectedImageSize) {
    screenshotPaths = new ArrayList<>();
    for (int i = 0; i < selectedImageSize; i++) {
      screenshotPaths.add("");
    }
  }

  /**
   * One task per image runs on a cached thread pool. All tasks of the batch share the one-element
   * finished counter, which UploadCallback uses to detect the last upload.
   */
  private void uploadImages(List<String> selectedImages, int type) {
    if (uploadExecutor == null) {
      uploadExecutor = Executors.newCachedThreadPool();
    }
    // UploadCallback dismisses this dialog when every upload of the batch has finished.
    showLoadingDialog();
    int[] finished = {0};
    for (int i = 0; i < selectedImages.size(); i++) {
      PhotoUploadTask task = new PhotoUploadTask(this, selectedImages, i, type, finished);
      uploadExecutor.submit(task);
    }
  }

  private void initRequireProofView() {
    // The grid starts with a single empty entry before any image is picked.
    requireProofPaths.add("");
    requireProofAdapter = new UploadPictureAdapter(requireProofPaths, MAX_PICTURES);
    // Three columns with no vertical scrolling, so the grid lays out at full height inside the
    // scroll view. Spacing is 15 mm converted to pixels.
    rvRequireProof.setLayoutManager(new GridLayoutManager(this, 3) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    rvRequireProof.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(this, 15), false));
    rvRequireProof.setAdapter(requireProofAdapter);
    requireProofAdapter.setOnItemClickListener((adapter, view, position) -> {
      view.requestFocusFromTouch();
      // Tapping any grid item reopens the picker with the current selection rather than editing
      // that single image.
      launchImagePicker(REQUIRE_PROOF_REQUEST, selectedRequireProofImages);
    });
  }

  private void initScreenshotView() {
    screenshotPaths.add("");
    screenshotAdapter = new UploadPictureAdapter(screenshotPaths, MAX_PICTURES);
    rvScreenshot.setLayoutManager(new GridLayoutManager(this, 3) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    rvScreenshot.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(this, 15), false));
    rvScreenshot.setAdapter(screenshotAdapter);
    screenshotAdapter.setOnItemClickListener((adapter, view, position) -> {
      view.requestFocusFromTouch();
      launchImagePicker(SCREENSHOT_REQUEST, selectedScreenshotImages);
    });
  }

  private void initViews() {
    submitButtonWatcher = new TextEnableWatcher();
    submitButtonWatcher.bind(btnSubmit, etDesc);
    initRequireProofView();
    initScreenshotView();
    // Unlike the read-only details page, nested scrolling stays on here.
    scrollView.setNestedScrollingEnabled(true);
    // The arrow is hidden in append mode because chooseReason does nothing there.
    ivNext.setVisibility(isAppend ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases both services, removes the watchers, interrupts uploads and cancels the countdown
    // so its finish listener cannot close an already destroyed page.
    userService.release();
    basicService.release();
    submitButtonWatcher.removeWatchers();
    if (uploadExecutor != null) {
      uploadExecutor.shutdownNow();
    }
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public void showOrder(Order order) {

  }

  @Override
  public void showAfterSaleSubmitted(SubmitAfterSale sale) {

  }

  @Override
  public void onInterveneApplied() {
    // After an intervention is applied, the page closes.
    finish();
  }

  @Override
  public void onProofAdded() {
    // After proof is added in append mode, the page closes.
    finish();
  }

  @Override
  public void showReturnStatus(ReturnDetails details) {
    // The countdown starts only when the details carry a non-empty surplusTime; otherwise nothing
    // changes.
    if (details != null) {
      String surplusTime = details.getSurplusTime();
      if (!TextUtils.isEmpty(surplusTime)) {
        startCountDown(surplusTime);
      }
    }
  }

  private void startCountDown(String surplusTime) {
    if (!TextUtils.isEmpty(surplusTime)) {
      // Only the first call creates and starts a timer; later calls leave the running timer alone.
      if (countDownTimer == null) {
        // The value from DecimalUtils.toLong is multiplied by 1000L, so 90 becomes a 90000 ms
        // timer.
        countDownTimer = new RefundCountDownTimer(tvCountDown, DecimalUtils.toLong(surplusTime) * 1000L);
        countDownTimer.setOnFinishListener(new RefundCountDownTimer.RefundFinishListener() {
          @Override
          public void onFinished() {
            // When the countdown ends, the page closes.
            ProvideProofActivity.this.finish();
          }
        });
        countDownTimer.start();
      }
    } else {
      tvCountDown.setVisibility(View.GONE);
    }
  }

  @Override
  public void showReturnDetails(ReturnDetails details) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards permission results to PermissionHelper, which dispatches to the annotated methods
    // above.
    PermissionHelper.onPermissionResult(this, requestCode, grantResults);

  }

  @OnClick(R2.id.btn_submit)
  public void submit() {
    // Checks run in order: reason, then description, then at least one uploaded required-proof
    // URL. The first failing check shows a toast and stops the submit.
    String content = getTextTrimmed(tvAppealReason);
    if (TextUtils.isEmpty(content)) {
      ToastUtils.showShortToast(getString(R.string.t_select_appeal_reason));
      return;
    }

    String desc = getTextTrimmed(etDesc);
    if (TextUtils.isEmpty(desc)) {
      ToastUtils.showShortToast(getString(R.string.t_problem_description));
      return;
    }


    // Empty slots from pending or failed uploads are skipped, so one uploaded URL is enough to
    // pass this check.
    if (TextUtils.isEmpty(joinPaths(requireProofPaths))) {
      ToastUtils.showShortToast(getString(R.string.t_please_upload_voucher_image));
      return;
    }

    Map<String, String> map = new HashMap<>();
    map.put("returnApplyId", orderReturnId);
    map.put("workName", content);
    map.put("workDesc", desc);
    map.put("workMustVoucher", joinPaths(requireProofPaths));
    // Screenshots are optional, and the key is sent only when at least one screenshot URL exists.
    if (!TextUtils.isEmpty(joinPaths(screenshotPaths))) {
      map.put("workOptionalVoucher", joinPaths(screenshotPaths));
    }
    // Append mode sends orderWorkId to addProof; a first submission calls applyIntervene instead.
    if (isAppend) {
      map.put("orderWorkId", workId);
      proofPresenter.addProof(map);
    } else {
      proofPresenter.applyIntervene(map);
    }
  }

  /**
   * Joins the non-empty entries with commas and drops the trailing comma. For example, ["a", "",
   * "b", ""] builds "a,b," and returns "a,b"; an empty or all-empty list returns "".
   */
  private String joinPaths(List<String> paths) {
    StringBuilder sb = new StringBuilder();
    for (String path : paths) {
      if (!TextUtils.isEmpty(path)) {
        sb.append(path);
        sb.append(",");
      }
    }
    int ch = sb.length();
    return sb.substring(0, ch == 0 ? 0 : ch - 1);
  }

  @Override
  public void showCancelReasons(List<CancelOrderReason> reasons) {
    // Reason texts keep the server's order, so the picker's selected index maps straight back into
    // options.
    List<String> options = extractReasonTexts(reasons);
    showReasonPicker(options);
  }

  private void showReasonPicker(List<String> options) {
    com.bigkoo.pickerview.view.OptionsPickerView build = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 is the index chosen in the first column, and its text becomes the appeal
        // reason.
        tvAppealReason.setText(options.get(options1));
      }
    }).setCancelColor(getResources().getColor(R.color.theme)).setSubmitColor(getResources().getColor(R.color.theme)).build();
    build.setPicker(options);
    build.show();
  }

  private List<String> extractReasonTexts(List<CancelOrderReason> reasons) {
    List<String> options = new ArrayList<>();
    for (int i = 0; i < reasons.size(); i++) {
      options.add(reasons.get(i).getApplyReason());
    }
    return options;
  }

  @Override
  public void showOrderDetail(OrderDetails details) {

  }

  @Override
  public void showOrderItem(OrderDetails.ItemsBean bean) {

  }

  @Override
  public void showItem(OrderItem item) {

  }

  @Override
  public void onOrderConfirmed() {

  }

  @Override
  public void showSaleInfo(SaleInfo info) {

  }

  @Override
  public void onOrderCancelled() {

  }

  @Override
  public void onOrderDeleted() {

  }

  @Override
  public void showSubmitResult(SubmitAfterSale sale) {

  }

  @Override
  public void showSubmitOrder(SubmitOrder order) {

  }

  @Override
  public void showLogistics(LogisticsTrack track) {

  }

  @Override
  public void onSubmitSuccess() {

  }

  @Override
  public void showProcessOrder(ProcessAfterSaleOrder order) {

  }

  @Override
  public void onWorkApplyCancelled() {

  }

  @Override
  public void showNetworkError() {

  }

  @Override
  public void onAfterSaleRemoved() {

  }

  @Override
  public void showOrderPage(Order order) {

  }

  @Override
  public void showProofDetails(ProofDetails details) {
    // In append mode this shows the stored work name as the fixed reason.
    tvAppealReason.setText(details.getWorkName());

  }

  public void onRequestFailed() {
    // A failed request only closes the dialog; the page view and isFirstLoad stay as they were.
    dismissLoadingDialog();
  }

  @Override
  public void hideLoading() {
    showContent();
    dismissLoadingDialog();
    // From here on, showRequestLoading uses the dialog instead of the page loading view.
    isFirstLoad = false;
  }

  @Override
  public void onApplyRevoked() {

  }
}
