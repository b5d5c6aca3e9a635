/*
 * Collects a return shipment's tracking number, note and up to 9 voucher pictures, and sends them
 * through the after-sale presenter. Tapping a picture cell opens the image picker. The chosen
 * paths come back in onActivityResult, are compressed and uploaded on a thread pool, and each url
 * is written into uploadedUrls on the UI thread for the grid adapter to show. confirm joins the
 * urls into returnExpress and sends it with one of two presenter requests depending on editable.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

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
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.entity.ReturnExpress;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideImageLoader;
import com.lanvozo.module_common.utils.ImageUtils;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.adapter.UploadPictureAdapter;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SubmitAfterSale;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import app.order.contract.AfterSaleContract;
import app.order.presenter.AfterSalePresenter;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.RequestBody;
import com.lcw.library.imagepicker.ImagePicker;

/**
 * 填写快递单号
 */
@Route(path = "/order/input_express_number")
@RuntimePermissions
public class InputExpressNumberActivity extends BaseMVPActivity<AfterSalePresenter> implements AfterSaleContract.View {
    /**
     * The contract callbacks with empty bodies leave this page unchanged; it reacts only to submit
     * success, logistics update, loading and network error.
     */
    @Override
    public void showReturnDetails(ReturnDetails returnDetails) {
    }

    @Override
    public void showProofDetails(ProofDetails proofDetails) {
    }

    @Override
    public void showReturnStatus(ReturnDetails returnDetails) {
    }

    @Override
    public void showOrder(Order order) {
    }

    @Override
    public void showProcessOrder(ProcessAfterSaleOrder processAfterSaleOrder) {
    }

    @Override
    public void onAfterSaleRemoved() {
    }

    @Override
    public void onInterveneApplied() {
    }

    @Override
    public void onApplyRevoked() {
    }

    @Override
    public void onWorkApplyCancelled() {
    }

    @Override
    public void onSubmitSuccess() {
        finish();
    }

    @Override
    public void showSubmitResult(SubmitAfterSale submitAfterSale) {
    }

    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    public static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Caps both the picker's selection and the grid: no add slot is appended once 9 entries exist.
     */
    private static final int MAX_PICTURE_COUNT = 9;
    /**
     * Passed back to the picker as the preselected paths, so a new pick starts from the last
     * selection and that whole selection is uploaded again.
     */
    private ArrayList<String> selectedPicturePaths = new ArrayList<>();
    /**
     * One entry per grid cell, where an empty string is the add slot. uploadPictures swaps in a
     * new list for each batch, and the callbacks compare list identity to tell batches apart.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private UploadPictureAdapter pictureAdapter;

    private static final int PERMISSION_REQUEST = 1;
    private ExecutorService uploadExecutor;

    private TextEnableWatcher buttonStateWatcher;
    @Autowired(name = "/user/userService")
    IUserService userService;

    @Autowired(name = "editable")
    boolean editable;

    @Autowired(name = "return_express")
    ReturnExpress returnExpress;

    @BindView(R2.id.rv_pictures)
    RecyclerView rvPictures;

    @BindView(R2.id.et_express_number)
    EditText etExpressNumber;

    @BindView(R2.id.et_desc)
    EditText etDesc;

    @BindView(R2.id.btn_confirm)
    Button btnConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_express_number;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        // The watcher is tied to the confirm button and both text fields, and it is detached in
        // onDestroy.
        buttonStateWatcher = new TextEnableWatcher();
        buttonStateWatcher.bind(btnConfirm, etExpressNumber, etDesc);
        setTitleText(getString(editable ? R.string.modify_return_express_number : R.string.fill_express_number));
        // Starts with a single add slot so the grid shows one tappable cell before any upload.
        uploadedUrls.add("");
        pictureAdapter = new UploadPictureAdapter(uploadedUrls, MAX_PICTURE_COUNT);
        rvPictures.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPictures.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(this, 15), false));
        rvPictures.setAdapter(pictureAdapter);
        // Every cell, filled or empty, opens the picker; focus moves to the tapped cell first.
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            view.requestFocusFromTouch();
            openImagePicker();
        });
        // Must come after the adapter setup, because loadDeliveryPics refreshes pictureAdapter.
        fillExpressForm();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showRequestLoading() {
        showLoadingDialog();
    }

    @Override
    public void showEmpty() {
    }

    public void showContentView() {

    }

    @Override
    public void showNetworkError() {
        // Also closes any open loading dialog, including one left by an upload batch.
        showError();
        dismissLoadingDialog();
    }

    @Override
    public void onLogisticsUpdated() {
        finish();
    }

    /**
     * The storage and the media rationale both use this dialog; its confirm action continues the
     * pending permission request.
     */
    private void showGalleryRationale(PermissionRequest request) {
        showCommonDialog(getString(R.string.access_gallery_permission), () -> {
            request.proceed();
        });
    }

