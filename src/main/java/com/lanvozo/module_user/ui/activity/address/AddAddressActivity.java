/*
 * Lets the user create a new shipping address, or edit the one passed in as "old_address", and
 * then hands the form to AddressPresenter to save, update or delete it. The region can be set in
 * three ways: through the area dialog, from the device's last known location, or from a scanned QR
 * code whose text carries a detail address and coordinates. The last two ways both go through
 * basicService.getAreas and buildRegionOptions. Every path ends by filling selectedAreas, which
 * submit reads by index. Both phone fields get length filters that depend on the chosen area code,
 * and that code comes back by EventBus after AppRouter.openAreaCodeList.
 */
package com.lanvozo.module_user.ui.activity.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.SelectAddressRecord;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.activity.MyCaptureActivity;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.InputLimitWatcher;
import com.lanvozo.module_common.utils.InvalidCharWatcher;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.RegexUtils;
import com.lanvozo.module_common.utils.TextEnableWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;
import user.contract.UserContract;
import com.lanvozo.module_user.presenter.AddressPresenter;
import com.lanvozo.module_user.ui.widget.AddressTipPopup;
import com.lanvozo.module_user.ui.widget.ChooseAreaDialog;
import com.lanvozo.module_user.ui.widget.CustomAddressTag;
import com.lanvozo.module_user.ui.widget.ScanAddressErrDialog;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened by this route path. When the injector leaves address null the screen is in add mode, with
 * a plain title and the QR tip shown. Otherwise it is in edit mode, with a delete action in the
 * title bar.
 */
