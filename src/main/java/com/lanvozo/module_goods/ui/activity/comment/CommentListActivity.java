/*
 * Shows a product's comments in a paged, filterable list and lets the user like, report or open
 * each one. inflateContent builds the tabs and adapter and starts the first loadComments. Tab
 * changes, pull-to-refresh and load-more all go back through loadComments, which turns firstPage,
 * pageNum and tabType into the request map for the presenter. The presenter answers through the
 * CommentView callbacks: showComments fills the shared records list, hideLoading and
 * showNetworkError end the loading states, and onCommentLiked flips one row. An EventBus
 * subscription, registered in inflateContent and removed in onDestroy, copies like changes made on
 * the details screen back into the row that was opened.
 */
package com.lanvozo.module_goods.ui.activity.comment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.Comment;
import com.lanvozo.module_common.entity.CommentDetails;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_goods.adapter.GoodsCommentAdapter;
import com.google.android.material.tabs.TabLayout;

import com.lanvozo.module_goods.R;
import app.goods.contract.CommentContract.CommentView;
import app.goods.presenter.CommentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/goods/comment_list")
public class CommentListActivity extends BaseMVPActivity<CommentPresenter> implements CommentView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the "goods_id" extra by the injector and sent as goodsId with every page request.
     */
    @Autowired(name = "goods_id")
    // 商品 id
    String goodsId;

    @BindView(3384)
    SwipeRefreshLayout refreshLayout;
    @BindView(3529)
    TabLayout tabLayout;
    @BindView(3424)
    RecyclerView rvComment;

    private GoodsCommentAdapter goodsCommentAdapter;
    private String[] tabTitles = null;
    private final List<Comment.RecordsBean> records = new ArrayList<>();
    /**
     * Stays true until the first hideLoading, so showRequestLoading acts only before the first load
     * finishes.
     */
    private boolean needRefresh = true;
    private float scrollRatio = -1;
    private int pageNum = 1; // 页码
    private boolean firstPage =true; // 是否第一页
    /**
     * Index of the row last opened in the details screen; stays -1 until a row is tapped, and
     * until then event ignores like updates.
     */
    private int selectedPosition = -1;
    /**
     * Position of the selected tab; loadComments maps positions 1 to 6 to filter parameters and
     * sends no filter for 0.
     */
    private int tabType = 0;
    /**
     * Read once when the activity object is built, so createUser always carries that user's id.
     */
    private LoginInfo.UserInfoBean currentUser = BaseApplication.getLoginUserInfo();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void onSuccessWithoutData() {

    }

    @Override
    public void showRequestLoading() {
        if (needRefresh) {
            showLoading();
        }
    }

    @Override
    public void showNetworkError() {
        // A failed load-more undoes the increment loadComments made, so the next attempt asks for
        // the same page; e.g. pageNum 2 becomes 3 on request and goes back to 2 here.
        if (!firstPage) {
            pageNum--;
            goodsCommentAdapter.loadMoreFail();
        }
        // Stops the pull-to-refresh spinner whichever kind of load failed.
        refreshLayout.setRefreshing(false);
        showError();
        dismissLoadingDialog();
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        // The order must match the tabType branches in loadComments: tab 0 sends no filter, and
        // tabs 1 to 6 each add one parameter.
        tabTitles = new String[]{
                getString(R.string.all),
                getString(R.string.up_to_date),
                getString(R.string.comment_list_picture),
                getString(R.string.follow_up_evaluation),
                getString(R.string.high_opinion),
                getString(R.string.middle_comment),
                getString(R.string.negative_comment),
        };
        // Registered here and unregistered in onDestroy; event needs it to hear like changes from
        // the details screen.
        registerEventBus();
        setTitleText(getString(R.string.product_evaluation));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        refreshLayout.setOnRefreshListener(this);
        initTabs();
        // The adapter holds the same records list, so changes to records appear after a
        // notifyDataSetChanged.
        goodsCommentAdapter = new GoodsCommentAdapter(records, ScreenUtils.getScreenWidth(this));
        // Report and like both need a login, otherwise the login screen opens. Like passes the
        // position so the result can come back through onCommentLiked.
        goodsCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final Comment.RecordsBean recordsBean = records.get(position);
            if (view.getId() == R.id.tv_report) {
                if (BaseApplication.isLoggedIn()) {
                    AppRouter.openCommentReport(recordsBean.getId());
                } else {
                    AppRouter.openLoginDefault();
                }
            } else if (view.getId() == R.id.ll_like) {
                if (BaseApplication.isLoggedIn()) {
                    presenter.likeComment(recordsBean.getId(), position);
                } else {
                    AppRouter.openLoginDefault();
                }
            }
        });

        goodsCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so event can update this row when the details screen reports a like
                // change.
                selectedPosition = position;
                AppRouter.openCommentDetails(records.get(position).getId());
            }
        });

        goodsCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request as a follow-on page, so loadComments increments pageNum and
                // showComments appends instead of replacing.
                firstPage = false;
                loadComments();
            }
        }, rvComment);


        final View emptyView = View.inflate(this, R.layout.empty_view, null);
        goodsCommentAdapter.setEmptyView(emptyView);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(goodsCommentAdapter);
        // The first load starts here and not from the tab listener, because the initial tab
        // selection happens before the listener is attached.
        loadComments();
    }

    private void initTabs() {
        for (String tabTitle : tabTitles) {
            // TabLayout selects the first tab added; the listener is attached only after the loop,
            // so that selection does not trigger a second load.
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void initEmptyState() {

    }

    /**
     * Set by a field initializer, so it exists from construction, before inflateContent calls
     * initTabs.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabType = tab.getPosition();
            // Switching the filter restarts paging at page 1, so showComments replaces the old
            // rows when the results arrive.
            firstPage = true;
            rvComment.scrollToPosition(0);
            loadComments();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void showComments(Comment comment) {
        // A null page leaves both the list and the load-more state untouched.
        if(comment == null){
            return;
        }
        // Page 1 replaces the list; later pages are appended.
        if(firstPage){
            records.clear();
        }
        records.addAll(comment.getRecords());
        updateLoadMoreState(comment);
    }

    private void updateLoadMoreState(Comment comment) {
        // pages is the total page count; e.g. pages "3" with pageNum 2 allows more loading, while
        // pageNum 3 ends it.
        int currentPageNum = DecimalUtils.toInt(comment.getPages());
        if(pageNum < currentPageNum){
            goodsCommentAdapter.loadMoreComplete();
        }else{
            goodsCommentAdapter.loadMoreEnd();
        }
        if(firstPage && comment.getRecords().isEmpty()){
            records.clear();
        }
        // One redraw covers both the records change made in showComments and the new load-more
        // state.
        goodsCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
        showContent();
        dismissLoadingDialog();
        needRefresh = false;
    }

    private void loadComments() {
        // firstPage picks reset or advance: a refresh or tab change asks for page 1, a load-more
        // asks for the next page.
        if(firstPage){
            pageNum = 1;
        }else{
            pageNum++;
        }
        Map data = new HashMap<>();
        data.put("goodsId", goodsId);
        data.put("pageNum", pageNum + "");
        // createUser is added only when a user is logged in and currentUser was known when the
        // activity was built.
        if(BaseApplication.isLoggedIn() &&  currentUser != null){
            data.put("createUser", currentUser.getId());
        }
        if(tabType == 1){
            data.put("sortType", "1");
        }else if(tabType == 2){
            data.put("hasType", "1");
        }else if(tabType == 3){
            data.put("hasType", "5");
        }else if(tabType == 4){
            data.put("explainType", "1");
        }else if(tabType == 5){
            data.put("explainType", "2");
        }else if(tabType == 6){
            data.put("explainType", "3");
        }
        // The map is built fresh on each call, so a filter from a previous tab never carries over.
        presenter.loadComment(data);
    }

    @Override
    public void onCommentLiked(int position) {
        // position is the one the click listener passed to likeComment.
        Comment.RecordsBean recordsBean = records.get(position);
        String isLike = recordsBean.getIsGiveLike();
        // Flips the flag and the count together: "1" becomes "0" with one like less, and any other
        // value, null included, becomes "1" with one more; e.g. "1" with glike "5" gives "0" and
        // "4".
        recordsBean.setIsGiveLike("1".equals(isLike)?"0":"1");
        int likeNum = DecimalUtils.toInt(recordsBean.getGlike());
        if("1".equals(isLike)){
            likeNum--;
        }else{
            likeNum++;
        }
        recordsBean.setGlike(likeNum+"");
        goodsCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentReported() {

    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 of the current tab.
        firstPage = true;
        loadComments();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Only like-status messages are handled, and their object is cast to CommentDetails.
        if ("update_comment_like_status".equals(event.getType())) {
            //更新点赞
            if(selectedPosition != -1){
                CommentDetails commentDetails = (CommentDetails)event.getObject();
                if(commentDetails != null){
                    // Both the count and the flag are copied so the row matches the details
                    // screen.
                    records.get(selectedPosition).setGlike(commentDetails.getGlike());
                    records.get(selectedPosition).setIsGiveLike(commentDetails.getIsGiveLike());
                    goodsCommentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerEventBus in inflateContent, so the finished activity no longer receives
        // events.
        unregisterEventBus();
        if(tabLayout!=null){
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
    }
}
