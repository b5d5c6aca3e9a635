/*
 * Lists open group-buy teams on a goods page. Each row shows the leader's picture and nickname, a
 * join or view-order button, and either a live countdown or a fixed count of buyers still needed.
 * Countdown timers are stored both in the row TextView's tag and in a list, so a rebound row can
 * stop its old timer and the owner's ON_DESTROY can stop all of them. When no owner is given,
 * destroy is not registered and must be called directly to stop the timers.
 */
package com.lanvozo.module_goods.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.group.GroupHead;
import com.lanvozo.module_common.ui.widget.GroupBuyCountDownTimer;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.TimeUtils;

import com.lanvozo.module_goods.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroupHeadAdapter extends BaseQuickAdapter<GroupHead, BaseViewHolder> implements LifecycleObserver {

    /**
     * Holds every timer that was started and not yet replaced; destroy resets it and empties it.
     */
    private final List<GroupBuyCountDownTimer> countDownTimers = new ArrayList<>();
    /**
     * Fixed at construction; the two-argument constructor turns it on.
     */
    private boolean showCountdown;

    public GoodsGroupHeadAdapter(List<GroupHead> data, @Nullable LifecycleOwner lifecycleOwner) {
        this(data, lifecycleOwner, true);
    }

    public GoodsGroupHeadAdapter(List<GroupHead> data, @Nullable LifecycleOwner lifecycleOwner, boolean showCountdown) {
        super(R.layout.item_goods_group_head, data);
        this.showCountdown = showCountdown;
        // Registers for lifecycle events so that destroy runs when the owner is destroyed.
        if (lifecycleOwner != null) {
            LifecycleOwner owner = lifecycleOwner;
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    protected void convert(@androidx.annotation.NonNull BaseViewHolder helper, GroupHead item) {
        // The button's click reaches the host through the adapter's child click listener.
        helper.addOnClickListener(R.id.btn_group_buy);

        int resId = R.string.join_group_buy;
        // The button reads view order instead of join when the logged-in user's id, turned into a
        // string, equals the team's buyerId.
        if (BaseApplication.isLoggedIn() && TextUtils.equals(
            String.valueOf(BaseApplication.getUserInfo().getId()), item.getBuyerId()
        )) {
            resId = R.string.view_order;
        }
        String viewOrder = mContext.getResources().getString(resId);
        // Each space becomes a line break, so a two-word label stacks on two lines inside the
        // button.
        helper.setText(R.id.btn_group_buy, viewOrder.replaceAll(" ", "\n"));

        GlideUtils.loadImage(mContext, item.getHeadPictureUrl(), helper.getView(R.id.iv_goods_cover));
        helper.setText(R.id.head_name, item.getNickname());

        if (showCountdown) {
            TextView countDown = helper.getView(R.id.person_remaining);
            // A recycled TextView may still hold a running timer from its previous item, so it is
            // reset and dropped to keep two timers from writing to the same view.
            GroupBuyCountDownTimer countDownTimer = (GroupBuyCountDownTimer) countDown.getTag();
            if (countDownTimer != null) {
                countDownTimer.reset();
                countDownTimers.remove(countDownTimer);
            }
            // The new timer gets the headcount still needed and the end time converted to
            // milliseconds.
            countDownTimer = new GroupBuyCountDownTimer(countDown, item.getDiffHeadcount(), TimeUtils.toMillis(item.getEndTime(), 1));
            countDown.setTag(countDownTimer);
            countDownTimers.add(countDownTimer);
            countDownTimer.start();
        } else {
            String diffCount = item.getDiffHeadcount();
            SpannableString diff = new SpannableString(
                String.format(DisplayUtils.getStringFromContext(mContext, R.string.group_buy_diff_count), diffCount));
            // Colors the first place the count appears in the formatted sentence, over exactly as
            // many characters as the count has.
            int indexOf = diff.toString().indexOf(diffCount);
            int len = diffCount.length();
            diff.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.priceRed)),
                indexOf, indexOf + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.person_remaining, diff);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Resetting stops every active countdown so none keeps updating views after the owner is
        // gone.
        for (GroupBuyCountDownTimer timer : countDownTimers) {
            timer.reset();
        }
        countDownTimers.clear();
    }
}
