/*
 * Lists the phone's contacts under sticky first-letter headers. Tapping an item's child view
 * fetches share info for the routed promote code and opens an SMS share dialog for that contact.
 * Contacts load only when the contacts permission is already held. Otherwise the permission is
 * requested, and onRequestPermissionsResult either loads them or shows a toast. The avatar loader
 * is created in inflateContent, then paused, resumed and released along with the activity
 * lifecycle.
 */
package com.lanvozo.module_user.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.ContactInfo;
import com.lanvozo.module_common.entity.ShareInfo;
import com.lanvozo.module_common.utils.ContactPhotoLoader;
import com.lanvozo.module_common.utils.ContactUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.PermissionUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_user.adapter.MobileContactsAdapter;
import com.lanvozo.module_user.ui.widget.SMSShareDialog;

import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;
import com.gavin.com.library.StickyDecoration;

import java.util.Collections;
import java.util.List;

@Route(path = "/user/mobile_contacts")
public class MobileContactsActivity extends BaseActivity {
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;


    MobileContactsAdapter contactsAdapter;
    ContactPhotoLoader avatarLoader;
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;
    @Autowired(name = "promote_code")
    String promoteCode;

    /**
     * Each tap sends a fresh request. Errors are ignored, so a failed lookup leaves the screen
     * unchanged with no message.
     */
    private void shareContact(ContactInfo contactInfo) {
        basicService.getShareInfoByCode(promoteCode, new IBasicService.BasicCallback<ShareInfo>() {
            @Override
            public void onSuccess(ShareInfo result) {
                new SMSShareDialog(MobileContactsActivity.this, result, contactInfo).show();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void loadContacts() {
        List<ContactInfo> contacts = ContactUtils.getPhoneContacts(this);
        // Sorted by ContactInfo's natural order before display, so items sharing a firstLetter can
        // sit together under one header only if that ordering follows the letter.
        Collections.sort(contacts);
        // setNewData replaces the list, so loading again after a permission result does not
        // duplicate contacts.
        contactsAdapter.setNewData(contacts);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void inflateContent() {
        setTitleText(getString(R.string.mobile_contacts));

        // Pull-to-refresh in the shared list layout is switched off; contacts load only through
        // the permission paths below.
        refreshLayout.setEnabled(false);
        avatarLoader = new ContactPhotoLoader(this, R.drawable.ic_default_avatar);
        contactsAdapter = new MobileContactsAdapter(avatarLoader);
        contactsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The null check skips positions that no longer map to an item.
            ContactInfo contactInfo = (ContactInfo) adapter.getItem(position);
            if (contactInfo != null) {
                shareContact(contactInfo);
            }
        });
        // 按首字母分组的悬停标题
        StickyDecoration decoration = StickyDecoration.Builder
                .init(position -> {
                    // Lets the decoration ask about out-of-range positions such as -1 or one past
                    // the last item and get null instead of an exception.
                    if (contactsAdapter.getData().size() > position && position > -1) {
                        return contactsAdapter.getData().get(position).firstLetter;
                    }
                    return null;
                })
                .setGroupBackground(getResources().getColor(R.color.background))
                .setGroupHeight(DisplayUtils.dpToPx(40))
                .setDivideColor(getResources().getColor(R.color.bgColor_F5F5F5))
                .setDivideHeight(DisplayUtils.dpToPx(1))
                .setGroupTextColor(getResources().getColor(R.color.tint_999999))
                .setGroupTextSize(DisplayUtils.spToPx(13))
                .setTextSideMargin(DisplayUtils.dpToPx(15))
                .build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(contactsAdapter);

        if (PermissionUtils.hasContactsPermission(this)) {
            loadContacts();
        } else {
            // The outcome arrives in onRequestPermissionsResult.
            PermissionUtils.requestContactsPermission(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != avatarLoader) avatarLoader.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10000 is handled, and the permission is checked again rather than read
        // from grantResults.
        if (requestCode == 10000) {
            if (PermissionUtils.hasContactsPermission(this)) {
                loadContacts();
            } else {
                ToastUtils.showLongToast(getString(R.string.no_permission));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks cover lifecycle calls that could run before inflateContent creates the
        // loader.
        if (null != avatarLoader) avatarLoader.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != avatarLoader) avatarLoader.resume();
    }
}
