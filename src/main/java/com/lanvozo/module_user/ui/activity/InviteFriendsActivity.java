/*
 * Shows the user's promote code, a paged list of users tied to that code and a reward balance, and
 * lets the user share an invite text or open related screens. initData asks the presenter for
 * promote info; when it arrives, showPromoteInfo stores it and then starts the first user page and
 * the share-info fetch, since both need the code. Each user page is appended to the adapter, and
 * pageNum moves forward until the page count is reached; load-more requests go back through
 * loadPromoteUsers. basicService, injected by route, serves the balance and share-info calls and
 * is released in onDestroy.
 */
package com.lanvozo.module_user.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.RewardAmount;
import com.lanvozo.module_common.entity.ShareInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ShareUtils;
import com.lanvozo.module_user.adapter.MyPromoteUserInfoAdapter;
import com.lanvozo.module_user.entity.MyPromoteInfo;
import com.lanvozo.module_user.entity.MyPromoteUserInfo;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;
import user.contract.PromoteContract;
import user.presenter.PromotePresenter;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/user/invite_friends")
public class InviteFriendsActivity extends BaseMVPActivity<PromotePresenter> implements PromoteContract.View {

    /**
     * 1-based number of the next page to request; it advances only in handlePromoteUsersPage, when
     * more pages remain.
     */
    private int pageNum = 1;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @BindView(R2.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R2.id.tv_invitation_friends_count)
    TextView tvInvitationFriendsCount;
    @BindView(R2.id.rv_promote_users)
    RecyclerView rvPromoteUsers;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;

    /**
     * Injected by ARouter from this route path; it must be present before loadBalance or
     * loadShareInfo runs.
     */
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;

    /**
     * Null until showPromoteInfo; loadPromoteUsers reads it without a check, so it may run only
     * after promote info has arrived.
     */
    private MyPromoteInfo promoteInfo;

    private MyPromoteUserInfoAdapter promoteUserAdapter;

    /**
     * Null until getShareInfoByCode succeeds; until then, sharing does nothing.
     */
    private ShareInfo shareInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initData() {
        presenter.loadData();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getString(R.string.invite_friends));
        // Placeholder values shown until the balance and user count come back.
        tvBalance.setText("0");
        initShareDialog();
        // Creates promoteUserAdapter, which showPromoteUsers and handlePromoteUsersPage use, so it
        // must exist before any user page arrives.
        initRecyclerView();
        tvInvitationFriendsCount.setText(String.format(getString(R.string.person_in_total), "0"));
        loadBalance();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {
        super.showError();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    @Override
    public void showPromoteInfo(MyPromoteInfo info) {
        promoteInfo = info;
        tvInvitationCode.setText(String.valueOf(info.getPromoteCode()));
        // The code is stored in promoteInfo first because both loads that follow read it from
        // there.
        loadPromoteUsers();
        loadShareInfo();
    }

    @Override
    public void showPromoteUsers(MyPromoteUserInfo userInfo) {
        tvInvitationFriendsCount.setText(
                String.format(getString(R.string.person_in_total), userInfo.getTotal())
        );
        // Appends rather than replaces, so rows from successive pages build up in one list.
        promoteUserAdapter.addData(userInfo.getRecords());
        handlePromoteUsersPage(userInfo);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public PromotePresenter createPresenter() {
        return new PromotePresenter();
    }

    /**
     * Compares the page just shown with the total page count. With pages "3": page 1 calls
     * loadMoreComplete and sets pageNum to 2, page 2 moves it to 3, and page 3 calls loadMoreEnd,
     * which stops further load-more calls.
     */
    private void handlePromoteUsersPage(MyPromoteUserInfo userInfo) {
        int allPages = DecimalUtils.toInt(userInfo.getPages());
        if (pageNum < allPages) {
            promoteUserAdapter.loadMoreComplete();
            pageNum++;
        } else {
            promoteUserAdapter.loadMoreEnd();
        }
    }

    private void loadPromoteUsers() {
        Map<String, String> param = new HashMap<>();
        param.put("promoteCode", promoteInfo.getPromoteCode());
        param.put("pageNum", String.valueOf(pageNum));
        // A fixed page size of 20, sent together with the current pageNum.
        param.put("pageSize", "20");
        presenter.getPromoteUsers(param);
    }

    private void loadBalance() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        // When no user info is stored, no request is made and the balance stays at "0".
        if (userInfo != null) {
            basicService.getRewardAmount(String.valueOf(userInfo.getId()), new IBasicService.BasicCallback<RewardAmount>() {
                @Override
                public void onSuccess(RewardAmount data) {
                    tvBalance.setText(DecimalUtils.formatDecimalString(data.getAmount()));
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    private void initRecyclerView() {
        rvPromoteUsers.setLayoutManager(new LinearLayoutManager(this));
        rvPromoteUsers.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL, //方向
                getResources().getColor(R.color.lineTint), //颜色
                AutoSizeUtils.mm2px(this, 3)) //大小
        );
        // The adapter is created and stored in the field in the same step it is attached.
        rvPromoteUsers.setAdapter(promoteUserAdapter = new MyPromoteUserInfoAdapter());
        // Each load-more event requests the page that pageNum currently names.
        promoteUserAdapter.setOnLoadMoreListener(() -> loadPromoteUsers(), rvPromoteUsers);
    }

    private void initShareDialog() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // The callbacks do nothing, but registering ties the dialog to callbackManager, which
        // onActivityResult feeds.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(@NonNull FacebookException e) {
            }
        });
    }

    private void loadShareInfo() {
        if (promoteInfo != null) {
            basicService.getShareInfoByCode(promoteInfo.getPromoteCode(), new IBasicService.BasicCallback<ShareInfo>() {
                @Override
                public void onSuccess(ShareInfo data) {
                    shareInfo = data;
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    private void shareInviteText() {
        // Returns without feedback while share info has not loaded or the request failed.
        if (shareInfo == null) {
            return;
        }
        ShareUtils.share(this, shareInfo.getTextContent(), getString(R.string.share));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the callback manager so the share dialog's registered callback
        // receives them; callbackManager is set in initShareDialog.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R2.id.btn_detail)
    public void onRewardClick() {
        AppRouter.openInviteRewardDetails();
    }

    @OnClick(R2.id.ll_mobile_contacts)
    public void mobileContactsClick() {
        // Taps before promote info arrives are ignored.
        if (promoteInfo != null)
            AppRouter.openMobileContacts(promoteInfo.getPromoteCode());
    }

    /**
     * This view starts a text share of the invite, not a clipboard copy.
     */
    @OnClick(R2.id.iv_copy_code)
    public void onClick() {
        shareInviteText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the injected service after the base class has torn down.
        basicService.release();
    }
}
