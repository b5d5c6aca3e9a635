/*
 * Lets a user report a comment by picking one reason and optionally adding text. inflateContent
 * fetches the reasons through basicService into the reasons list it shares with the adapter, and
 * tapping a reason marks it and enables the submit button. submit fills the single ReportRequest
 * with the comment id, the chosen reason's value and the text, then sends it as JSON through the
 * presenter. onCommentReported shows a toast and closes the screen.
 */
package com.lanvozo.module_goods.ui.activity.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.Comment;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_goods.adapter.CommentReportAdapter;
import com.lanvozo.module_goods.entity.ReportRequest;

import com.lanvozo.module_goods.R;
import app.goods.contract.CommentContract.CommentView;
import app.goods.presenter.CommentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报评论
 */
@Route(path = "/goods/comment_report")
public class ReportCommentActivity extends BaseMVPActivity<CommentPresenter> implements CommentView {

    /**
     * Supplied by the injector and used only to fetch the report reasons.
     */
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;

    @BindView(3441)
    RecyclerView rvReport;
    @BindView(2908)
    Button btnSubmit;
    @BindView(3025)
    EditText etContent;

    /**
     * From the "comment_id" extra; submit sends it as evaluateId.
     */
    @Autowired(name = "comment_id")
    String commentId;

    /**
     * Shared with reportAdapter by reference: loadReportReasons refills it in place and then
     * notifies the adapter.
     */
    private final List<Dict> reasons = new ArrayList<>();
    private CommentReportAdapter reportAdapter;
    /**
     * Created once in inflateContent and reused; each submit overwrites every field it sets.
     */
    private ReportRequest request;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_comment;
    }

    @Override
    public void onSuccessWithoutData() {

    }

    @Override
    public void showRequestLoading() {
        // Request progress uses a dialog, separate from the page loading state set in
        // inflateContent.
        showLoadingDialog();
    }

    @Override
    public void showNetworkError() {
        // A failed submit only closes the dialog, keeping the selection and text so the user can
        // retry.
        dismissLoadingDialog();
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        request = new ReportRequest();
        setTitleText(getString(R.string.report));
        // The page stays in the loading state until the reasons callback calls showContent or
        // showError.
        showLoading();
        loadReportReasons();
        initRecycler();
    }

    private void loadReportReasons() {
        basicService.getDicts("product_goods_evaluate_scene", new IBasicService.BasicCallback<java.util.List<Dict>>() {
            @Override
            public void onSuccess(java.util.List<Dict> dicts) {
                // A null or empty result keeps the current reasons. showContent runs in both cases.
                if (!(dicts == null || dicts.isEmpty())) {
                    reasons.clear();
                    reasons.addAll(dicts);
                    reportAdapter.notifyDataSetChanged();
                }
                showContent();
            }

            @Override
            public void onError(Throwable e) {
                // A failure shows the error state; no retry is started here.
                showError();
            }
        });
    }

    private void initRecycler() {
        reportAdapter = new CommentReportAdapter(reasons);
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        rvReport.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Submit is enabled only once a reason is picked, and submit still checks
                // getCheckedItem itself.
                btnSubmit.setEnabled(true);
                reportAdapter.setCheckedPosition(position);
            }
        });
    }

    @OnClick(2908)
    public void submit() {
        final Dict checkedItem = reportAdapter.getCheckedItem();
        // With no reason selected, nothing is sent.
        if (checkedItem == null) {
            return;
        }
        final String content = getTextTrimmed(etContent);
        request.setEvaluateId(commentId);
        request.setReportingScene(checkedItem.getValue());
        request.setUtype("0");
        // Blank text clears reportingContent.
        request.setReportingContent(TextUtils.isEmpty(content) ? null : content);
        presenter.reportComment(JsonUtils.toJson(request));
    }

    @Override
    public void showComments(Comment comment) {

    }

    @Override
    public void onCommentLiked(int position) {

    }

    @Override
    public void onCommentReported() {
        ToastUtils.showShortToast(getString(R.string.submitted_successfully));
        // Closes the screen after success, returning to the previous one.
        finish();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter();
    }
}