    /**
     * Builds a fresh list instead of clearing the old one, so callbacks still holding the previous
     * list can see that it is no longer current; count 3 gives ["", "", ""].
     */
    private void resetUploadSlots(int count) {
        uploadedUrls = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            uploadedUrls.add("");
        }
    }

    /**
     * Joins the entries with commas and drops the last comma: ["a", "b"] gives "a,b". Empty slots
     * are skipped, so ["a", ""] gives "a". An empty list gives "".
     */
    private String joinUploadedUrls() {
        StringBuilder builder = new StringBuilder();
        for (String url : uploadedUrls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            builder.append(url).append(",");
        }
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    @OnClick(R2.id.btn_confirm)
    public void confirm() {
        String expressNumber = getTextTrimmed(etExpressNumber);
        String expressDesc = getTextTrimmed(etDesc);
        String uploadedPictureUrls = joinUploadedUrls();
        String expressCompany = "ExampleExpress";
        // The fields are written into returnExpress before the picture check, so a rejected
        // confirm still leaves the typed values on it.
        returnExpress.setDeliveryCompany(expressCompany);
        returnExpress.setDeliveryNote(expressDesc);
        returnExpress.setDeliverySn(expressNumber);
        returnExpress.setDeliveryPics(uploadedPictureUrls);
        // Submitting needs at least one uploaded picture: with none, a toast asks for a voucher
        // image and nothing is sent.
        if (TextUtils.isEmpty(returnExpress.getDeliveryPics())) {
            ToastUtils.showShortToast(getString(R.string.t_please_upload_voucher_image));
            return;
        }
        RequestBody body = JsonUtils.toJson(returnExpress);
        // editable decides which presenter request carries the same JSON body.
        if (editable) {
            presenter.updateLogistics(body);
        } else {
            presenter.writeRefundOrder(body);
        }
    }

    private void fillExpressForm() {
        // Only an editable page is prefilled from returnExpress; otherwise the form starts empty
        // with one add slot.
        if (editable) {
            etExpressNumber.setText(returnExpress.getDeliverySn());
            etDesc.setText(returnExpress.getDeliveryNote());
            loadDeliveryPics();
        }
    }

    private void loadDeliveryPics() {
        if (returnExpress == null) {
            return;
        }
        // Replaces all slots with the saved urls: "a,b" gives ["a", "b"]. No add slot is appended
        // here, and an empty value leaves only the add slot.
        uploadedUrls.clear();
        String deliveryPics = returnExpress.getDeliveryPics();
        if (!TextUtils.isEmpty(deliveryPics)) {
            String[] split = deliveryPics.split(",");
            uploadedUrls.addAll(Arrays.asList(split));
        } else {
            uploadedUrls.add("");
        }
        // The list was changed in place, and the adapter holds this same instance, so a refresh is
        // enough.
        pictureAdapter.notifyDataSetChanged();
    }

    private void uploadPictures(final List<String> paths) {
        // The pool is created on the first batch and reused for later ones; onDestroy stops it.
        if (uploadExecutor == null) {
            uploadExecutor = Executors.newCachedThreadPool();
        }
        // Each batch replaces every slot with one empty entry per chosen path, so earlier uploads
        // drop out of the grid. For 3 paths the captured state starts as slots ["", "", ""] and
        // pending 3.
        resetUploadSlots(paths.size());
        final List<String> slots = uploadedUrls;
        final int[] pending = {paths.size()};
        showLoadingDialog();
        for (int i = 0; i < paths.size(); i++) {
            final int index = i;
            uploadExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // Runs off the UI thread: decodes the file, compresses it, saves it as a
                    // temporary JPEG with a random name, then uploads that file.
                    Bitmap source = BitmapFactory.decodeFile(paths.get(index));
                    Bitmap compressed = ImageUtils.compressBitmap(source, 1024);
                    String uploadPath = ImageUtils.saveBitmap("temp_" + UUID.randomUUID() + ".jpg", compressed, context);
                    // index goes into the upload call, and the position returned to the success
                    // callback decides which slot gets the url.
                    userService.uploadFile(index, "user_pic", new File(uploadPath), new IUserService.UserCallback<String>() {
                        @Override
                        public void onSuccess(String url, int position) {
                            // The temporary file is deleted in both callbacks, whether or not the
                            // upload worked.
                            new File(uploadPath).delete();
                            LogUtils.error("oss_url:" + position + "--" + url);
                            // Posting to the UI thread keeps every change to uploadedUrls and
                            // pending on that one thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Written on the UI thread, and only into the slots of the
                                    // batch that started this upload.
                                    if (slots == uploadedUrls) {
                                        uploadedUrls.set(position, url);
                                    }
                                    onUploadSettled(slots, pending);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            new File(uploadPath).delete();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed upload leaves its slot empty; the upload service
                                    // has already shown the error.
                                    onUploadSettled(slots, pending);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Counts one finished upload of the batch owning the given slots. When all have finished, the
     * dialog closes and an add slot is appended if there are fewer than 9 entries.
     */
    private void onUploadSettled(List<String> slots, int[] pending) {
        // A batch replaced by a newer pick stops here, so its late results neither touch the new
        // slots nor close the dialog early.
        if (slots != uploadedUrls) {
            return;
        }
        // For 3 paths, pending goes 3, 2, 1, 0. At 0 the dialog closes and, since 3 < 9, an add
        // slot is appended, giving 4 entries. With 9 paths no add slot is added.
        pending[0]--;
        if (pending[0] == 0) {
            dismissLoadingDialog();
            if (uploadedUrls.size() < MAX_PICTURE_COUNT) {
                uploadedUrls.add("");
            }
        }
        // Runs after every settled upload, so the cells fill in one by one; it also gives the
        // adapter the batch's new list, which resetUploadSlots swapped in.
        pictureAdapter.setNewData(uploadedUrls);
    }

    /**
     * PermissionsDispatcher calls these annotated handlers for storage: the rationale asks before
     * requesting, a denial shows a toast, and a never-ask-again answer does nothing.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showStorageRationale(PermissionRequest request) {
        showGalleryRationale(request);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNeverAskAgain() {
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionRequested() {
        openImagePicker();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }

    /**
     * The same handlers for the media permissions of API 33 and above, each opening the picker
     * when granted.
     */
    @RequiresApi(api = 33)
    @OnShowRationale({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void showMediaRationale(PermissionRequest request) {
        showGalleryRationale(request);
    }

    @RequiresApi(api = 33)
    @OnNeverAskAgain({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaNeverAskAgain() {
    }

    @RequiresApi(api = 33)
    @NeedsPermission({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaPermissionRequested() {
        openImagePicker();
    }

    @RequiresApi(api = 33)
    @OnPermissionDenied({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaPermissionDenied() {
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }

    @Override
    public AfterSalePresenter createPresenter() {
        return new AfterSalePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for this request code starts an upload; a cancelled pick leaves
        // the grid as it was.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {
            selectedPicturePaths = data.getStringArrayListExtra("selectItems");
            uploadPictures(selectedPicturePaths);
        }
    }

    private void openImagePicker() {
        // Because the previous paths are preselected, the returned list is the whole new
        // selection, not only the additions.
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
                .start(this, PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow also drops upload tasks that have not started yet and interrupts those that
        // are running.
        userService.release();
        buttonStateWatcher.removeWatchers();
        if (uploadExecutor != null) {
            uploadExecutor.shutdownNow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        InputExpressNumberPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
