/*
 * Shows the logged-in user's invitation reward total and a paged list of reward records.
 * inflateContent sets the header to a zero amount and wires the adapter's load-more callback to
 * loadRewardRecords, then fetches the first page. Each successful response rewrites the total and
 * appends its records. handleRewardPage then either advances currentPage or ends paging. An error
 * marks the load-more footer as failed and leaves currentPage unchanged, so the next load-more
 * requests the same page again.
 */
package com.lanvozo.module_user.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.RewardPage;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_user.adapter.InviteRewardDetailsAdapter;

import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 邀请好友奖励记录
 */
@Route(path = "/user/invite_reward_details")
public class InviteRewardDetailsActivity extends BaseActivity {

    @Autowired(name = "/basic/basicService")
    IBasicService basicService;
    @BindView(R2.id.tv_invitation_reward)
    TextView tvInvitationReward;
    @BindView(R2.id.rv_records)
    RecyclerView rvRecords;
    private int currentPage = 1;
    InviteRewardDetailsAdapter rewardAdapter;


    /**
     * Compares the 1-based currentPage with the server's page count. For example, with pages=3 and
     * currentPage=1, the footer is reset and currentPage becomes 2; at currentPage=3 the footer
     * shows the end of the list.
     */
    private void handleRewardPage(RewardPage rewardPage) {
        int pages = DecimalUtils.toInt(rewardPage.getPages());
        if (currentPage < pages) {
            rewardAdapter.loadMoreComplete();
            // The page number advances only after a successful response, so a failed page is
            // requested again with the same number.
            currentPage++;
        } else {
            rewardAdapter.loadMoreEnd();
        }
    }

    private void loadRewardRecords() {
        // With no login, no request is sent: the list stays empty and the header keeps the zero
        // amount.
        if (isLoggedIn()) {
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", currentPage + "");
            params.put("pageSize", "20");
            // Scopes the query to the current user's id, read from BaseApplication on every call.
            params.put("inviterId", BaseApplication.getUserInfo().getId() + "");

            basicService.getRewardPage(params, new IBasicService.BasicCallback<RewardPage>() {
                @Override
                public void onSuccess(RewardPage result) {
                    // The total is taken from each response's custom map, so every page overwrites
                    // the header instead of adding to it.
                    tvInvitationReward.setText(String.format(getString(R.string.invitation_reward_price),
                            DecimalUtils.formatDecimalString(result.getCustomMap().getAmount())));

                    // Appends to the adapter; the first page lands in the empty adapter created in
                    // inflateContent.
                    rewardAdapter.addData(result.getRecords());
                    handleRewardPage(result);
                }

                @Override
                public void onError(Throwable e) {
                    rewardAdapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_reward_details;
    }

    @Override
    public void inflateContent() {
        setTitleText(getString(R.string.invitation_reward));


        // Placeholder amount shown until the first response arrives.
        tvInvitationReward.setText(String.format(getString(R.string.invitation_reward_price), "0"));

        rewardAdapter = new InviteRewardDetailsAdapter();
        // The adapter calls loadRewardRecords again as the list nears its end, using the
        // currentPage that handleRewardPage last set.
        rewardAdapter.setOnLoadMoreListener(this::loadRewardRecords, rvRecords);
        rvRecords.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider 36 mm-units tall, converted to pixels, so it only adds spacing
        // between rows.
        rvRecords.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL,
                getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(this, 36)));
        rvRecords.setAdapter(rewardAdapter);
        loadRewardRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        basicService.release();
    }
}
