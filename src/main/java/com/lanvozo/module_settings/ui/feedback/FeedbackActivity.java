/*
 * Runs the feedback form. The user picks one category from chips built from presenter data, types
 * content and an optional phone number, and attaches up to four images. Picked images are
 * compressed and uploaded on background threads through the injected user service. The returned
 * addresses fill slots in imgUrls, which backs the picture grid. Submit checks the category and
 * content, packs everything into a FeedbackInfo sent as JSON to the presenter, and onFeedbackSaved
 * opens the success screen and closes this one. The permission callbacks here are invoked by
 * FeedbackPermissionHelper.
 */
package com.lanvozo.module_settings.ui.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideImageLoader;
import com.lanvozo.module_common.utils.ImageUtils;
import com.lanvozo.module_common.utils.InputLimitWatcher;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_settings.adapter.FeedbackPictureAdapter;
import com.lanvozo.module_settings.entity.FeedbackInfo;
import com.lanvozo.module_settings.entity.FeedbackType;
import com.google.android.flexbox.FlexboxLayout;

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

import com.lanvozo.module_settings.R;
import settings.contract.SettingsContract;
import settings.presenter.SettingsPresenter;
import com.lcw.library.imagepicker.ImagePicker;

@Route(path = "/settings/feedback")
@RuntimePermissions
public class FeedbackActivity extends BaseMVPActivity<SettingsPresenter> implements SettingsContract.View {

    @BindView(2904)
    Button btnSubmit;
    @BindView(3378)
    RecyclerView rvImg;
    /**
     * Filled by FeedbackActivity$$ARouter$$Autowired.inject from the "/user/userService" route;
     * uploads and onPause use it.
     */
    @Autowired(name = "/user/userService")
    IUserService userService;
    @BindView(3045)
    FlexboxLayout flType;
    @BindView(3016)
    EditText etContent;
    @BindView(3022)
    EditText etPhone;
    /**
     * Passed to the picker and matched in onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 1;
    /**
     * Caps both the picker's selection count and the number of grid slots.
     */
    private static final int MAX_IMAGES = 4;
    private List<Uri> selectedUris = new ArrayList<>();
    private TextEnableWatcher submitStateHelper;
    private FeedbackInfo feedbackInfo;
    /**
     * Id of the chosen category; it stays empty until a chip is tapped, and submit rejects an
     * empty value.
     */
    private String selectedTypeId = "";
    /**
     * Paths returned by the last pick; they are handed back to the picker on the next open.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    private FeedbackPictureAdapter pictureAdapter;
    /**
     * Grid slots: an empty string marks a slot without an uploaded address, and any other value is
     * the address returned for the image at that index. The list is replaced, not cleared, on each
     * pick, so callbacks from an earlier batch can tell their list apart.
     */
    private List<String> imgUrls = new ArrayList<>();
    /**
     * Created on the first upload and shut down in onDestroy.
     */
    private ExecutorService executorService;
    /**
     * True until hideLoading first runs; it decides between full-page loading and a dialog.
     */
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * These SettingsContract.View verification callbacks have no role on this screen and are left
     * empty.
     */
    @Override
    public void onEmailChecked() {

    }

    @Override
    public void onPhoneChecked() {

    }

    @Override
    public void onEmailCodeSent() {

    }

    @Override
    public void onPhoneCodeSent() {

    }

    public void onEmailVerified() {

    }

