/*
 * Profile screen for the signed-in user. Each onResume fetches UserInfo while logged in and fills
 * the option rows. The gender, marital-status and birthday pickers edit the cached userInfo and
 * call saveUserInfo, which sends only its non-empty fields. Changing the avatar runs in steps
 * through onActivityResult: image picker, UCrop crop to a cache file, compress and save, upload
 * through userService, then store the returned URL and save again. The permission methods are
 * annotated for PermissionsDispatcher, and permission results go to PersonalInfoPermissions.
 */
package com.lanvozo.module_settings.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.api.ext.UserServiceRouter;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideImageLoader;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.ImageUtils;
import com.lanvozo.module_common.utils.OrderTextHelper;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.TimeUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_common.router.AppRouter;

import com.yalantis.ucrop.UCrop;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.lanvozo.module_settings.R;
import com.lanvozo.module_settings.R2;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.lcw.library.imagepicker.ImagePicker;

@Route(path = "/settings/personal_info")
@RuntimePermissions
public class PersonalInfoActivity extends BaseActivity{

    /**
     * Filled by the view binding from resources; the order of the entries matters because a picked
     * index i is saved as the code i + 1.
     */
    @BindArray(R2.array.gender_type)
    String[] genderType;
    @BindArray(R2.array.marital_status)
    String[] maritalStatus;
    @BindView(R2.id.sov_member_account)
    SettingsOptionView sovMemberAccount;
    @BindView(R2.id.sov_name)
    SettingsOptionView sovName;
    @BindView(R2.id.sov_nickname)
    SettingsOptionView sovNickname;
    @BindView(R2.id.sov_gender)
    SettingsOptionView sovGender;
    @BindView(R2.id.sov_date)
    SettingsOptionView sovDate;
    @BindView(R2.id.sov_marital_status)
    SettingsOptionView sovMaritalStatus;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;

    /**
     * Set by the ARouter injector; used to upload the avatar and released in onDestroy.
     */
    @Autowired(name = "/user/userService")
    IUserService userService;


    /**
     * Matched in onActivityResult to start cropping; the crop result comes back under
     * UCrop.REQUEST_CROP.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_CROP = 1;

    /**
     * Null until the first successful load; until then picker selections are ignored and nothing
     * is saved.
     */
    private UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void inflateContent() {
        setTitleText(getString(R.string.account_settings));
        // The account row's icon copies the account text shown in that row.
        sovMemberAccount.setOnIconClickListener(new SettingsOptionView.OnIconClickListener() {
            @Override
            public void onIconClick() {
                ScreenUtils.copyToClipboard(activity, sovMemberAccount.getSubText());
                ToastUtils.showShortToast(getString(R.string.t_copied_to_clipboard));
            }
        });
    }


    @OnClick(R2.id.rl_avatar)
    public void avatarClick() {
        // Opens the picker straight away, with no permission request on this path.
        openImagePicker();
    }