@Route(path = "/user/add_address")
public class AddAddressActivity extends BaseMVPActivity<AddressPresenter>
        implements UserContract.View {
    /**
     * Request code passed to requestPermissions in getLastKnownLocation; the grant result comes
     * back through onRequestPermissionsResult.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 301;

    @Autowired(name = "old_address")
    Address address;
    @BindView(R2.id.cb_home)
    CheckBox cbHome;
    @BindView(R2.id.cb_company)
    CheckBox cbCompany;
    @BindView(R2.id.cb_school)
    CheckBox cbSchool;
    @BindView(R2.id.et_consignee)
    EditText etConsignee;
    @BindView(R2.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R2.id.switch_default)
    SwitchCompat switchDefault;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.cat)
    CustomAddressTag cat;
    @BindView(R2.id.btn_save)
    Button btnSave;
    @BindView(R2.id.tv_region)
    TextView tvRegion;
    @BindView(R2.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R2.id.spinner)
    Spinner spinner;
    @BindView(R2.id.rl_region)
    View rlRegion;
    @BindView(R2.id.tv_custom)
    TextView tvCustom;
    @BindView(R2.id.iv_question)
    View ivQuestion;
    @BindView(R2.id.et_backup_phone)
    EditText etBackupPhone;
    @BindView(R2.id.tv_backup_area_code)
    TextView tvBackupAreaCode;

    /**
     * 已选中的地址详情
     */
    private ArrayList<Area> selectedAreas = new ArrayList<>();
    /**
     * Created on first failure and reused afterwards; its action restarts the scanner.
     */
    private ScanAddressErrDialog hintDialog;
    private AddressTipPopup qrScanTip;
    /**
     * 二维码扫描包含的门牌信息
     */
    private String doorplateInfo;

    /**
     * Injected by route path, used for coordinate lookups, and released in onDestroy.
     */
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;

    /**
     * Strings shown in the spinner. They stay index-aligned with regionRecords, so a spinner
     * position selects the matching record.
     */
    private final List<String> regionNames = new ArrayList<>();

    private TextEnableWatcher addressValidator;
    /**
     * Each flag records whether its watcher is currently attached, so repeated calls to the filter
     * setters add each watcher at most once.
     */
    private boolean phoneWatcherAttached;
    private boolean backupWatcherAttached;
    /**
     * On each edit of the main phone, recomputes the length limit. When the text starts with "0",
     * every '0' character in it is counted and added to the base limit of 9. Example: "0812345678"
     * contains one zero, so the limit becomes 10. "000000000" contains nine zeros, which is
     * treated like no content and keeps the limit at 9.
     */
    private final TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean hasContent = false;

            //统计输入的0的位数
            int numZero = 0;
            if (s.toString().startsWith("0") && s.toString().length() > 0) {
                hasContent = true;
                char[] chars = s.toString().toCharArray();
                for (char ch : chars) {
                    if ('0' == ch)
                        numZero++;
                }
            }

            String areaCode = getTextTrimmed(tvAreaCode);
            setPhoneLengthFilter(areaCode, !hasContent || numZero == 9, numZero);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Each record holds the three Area levels of the path at the same index in regionNames.
     */
    private final List<SelectAddressRecord> regionRecords = new ArrayList<>();
    /**
     * Applies the same zero-counting rule as phoneWatcher, but to the backup phone and its own
     * area code.
     */
    private final TextWatcher backupPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean hasContent = false;

            //统计输入的0的位数
            int numZero = 0;
            if (s.toString().startsWith("0") && s.toString().length() > 0) {
                hasContent = true;
                char[] chars = s.toString().toCharArray();
                for (char ch : chars) {
                    if ('0' == ch)
                        numZero++;
                }
            }

            String areaCode = getTextTrimmed(tvBackupAreaCode);
            setBackupPhoneLengthFilter(areaCode, !hasContent || numZero == 9, numZero);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * True when the last area-code tap came from the backup field; areaResult uses it to decide
     * which field receives the chosen code.
     */
    private boolean isBackupAreaCodeSelected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * Checks the presets in order and maps them to "1" home, "2" company or "3" school. An empty
     * string means none is checked, and submit then leaves out the tag parameter.
     */
    private String getTagValue() {
        if (cbHome.isChecked())
            return "1";
        if (cbCompany.isChecked())
            return "2";
        if (cbSchool.isChecked())
            return "3";

        return "";
    }

    /**
     * Returns a marker Location whose provider is "gps_unable_location" when GPS is off, after
     * offering the settings screen. Returns "null_location" when the permissions were just
     * requested. Otherwise returns the most accurate fix across enabled providers, or null if none
     * has a fix. locationClick branches on these provider names.
     */
    @Nullable
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers;
        Location lastKnownLocation = null;

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showCommonDialog("", getString(R.string.gps_no_enable), () -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)), false, getString(R.string.settings));
            return new Location("gps_unable_location");
        }

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                return new Location("null_location");
            }
        }

        // getProviders(true) lists only enabled providers. A smaller getAccuracy value is a
        // tighter radius, so for example a 10 m fix replaces a 50 m one.
        providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);

            if (location == null)
                continue;

            if (lastKnownLocation == null
                    || location.getAccuracy() < lastKnownLocation.getAccuracy())
                lastKnownLocation = location;
        }

        return lastKnownLocation;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();

        // Needed before any area-code choice can arrive in areaResult.
        registerEventBus();

        if (address == null)
            setTitleText(getString(R.string.shipping_address));
        else
            setTitleAndRightText(getString(R.string.shipping_address), getString(R.string.delete));

        // Default-code filters are set first so that, in edit mode, fillAddressData can then
        // override them with the saved prefixes.
        setPhoneLengthFilter(getString(R.string.default_area_code), false, 0);
        setBackupPhoneLengthFilter(getString(R.string.default_area_code), false, 0);
        fillAddressData();

        // Kept in a field because onDestroy has to remove its watchers.
        addressValidator = new TextEnableWatcher();