    @Override
    public void inflateContent() {
        super.inflateContent();

        setTitleText(getString(R.string.feedback));

        // Adds the content length limit and ties the submit button's enabled state to etContent;
        // the helper is unbound in onDestroy.
        etContent.addTextChangedListener(new InputLimitWatcher());
        submitStateHelper = new TextEnableWatcher();
        submitStateHelper.bind(btnSubmit, etContent);
        feedbackInfo = new FeedbackInfo();

        // Seeds one empty slot, so the grid has a cell before any image is picked.
        imgUrls.add("");

        pictureAdapter = new FeedbackPictureAdapter(imgUrls);
        rvImg.setLayoutManager(new GridLayoutManager(this, 3) {
            // the picture grid does not scroll on its own
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Three columns with 15 units of spacing converted by mm2px; the column count matches the
        // layout manager's.
        rvImg.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(this, 15), false));
        rvImg.setAdapter(pictureAdapter);
        // Any cell, filled or empty, opens the picker with the current selection.
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            openImagePicker();
        });
        // The types arrive in showFeedbackTypes; this first request gets full-page loading because
        // isFirstLoad is still true.
        presenter.loadFeedbackTypes();
    }

    /**
     * Swaps in a new list of loop empty slots; the adapter keeps the old list until setNewData is
     * called.
     */
    private void resetImgUrls(int loop) {
        imgUrls = new ArrayList<>();
        for (int i = 0; i < loop; i++) {
            imgUrls.add("");
        }

    }

    /**
     * Joins the slots with commas in pick order; for example, four addresses a, b, c and d give
     * "a,b,c,d".
     */
    private String joinImgUrls() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String url : imgUrls) {
            stringBuilder.append(url).append(",");
        }
        // Drops the comma appended after the last slot.
        String imgs = stringBuilder.substring(0, stringBuilder.length() - 1);
        return imgs;
    }

    /**
     * Both rationale hooks show the same dialog. Confirming it calls the request's proceed.
     */
    @OnShowRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void requestStoragePermission(PermissionRequest request) {
        showGalleryRationale(request);
    }

    @RequiresApi(api = 33)
    @OnShowRationale({android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO})
    public void requestMediaPermission(PermissionRequest request) {
        showGalleryRationale(request);
    }

    private void showGalleryRationale(PermissionRequest request) {
        // Confirming the dialog calls proceed, which issues the system prompt for the same
        // permission group.
        showCommonDialog(getString(R.string.access_gallery_permission), request::proceed);
    }

    private void openImagePicker() {
        // Single-type image picker with camera, no video and no GIFs, at most MAX_IMAGES items,
        // preselecting selectedImagePaths. The result returns through onActivityResult with
        // REQUEST_CODE_PICK_IMAGE.
        ImagePicker.getInstance().setTitle(DisplayUtils.getStringFromContext(this, R.string.photos)).showCamera(true).showImage(true).showVideo(false).filterGif(true).setSingleType(true).setMaxCount(MAX_IMAGES).setImagePaths(selectedImagePaths).setImageLoader(new GlideImageLoader()).start(this, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onSuccessWithoutData() {

    }

    @Override
    public void showRequestLoading() {
        // The first request covers the whole page; later ones, such as saveFeedback, use a dialog
        // over the form.
        if (isFirstLoad) {
            showLoading();
        } else {
            showLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Clears both kinds of indicator, since which one is showing depends on isFirstLoad at the
        // time of the request.
        showContent();
        dismissLoadingDialog();
        isFirstLoad = false;
    }

    @Override
    public void showNetworkError() {
        // Clears loading without changing isFirstLoad, so a request after a failed first load
        // again uses full-page loading.
        showContent();
        dismissLoadingDialog();
    }

    private void deselectAllTypes(List<FeedbackType> types) {
        // Clears the flag on every type, so only the tapped one stays selected.
        for (FeedbackType type : types) {
            type.setSelected(false);
        }
    }

    @Override
    public void showFeedbackTypes(List<FeedbackType> types) {
        renderFeedbackTypes(types);
    }

    @Override
    public void onPasswordChecked() {

    }

    @Override
    public void onPayPasswordChecked(String verifyCodeToken) {

    }

    @Override
    public void onPayPasswordSet() {

    }

    @Override
    public void onPayPasswordUpdated() {

    }

    /**
     * Rebuilds all chips each time; the selection lives in each FeedbackType, so redrawing after a
     * tap picks up the new state.
     */
    private void renderFeedbackTypes(List<FeedbackType> types) {
        flType.removeAllViews();
        for (int i = 0; i < types.size(); i++) {
            final FeedbackType type = types.get(i);
            final int u = i;
            String title = type.getTitle();
            View view = View.inflate(this, R.layout.item_feedback_type, null);
            TextView tvContent = view.findViewById(R.id.tv_content);
            // Selected chips get the theme stroke and color; the others get the gray stroke and
            // content color.
            tvContent.setBackgroundResource(type.isSelected() ? R.drawable.shape_stroke_solid_theme : R.drawable.shape_stroke_feedback_gray);
            tvContent.setTextColor(type.isSelected() ? getResources().getColor(R.color.theme) : getResources().getColor(R.color.content));
            tvContent.setText(title);
            flType.addView(view);
            // A tap makes this type the only selected one, records its id for submit and redraws
            // the whole list.
            view.setOnClickListener(v -> {
                deselectAllTypes(types);
                types.get(u).setSelected(true);
                selectedTypeId = type.getId();
                renderFeedbackTypes(types);
            });
        }
    }

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the current images and slots untouched.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            // The picker's result replaces the previous selection rather than adding to it.
            selectedImagePaths = data.getStringArrayListExtra("selectItems");
            uploadImages(selectedImagePaths);
        }
    }

    private void uploadImages(final List<String> imagePaths) {
        // The cached pool runs the picked images concurrently, one task each.
        if (executorService == null)
            executorService = Executors.newCachedThreadPool();
        // For example, three picked images give slots ["", "", ""], and each slot waits for the
        // callback that carries its index.
        resetImgUrls(imagePaths.size());
        // Snapshot of the list this batch fills, compared with imgUrls in the callbacks.
        final List<String> urls = imgUrls;
        // Closed when the last slot fills or when any upload fails.
        showLoadingDialog();

        // one background upload per picked image; each result fills the slot at its index
        for (int i = 0; i < imagePaths.size(); i++) {
            final int u = i;
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // Decodes the picked file, compresses it with 1024 passed as the limit, and
                    // writes it to a temp JPEG with a random name, so concurrent tasks never share
                    // a file.
                    Bitmap bitmap = ImageUtils.compressBitmap(BitmapFactory.decodeFile(imagePaths.get(u)), 1024);
                    String file = "temp_" + UUID.randomUUID() + ".jpg";
                    file = ImageUtils.saveBitmap(file, bitmap, activity);
                    final File tempFile = new File(file);
                    // u is passed as the index and reported back, so each result lands in the slot
                    // of the image it came from.
                    userService.uploadFile(u, "user_pic", tempFile, new IUserService.UserCallback<String>() {
                        @Override
                        public void onSuccess(final String oss_url, final int index) {
                            // The temp file is removed once the upload reports back, on success
                            // and on error alike.
                            tempFile.delete();
                            LogUtils.error("oss_url:" + index + "--" + oss_url);
                            // The list and adapter are changed only on the UI thread, because this
                            // callback may arrive on another thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Results from an earlier pick are ignored once the list was replaced.
                                    if (urls != imgUrls) {
                                        return;
                                    }
                                    imgUrls.set(index, oss_url);
                                    // Only the callback that fills the last empty slot (uploads end in any order) closes the dialog.
                                    // While fewer than MAX_IMAGES slots exist, it also appends an
                                    // empty slot like the one seeded in inflateContent.
                                    if (!imgUrls.contains("")) {
                                        dismissLoadingDialog();
                                        // For example, three filled slots grow to four with a new
                                        // empty one, while four filled slots stay at four.
                                        if (imgUrls.size() < MAX_IMAGES) {
                                            imgUrls.add("");
                                        }
                                    }
                                    // Also runs for partial results, so filled images appear while
                                    // other uploads are still running.
                                    pictureAdapter.setNewData(imgUrls);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable error) {
                            tempFile.delete();
                            // A failed upload leaves its slot empty and closes the dialog even
                            // while other uploads are still running.
                            dismissLoadingDialog();
                        }
                    });

                }
            });
        }

    }

    @OnPermissionDenied({android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        // Shown when the storage prompt or its rationale dialog is declined.
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }


    @RequiresApi(api = 33)
    @OnPermissionDenied({android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaPermissionDenied() {
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }

    @OnNeverAskAgain({android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionNeverAskAgain() {

    }

    @RequiresApi(api = 33)
    @OnNeverAskAgain({android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaPermissionNeverAskAgain() {
    }

    @NeedsPermission({android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStoragePermissionGranted() {
        // Reached once storage access is granted, either at once or after the system prompt.
        openImagePicker();
    }

    @RequiresApi(api = 33)
    @NeedsPermission({android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaPermissionGranted() {
        openImagePicker();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watchers bound in inflateContent.
        submitStateHelper.removeWatchers();
        if (executorService != null) {
            // Attempts to stop queued and running upload tasks.
            executorService.shutdownNow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        userService.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper maps the request code back to the matching granted, denied or never-ask-again
        // method here.
        FeedbackPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnClick(2904)
    public void submit() {
        // The checks run in order: a category must be chosen, then the trimmed content must have
        // at least 3 characters. Each failure shows a toast and sends nothing.
        if (TextUtils.isEmpty(selectedTypeId)) {
            ToastUtils.showShortToast(getString(R.string.t_select_type_of_feedback));
            return;
        }
        if (getTextTrimmed(etContent).length() < 3) {
            ToastUtils.showShortToast(getString(R.string.feedback_content_char_limit));
            return;
        }
        feedbackInfo.setContent(getTextTrimmed(etContent));
        // Sends every slot joined in pick order.
        feedbackInfo.setImgUrls(joinImgUrls());
        String phone = getTextTrimmed(etPhone);
        // The phone is optional and is set only when it is not blank after trimming.
        if (!TextUtils.isEmpty(phone))
            feedbackInfo.setPhone(phone);
        // Fixed source and type values sent with every submission.
        feedbackInfo.setSource("1");
        feedbackInfo.setType("2");
        feedbackInfo.setFeedbackCategoryId(selectedTypeId);
        // The whole form goes to the presenter as JSON; onFeedbackSaved is the callback for a
        // saved form.
        presenter.saveFeedback(JsonUtils.toJson(feedbackInfo));
    }

    @Override
    public void onFeedbackSaved() {
        // Finishes after opening the success screen, so going back does not return to the filled
        // form.
        AppRouter.openSubmitFeedbackSuccess();
        finish();
    }
}