    /**
     * Shows the gallery dialog; request.proceed asks for the permission again only when the
     * dialog's action is confirmed.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void requestStoragePermission(PermissionRequest request) {
        showGalleryPermissionRationale(request);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnShowRationale({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void requestMediaPermission(PermissionRequest request) {
        showGalleryPermissionRationale(request);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onStoragePermissionGranted() {
        openImagePicker();
    }

    /**
     * This grant path needs the two media permissions and write storage all granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onMediaPermissionGranted() {
        openImagePicker();
    }

    private void showGalleryPermissionRationale(PermissionRequest request) {
        showCommonDialog(getString(R.string.access_gallery_permission), () -> {
            request.proceed();
        });
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onStoragePermissionDenied() {
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnPermissionDenied({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaPermissionDenied() {
        ToastUtils.showShortToast(getString(R.string.permission_denied));
    }

    /**
     * On never-ask-again the handler does nothing, so the user sees no message.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onStoragePermissionNeverAskAgain() {

    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain({Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO})
    public void onMediaPermissionNeverAskAgain() {

    }

    @OnClick(R2.id.sov_date)
    public void birthClick() {
        // Dates after today cannot be picked; no lower bound is set here. The text shown and the
        // value stored come from two separate TimeUtils formatters.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (userInfo == null) {
                    return;
                }
                sovDate.setSubText(TimeUtils.format(date, TimeUtils.DATE_FORMAT));
                userInfo.setBirthday(TimeUtils.formatDate(date));
                saveUserInfo();
            }
        }).setRangDate(null, Calendar.getInstance())
                .setCancelColor(getResources().getColor(R.color.theme))
                .setCancelText(getString(R.string.cancel))
                .setSubmitColor(getResources().getColor(R.color.theme))
                .setSubmitText(getString(R.string.confirm))
                .build()
                .show();
    }

    /**
     * Shows a dialog, then replaces the cached userInfo and refreshes the rows on success. On
     * error only the dialog is closed, so the rows keep their earlier values.
     */
    private void loadUserInfo() {
        showLoadingDialog();
        UserServiceRouter.requestUserInfo(new IUserService.UserCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo, int type) {
                dismissLoadingDialog();
                PersonalInfoActivity.this.userInfo = userInfo;
                updateUserViews();
            }

            @Override
            public void onError(Throwable error) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * One still image, with camera capture allowed and GIFs and video left out; the chosen path
     * comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
     */
    private void openImagePicker() {
        ImagePicker.getInstance()
                .setTitle(DisplayUtils.getStringFromContext(this, R.string.photos))
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .filterGif(true)
                .setSingleType(true)
                .setMaxCount(1)
                .setImageLoader(new GlideImageLoader())
                .start(this, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Only refreshes when a profile has been loaded; the avatar URL is asked for at the pixel size
     * AutoSizeUtils.mm2px gives for 150.
     */
    private void updateUserViews() {
        if (userInfo != null) {
            sovMemberAccount.setSubText(userInfo.getAccount());
            sovName.setSubText(userInfo.getUsername());
            sovNickname.setSubText(userInfo.getNickname());
            sovGender.setSubText(OrderTextHelper.getGenderText(this, userInfo.getSex()));
            sovDate.setSubText(userInfo.getBirthday());
            sovMaritalStatus.setSubText(OrderTextHelper.getMarriageText(this, userInfo.getMaritalStatus()));
            String avatarUrl = ImageUrlUtils.getSizedUrl(userInfo.getHeadPictureUrl(), AutoSizeUtils.mm2px(activity, 150.0F));
            GlideUtils.loadAvatar(activity, avatarUrl, ivAvatar);
        }
    }

    @OnClick(R2.id.sov_gender)
    public void genderClick() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (userInfo == null) {
                    return;
                }
                // Saved as a 1-based code: the first entry becomes "1" and the second "2", and the
                // label shown comes from genderType at the same index.
                userInfo.setSex(String.valueOf(options1 + 1));
                sovGender.setSubText(genderType[options1]);
                saveUserInfo();
            }
        }).setCancelColor(getResources().getColor(R.color.theme))
                .setSubmitColor(getResources().getColor(R.color.theme))
                .build();
        pvOptions.setPicker(Arrays.asList(genderType));
        pvOptions.show();
    }

    @OnClick(R2.id.sov_marital_status)
    public void maritalClick() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (userInfo == null) {
                    return;
                }
                // Same 1-based mapping as gender: index 0 is saved as "1", with the label taken
                // from maritalStatus at that index.
                userInfo.setMaritalStatus(String.valueOf(options1 + 1));
                sovMaritalStatus.setSubText(maritalStatus[options1]);
                saveUserInfo();
            }
        }).setCancelColor(getResources().getColor(R.color.theme))
                .setSubmitColor(getResources().getColor(R.color.theme))
                .build();
        pvOptions.setPicker(Arrays.asList(maritalStatus));
        pvOptions.show();
    }

    @OnClick(R2.id.sov_name)
    public void nameClick() {
        // Opens the shared name editor with the current row text; false marks the real name here,
        // and the nickname row passes true.
        AppRouter.openModifyUserName(sovName.getSubText(),false);
    }

    @OnClick(R2.id.sov_nickname)
    public void nicknameClick() {
        AppRouter.openModifyUserName(sovNickname.getSubText(),true);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the picked paths come under "selectItems" and only the first is cropped;
        // the crop always writes to the same cache file, so each new crop replaces the last one.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            List<String> imageList = data.getStringArrayListExtra("selectItems");
            File targetFile = new File(getCacheDir(), "avartar.jpg");
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(getResources().getColor(R.color.theme));
            options.setStatusBarColor(getResources().getColor(R.color.theme));
            UCrop.of(Uri.fromFile(new File(imageList.get(0))), Uri.fromFile(targetFile))
                    .withOptions(options)
                    .start(activity);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file is decoded, passed through compressBitmap with 1024, saved as
            // "temp" and uploaded; this step needs userInfo to be loaded already so the returned
            // URL can be stored.
            showLoadingDialog();
            final Uri resultUri = UCrop.getOutput(data);
            Bitmap originBitmap = BitmapFactory.decodeFile(ScreenUtils.getPathFromUri(activity, resultUri));
            originBitmap = ImageUtils.compressBitmap(originBitmap, 1024);
            String picPath = ImageUtils.saveBitmap("temp", originBitmap, activity);
            userService.uploadFile(0, "user_pic", new File(picPath), new IUserService.UserCallback<String>() {
                @Override
                public void onSuccess(String url, int type) {
                    dismissLoadingDialog();
                    // Sets the new URL on the cache and shows it right away, then saves, so the
                    // profile update includes headPictureUrl.
                    userInfo.setHeadPictureUrl(url);
                    GlideUtils.loadAvatar(activity, url, ivAvatar);
                    saveUserInfo();
                }

                @Override
                public void onError(Throwable error) {
                    dismissLoadingDialog();
                }
            });

        }
    }

    /**
     * Sends only fields that are not empty, so an empty value never clears anything on the server:
     * sex "2", birthday "" and no picture give {sex=2}. Name and nickname are not part of this
     * map, and the UserInfo returned on success is not applied to the cache.
     */
    private void saveUserInfo() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        String sex = userInfo.getSex();
        String maritalStatus = userInfo.getMaritalStatus();
        String birthday = userInfo.getBirthday();
        String picture = userInfo.getHeadPictureUrl();
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", sex);
        }
        if (!TextUtils.isEmpty(maritalStatus)) {
            map.put("maritalStatus", maritalStatus);
        }
        if (!TextUtils.isEmpty(birthday)) {
            map.put("birthday", userInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(picture)) {
            map.put("headPictureUrl", picture);
        }
        UserServiceRouter.updateUserInfo(map,
                new IUserService.UserCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo, int type) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable error) {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen logs the user out through UserServiceRouter and then releases
        // userService.
        UserServiceRouter.logout();
        userService.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the name editor show up when the user comes
        // back.
        if(BaseApplication.isLoggedIn()){
            loadUserInfo();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results on to PersonalInfoPermissions.
        PersonalInfoPermissions.handlePermissionResult(this, requestCode, grantResults);
    }
}
