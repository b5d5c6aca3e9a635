/*
 * Shows a two-tab comment page for one order, with a CommentListFragment for status "0" and one
 * for status "1". The tab titles start from the comment_status array. When the order service
 * returns counts, the titles become wait_comment and evaluated_reviewed with the counts appended.
 * The right-hand text opens the evaluation rules page.
 */
package com.lanvozo.module_order.ui.activity.comment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindArray;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseTabActivity;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.CommentCount;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_order.adapter.SimpleTitledFragmentAdapter;
import com.lanvozo.module_order.ui.fragment.CommentListFragment;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论中心
 */
@Route(path = "/order/comment_center")
public class CommentCenterActivity extends BaseTabActivity {
    @Autowired(name = "order_id")
    String orderId;

    @Autowired(name = "/order/orderService")
    IOrderService orderService;

    @BindArray(R2.array.comment_status)
    String[] commentStatus;
    private final List<Fragment> fragments = new ArrayList<>();
    private SimpleTitledFragmentAdapter tabAdapter;


    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleAndRightText(getString(R.string.evalution_center), getString(R.string.rules));

        // The callback writes into tabAdapter, which getPagerAdapter creates, so the pager must be
        // set up before the count returns. On error the titles stay as commentStatus gave them.
        orderService.getCommentCount(orderId, new IOrderService.OrderCallback<CommentCount>() {
            @Override
            public void onSuccess(CommentCount result) {
                // A count shows only when it converts to more than zero: "3" gives the suffix
                // "(3)", while "0" gives "" and leaves the bare title.
                String notReviewNum = DecimalUtils.toInt(result.getNotComment()) > 0 ? "(" + result.getNotComment() + ")" : "";
                String hasReviewNum = DecimalUtils.toInt(result.getHasCommentOrReview()) > 0 ? "(" + result.getHasCommentOrReview() + ")" : "";

                tabAdapter.setTitle(0, getString(R.string.wait_comment) + notReviewNum);
                tabAdapter.setTitle(1, getString(R.string.evaluated_reviewed) + hasReviewNum);
            }

            @Override
            public void onError(Throwable t) {
            }
        });

        // getPagerAdapter hands the fragments list to the adapter by reference, so both tabs must
        // be in it before the pager first asks for a page. Indices 0 and 1 match the titles set
        // above.
        fragments.add(CommentListFragment.newInstance("0", orderId));
        fragments.add(CommentListFragment.newInstance("1", orderId));
    }


    @Override
    protected void onRightTextClick(TextView tvRight) {
        // Reads the evaluation rules URL from the app init data and opens it in a web view titled
        // with the rules string.
        AppInitData.AgreementUrlsBean agreementUrls = BaseApplication.getAppInitData().getAgreementUrls();
        AppRouter.openWebView(new WebInfo(getString(R.string.rules), agreementUrls.getEvaluationUrl()));
    }

    @Override
    public FragmentStatePagerAdapter getPagerAdapter() {
        tabAdapter = new SimpleTitledFragmentAdapter(getSupportFragmentManager(), commentStatus, fragments);
        return tabAdapter;
    }

    @Override
    public String[] getTitles() {
        return commentStatus;
    }

    @Override
    protected void onDestroy() {
        orderService.release();
        super.onDestroy();
    }
}