//        保存按钮 是否可点击 绑定
        addressValidator.bind(btnSave, etConsignee, etPhone, tvRegion, etDetailAddress);
        etConsignee.addTextChangedListener(new InputLimitWatcher());
        etDetailAddress.addTextChangedListener(new InputLimitWatcher());
        etDetailAddress.addTextChangedListener(new InvalidCharWatcher(etDetailAddress));
        cat.addTextWatcher(new InputLimitWatcher());
        // Checking the custom tag clears the three presets, and each preset's click clears the
        // other presets and the custom tag, so a click leaves only one tag selected.
        cat.setCallback(() -> {
            cbHome.setChecked(false);
            cbCompany.setChecked(false);
            cbSchool.setChecked(false);
        });
        cbHome.setOnClickListener(v -> {
            cat.setChecked(false);
            cbCompany.setChecked(false);
            cbSchool.setChecked(false);
        });
        cbCompany.setOnClickListener(v -> {
            cbHome.setChecked(false);
            cat.setChecked(false);
            cbSchool.setChecked(false);
        });
        cbSchool.setOnClickListener(v -> {
            cbHome.setChecked(false);
            cbCompany.setChecked(false);
            cat.setChecked(false);
        });

        // Posted so the row's height is read after layout; the spinner's drop-down is then offset
        // by that height.
        rlRegion.post(() -> spinner.setDropDownVerticalOffset(rlRegion.getHeight()));

        if (address == null)
            showQrScanTipDelayed(200);
    }

    /**
     * Builds the popup once and reuses it; tapping the popup starts the QR scanner. The delay is
     * 200 ms on first open and 0 when the question icon is tapped.
     */
    private void showQrScanTipDelayed(long delayMs) {
        if (qrScanTip == null) {
            qrScanTip = new AddressTipPopup(this, v -> qrScanClick());
        }

        ivQuestion.postDelayed(() -> qrScanTip.showAsDropDown(ivQuestion), delayMs);
    }

    /**
     * 设置备用电话号码长度过滤器
     */
    private void setBackupPhoneLengthFilter(String areaCode, boolean notHasContent, int numZero) {
        // Under the default area code the limit is 9, plus numZero unless notHasContent is set.
        // Any other code gets a flat limit of 20 and loses the watcher, because the zero rule
        // applies only to the default code.
        if (getString(R.string.default_area_code).equals(areaCode)) {
            int length = 9;
            if (!notHasContent)
                length += numZero;

            etBackupPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            if (!backupWatcherAttached) {
                backupWatcherAttached = true;
                etBackupPhone.addTextChangedListener(backupPhoneWatcher);
            }
        } else {
            etBackupPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            etBackupPhone.removeTextChangedListener(backupPhoneWatcher);
            backupWatcherAttached = false;
        }
    }

    /**
     * Shows loading, asks basicService for the areas at these coordinates, and hides loading on
     * both outcomes. A null or empty list leaves the current region as it is; otherwise
     * buildRegionOptions offers the matches.
     */
    private void loadAreasByCoordinates(String lon, String lat) {
        showRequestLoading();
        basicService.getAreas(lon, lat, new IBasicService.BasicCallback<List<Area>>() {
            @Override
            public void onError(Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(List<Area> areas) {
                hideLoading();
                if (areas == null || areas.isEmpty())
                    return;
                buildRegionOptions(areas);
            }
        });
    }

    @Override
    protected void onRightTextClick(TextView tvRight) {
        // Works only in edit mode. After the user confirms, the presenter deletes the address by
        // id, and onAddressDeleted follows.
        if (address != null) {
            showCommonDialog(getString(R.string.are_you_sure_to_delete_the_address), () ->
                    presenter.deleteAddress(address.getId()), false);
        }
    }

    @Override
    public void showAreas(List<Area> areaList) {

    }

    @Override
    public void showAddresses(List<Address> addressList) {

    }

    @OnClick({R2.id.tv_area_code, R2.id.tv_backup_area_code})
    public void areaCodeClick(View view) {
        // Records which field asked before the list opens, because the chosen code only returns
        // later through areaResult.
        isBackupAreaCodeSelected = R.id.tv_backup_area_code == view.getId();
        AppRouter.openAreaCodeList();
    }

    /**
     * 默认区号下有效号码为9位, 前导0不计入长度
     */
    private void setPhoneLengthFilter(String areaCode, boolean notHasContent, int numZero) {
        // numZero comes from phoneWatcher. Callers that set a new code pass false and 0, which
        // gives exactly 9 under the default code.
        if (getString(R.string.default_area_code).equals(areaCode)) {
            int length = 9;
            if (!notHasContent)
                length += numZero;

            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            if (!phoneWatcherAttached) {
                phoneWatcherAttached = true;
                etPhone.addTextChangedListener(phoneWatcher);
            }
        } else {
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            etPhone.removeTextChangedListener(phoneWatcher);
            phoneWatcherAttached = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void areaResult(MessageEvent event) {
        // Events of any other type are ignored. Each newly chosen code resets that field's filter
        // with no allowance for zeros.
        if ("choose_area_code".equals(event.getType())) {
            String areaCode = (String) event.getObject();
            if (!isBackupAreaCodeSelected) {
                tvAreaCode.setText(areaCode);
                setPhoneLengthFilter(areaCode, false, 0);
            } else {
                tvBackupAreaCode.setText(areaCode);
                setBackupPhoneLengthFilter(areaCode, false, 0);
            }
        }
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @OnClick(R2.id.tv_custom)
    public void customClick() {
        // Shows the custom tag editor in place of its label.
        tvCustom.setVisibility(View.GONE);
        cat.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDefaultAddressSet() {

    }

    @Override
    public void onAddressSaved() {
        finish();
    }

    @Override
    public void onAddressUpdated() {
        finish();
    }

    @Override
    public void showNetworkError() {
        dismissLoadingDialog();
    }

    @OnClick(R2.id.iv_location)
    public void locationClick() {
        Location location = getLastKnownLocation();
        // A "null_location" result means permission was missing or just requested, so the user
        // gets the manual region dialog instead. When the permission is granted,
        // onRequestPermissionsResult calls this method again.
        if (location == null || "null_location".equals(location.getProvider())) {
            ToastUtils.showLongToast(getString(R.string.location_failed));
            regionClick();
        } else if ("gps_unable_location".equals(location.getProvider())) {
            ToastUtils.showLongToast(getString(R.string.gps_no_enable));
        } else {
            LogUtils.verbose("获取上次的位置-经纬度：" + location.getLongitude() + "   " + location.getLatitude());
            // Longitude is passed first, to match the parameter order of loadAreasByCoordinates.
            loadAreasByCoordinates(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String strResult;
        // Result code 20001 carries the text in the "qr_content" extra, and RESULT_OK is parsed by
        // the scanning library. Any other code, such as a cancel, does nothing. A null text leads
        // to handleScanResult's failure dialog.
        if (20001 == resultCode) {
            if (data == null)
                return;
            strResult = data.getStringExtra("qr_content");
        } else if (Activity.RESULT_OK == resultCode) {
            ScanIntentResult result = ScanIntentResult.parseActivityResult(resultCode, data);
            strResult = result.getContents();
        } else {
            return;
        }
        handleScanResult(strResult);
    }

    @Override
    public void onSuccessWithoutData() {

    }

    @Override
    public void showRequestLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onAddressDeleted() {
        // Posts the deleted address as an "address_delete" event before closing the screen.
        EventBus.getDefault().post(new MessageEvent("address_delete", address));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Undoes what inflateContent set up: the EventBus subscription, the validator's watchers
        // and basicService.
        super.onDestroy();
        unregisterEventBus();
        addressValidator.removeWatchers();
        basicService.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Retries the location lookup only when both requested location permissions are granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            locationClick();
        } else {
            ToastUtils.showLongToast(getString(R.string.no_permission));
        }
    }

    @OnClick(R2.id.iv_scan_qr)
    public void qrScanClick() {
        // Restricts scanning to QR codes, camera 0 and a locked orientation, with no beep and no
        // saved image.
        ScanOptions integrator = new ScanOptions();
        integrator.setDesiredBarcodeFormats(new String[]{"QR_CODE"});
        integrator.setBeepEnabled(false);
        integrator.setCameraId(0);
        integrator.setOrientationLocked(true);
        integrator.setBarcodeImageEnabled(false);
        /*
         使用自定义类扫描
        */
        integrator.setCaptureActivity(MyCaptureActivity.class);
        // The scan result returns through onActivityResult.
        startActivityForResult(integrator.createScanIntent(this), 10011);
    }

    /**
     * 地址扫描结果处理:
     * 符合地址格式时解析详细地址和坐标并查询区域, 否则弹出失败提示框
     */
    private void handleScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            showHintDialog();
        } else {
            String resLowerCase = result.toLowerCase();
            // The text is lowercased first, so the format matches regardless of case. The pattern
            // must cover the whole string: "address:" text, then ",map:", then something
            // containing "query=". Positions found in the lowercased copy are then used to cut the
            // original string, so the detail address keeps its case.
            Pattern pattern = Pattern.compile("address:.+,map:.+query=.+");
            if (Pattern.matches(pattern.pattern(), resLowerCase)) {
//                保存门牌信息, 提交地址时传递给服务器
                doorplateInfo = result;
                // 8 and 5 are the lengths of "address:" and ",map:", so each cut starts right
                // after its marker.
                String address = result.substring(resLowerCase.indexOf("address:") + 8,
                        resLowerCase.indexOf(",map:"));
                String map = doorplateInfo.substring(resLowerCase.indexOf(",map:") + 5);
                String lon = "0";
                String lat = "0";
                // The query parameter is read as "lat,lon": query=13.7,100.5 gives lat "13.7" and
                // lon "100.5". With no query, or a single value, both stay "0" and the lookup is
                // still sent.
                if (!TextUtils.isEmpty(map)) {
                    Uri uri = Uri.parse(map);
                    String str = uri.getQueryParameter("query");
                    if (!TextUtils.isEmpty(str)) {
                        String[] arr = str.split(",");
                        if (arr.length > 1) {
                            lat = arr[0];
                            lon = arr[1];
                        }
                    }
                }
                loadAreasByCoordinates(lon, lat);
                // The detail field is filled straight from the scan, independently of the
                // asynchronous area lookup.
                etDetailAddress.setText(address);
            } else {
                showHintDialog();
            }
        }
    }

    /**
     * Runs in edit mode only and copies the saved fields into the form. Each phone filter is set
     * for the saved prefix before its number is placed, because input filters also apply to
     * setText.
     */
    private void fillAddressData() {
        if (address != null) {
            etConsignee.setText(address.getName());
            tvAreaCode.setText(address.getPhonePrefix());
            setPhoneLengthFilter(address.getPhonePrefix(), false, 0);
            etPhone.setText(address.getPhone());
            tvBackupAreaCode.setText(address.getSparePhonePrefix());
            setBackupPhoneLengthFilter(address.getSparePhonePrefix(), false, 0);
            etBackupPhone.setText(address.getSparePhone());
            etDetailAddress.setText(address.getAddress());
            switchDefault.setChecked(DisplayUtils.isTrue(address.getIsDefault()));
            fillTagSelection();
            List<Area> areaList = address.getAreaList();
            if (areaList != null && areaList.size() != 4) {
                tvRegion.setText(address.getCompleteAddress());
                selectedAreas.addAll(address.getAreaList());
            }
        }
    }

    /**
     * Checks the preset that matches the saved tag. When saved custom text exists, shows the
     * custom tag checked, with edit mode off and that text; otherwise only the "custom" label is
     * visible.
     */
    private void fillTagSelection() {
        String tag = address.getTag();
        String tagEditor = address.getTagEditor();
        if ("1".equals(tag)) {
            cbHome.setChecked(true);
        } else if ("2".equals(tag)) {
            cbCompany.setChecked(true);
        } else if ("3".equals(tag)) {
            cbSchool.setChecked(true);
        }
        if (!TextUtils.isEmpty(tagEditor)) {
            tvCustom.setVisibility(View.GONE);
            cat.setVisibility(View.VISIBLE);
            cat.setEditMode(false);
            cat.setChecked(true);
            cat.setContent(tagEditor);
        } else {
            tvCustom.setVisibility(View.VISIBLE);
        }
    }

    private void showHintDialog() {
        if (hintDialog == null) {
            hintDialog = new ScanAddressErrDialog(this, v -> qrScanClick());
        }
        hintDialog.show();
    }

    /**
     * Opens the area picker preset with the current selection. The picked list replaces
     * selectedAreas and is shown joined with "/", with the trailing slash cut off: [A, B, C] gives
     * "A/B/C".
     */
    @OnClick(R2.id.tv_region)
    public void regionClick() {
        ChooseAreaDialog chooseAreaDialog = ChooseAreaDialog.newInstance(selectedAreas);
        chooseAreaDialog.setAreaListener(areaList -> {
            selectedAreas.clear();
            selectedAreas.addAll(areaList);

            StringBuilder sb = new StringBuilder();
            for (Area area : areaList) {
                sb.append(area.getName());
                sb.append("/");
            }

            tvRegion.setText(sb.substring(0, sb.toString().length() - 1));
        });
        chooseAreaDialog.show(getSupportFragmentManager(), "");
    }

    @OnClick(R2.id.iv_question)
    public void showQuestion() {
        showQrScanTipDelayed(0);
    }

    /**
     * Flattens the area tree into three-level paths, skipping top-level and second-level nodes
     * whose hasChild is not true. Names and records are kept at matching indexes. Example: a
     * country whose one province has cities C1 and C2 yields "Country/P/C1" and "Country/P/C2".
     * When no path is found the region stays unchanged. A single path is applied at once. Several
     * paths fill the spinner and open it, and the user's pick sets the region text and
     * selectedAreas from the same index.
     */
    private void buildRegionOptions(List<Area> areas) {
        regionNames.clear();
        regionRecords.clear();
        for (Area area : areas) {
            if (!DisplayUtils.isTrue(area.getHasChild())) {
                continue;
            }

            for (Area area2 : area.getAresChilds()) {
                if (!DisplayUtils.isTrue(area2.getHasChild())) {
                    continue;
                }

                for (Area area3 : area2.getAresChilds()) {
                    regionNames.add(area.getName() + "/" + area2.getName() + "/" + area3.getName());

                    SelectAddressRecord record = new SelectAddressRecord();
                    ArrayList<Area> subAreas = new ArrayList<>();
                    subAreas.add(area);
                    subAreas.add(area2);
                    subAreas.add(area3);
                    record.setRecords(subAreas);

                    regionRecords.add(record);
                }
            }
        }

        if (regionNames.isEmpty())
            return;

        if (regionNames.size() == 1) {
            tvRegion.setText(regionNames.get(0));
            selectedAreas.clear();
            selectedAreas.addAll(regionRecords.get(0).getRecords());
            return;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.item_simple_spinner, regionNames);
        spinner.setAdapter(adapter);
        spinner.performClick();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tvRegion.setText(adapter.getItem(position));

                selectedAreas.clear();
                selectedAreas.addAll(regionRecords.get(position).getRecords());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Validates the form and sends it. Rejects a consignee containing special symbols and stops
     * silently when no region is selected. Under the default area code, strips leading zeros and
     * requires exactly 9 digits: "0812345678" becomes "812345678" and passes, while "081234567"
     * becomes 8 digits and is refused. The backup number gets the same check, but only when it is
     * filled in.
     */
    @OnClick(R2.id.btn_save)
    public void submit() {
        String consignee = getTextTrimmed(etConsignee);
        if (RegexUtils.hasSpecSymbol(consignee)) {
            ToastUtils.showShortToast(getString(R.string.consignee_not_support_spec_symbols));
            return;
        }

        if (selectedAreas.isEmpty())
            return;

        String areaCode = getTextTrimmed(tvAreaCode);
        String phone = getTextTrimmed(etPhone);
        String backupAreaCode = getTextTrimmed(tvBackupAreaCode);
        String backupPhone = getTextTrimmed(etBackupPhone);

        if (getString(R.string.default_area_code).equals(areaCode)) {
            //去掉0
            phone = phone.replaceFirst("^0*", "");
            if (phone.length() != 9) {
                ToastUtils.showShortToast(getString(R.string.enter_valid_number));
                return;
            }
        }

        if (!TextUtils.isEmpty(backupPhone) && getString(R.string.default_area_code).equals(backupAreaCode)) {
            //去掉0
            backupPhone = backupPhone.replaceFirst("^0*", "");
            if (backupPhone.length() != 9) {
                ToastUtils.showShortToast(getString(R.string.enter_valid_number));
                return;
            }
        }

        String address = getTextTrimmed(etDetailAddress);
        String isDefault = switchDefault.isChecked() ? "1" : "0";
        // selectedAreas is read as country, province, city and an optional fourth entry for the
        // district, so it must hold at least three entries here.
        String countryCode = selectedAreas.get(0).getCode();
        String provinceCode = selectedAreas.get(1).getCode();
        String cityCode = selectedAreas.get(2).getCode();
        String districtCode = "";
        if (selectedAreas.size() > 3)
            districtCode = selectedAreas.get(3).getCode();
        String tag = getTagValue();
        String tagEditor = "";
        // Custom text is sent only while the custom tag is checked.
        if (cat.isChecked()) {
            tagEditor = cat.getContent();
        }

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(tag))
            params.put("tag", tag);
        if (!TextUtils.isEmpty(tagEditor))
            params.put("tagEditor", tagEditor);
        params.put("name", consignee);
        params.put("phone", phone);
        params.put("phonePrefix", areaCode);
        if (!TextUtils.isEmpty(backupPhone))
            params.put("sparePhone", backupPhone);
        // sparePhonePrefix is sent even when no backup number is given.
        params.put("sparePhonePrefix", backupAreaCode);
        params.put("address", address);
        params.put("isDefault", isDefault);
        params.put("countryCode", countryCode);
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        if (!TextUtils.isEmpty(districtCode))
            params.put("districtCode", districtCode);

        // doorplateInfo is set only by a QR scan that matches the format, and it stays set for
        // this screen's later saves.
        if (!TextUtils.isEmpty(doorplateInfo)) {
            params.put("doorplateInfo", doorplateInfo);
        }

        // An existing address turns this into an update that carries its id; onAddressSaved and
        // onAddressUpdated both close the screen.
        if (this.address != null) {
            params.put("id", "" + this.address.getId());
            presenter.updateAddress(params);
        } else {
            presenter.saveAddress(params);
        }
    }
}
