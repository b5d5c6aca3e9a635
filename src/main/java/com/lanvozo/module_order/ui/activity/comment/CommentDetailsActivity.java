/*
 * Shows one product review: author, date, spec, rating, text, pictures, a follow-up review,
 * replies and likes, and lets a logged-in user like it, reply to it or open the product's spec
 * dialog. inflateContent builds the three lists and the listeners, then requestDetails asks
 * CommentPresenter for the review by commentId. The presenter answers through the
 * CommentContract.View methods: loading hooks, showComment, onReplySubmitted and onCommentLiked.
 * Each list's adapter is built on a field-owned list, so updates clear and refill that list in
 * place before notifying. isRefreshing separates the first, full-page load from later reloads
 * shown in a dialog.
 */
package com.lanvozo.module_order.ui.activity.comment;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.CommentDetails;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.UrlInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.adapter.AdditionalCommentDetailsPictureAdapter;
import com.lanvozo.module_order.adapter.CommentDetailsPictureAdapter;
import com.lanvozo.module_order.adapter.CommentReplyAdapter;
import com.lanvozo.module_order.entity.ReplyRequest;
import com.lanvozo.module_order.ui.widget.GoodsSpecDialogInOrder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import app.order.contract.CommentContract;
import app.order.presenter.CommentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/order/comment_details")
public class CommentDetailsActivity extends BaseMVPActivity<CommentPresenter> implements CommentContract.View {

    /**
     * Review id from the "comment_id" extra; sent as "id" when loading, as evaluateId when
     * replying and as the liked id.
     */
    @Autowired(name = "comment_id")
    String commentId;

    /**
     * From the "position" extra; stays 0 when the extra is absent.
     */
    @Autowired(name = "position")
    int position;

    /**
     * Router-provided goods service, used by showCart and released in onDestroy.
     */
    @Autowired(name = "/goods/goodsService")
    IGoodsService goodsService;

    @BindView(R2.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R2.id.rv_reply)
    RecyclerView rvReply;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_spec)
    TextView tvSpec;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.sv_goods)
    SimpleRatingBar svGoods;
    @BindView(R2.id.iv_goods)
    ImageView ivGoods;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R2.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R2.id.iv_like)
    ImageView ivLike;
    @BindView(R2.id.ll_additional_comment)
    LinearLayout llAdditionalComment;
    @BindView(R2.id.rv_additional_comment)
    RecyclerView rvAdditionalComment;
    @BindView(R2.id.tv_additional_comment)
    TextView tvAdditionalComment;
    @BindView(R2.id.ll_input_comment)
    LinearLayout llInputComment;
    @BindView(R2.id.rl_input_comment)
    RelativeLayout rlInputComment;
    @BindView(R2.id.et_input_comment)
    EditText etInputComment;
    @BindView(R2.id.input_empty_space)
    View inputEmptySpace;

    private CommentDetailsPictureAdapter pictureAdapter;
    private AdditionalCommentDetailsPictureAdapter additionalPictureAdapter;
    /**
     * Same list instance the picture adapter was built on; showComment must change it in place for
     * notifyDataSetChanged to show the new items.
     */
    private ArrayList<CommentDetails.PicturesBeanX> pictures = new ArrayList<>();
    private ArrayList<CommentDetails.AdditionalEvaluatesBeanX.PicturesBean> additionalPictures = new ArrayList<>();
    private CommentReplyAdapter replyAdapter;
    /**
     * Backs the reply adapter and is handed back to it by setNewData when replies exist.
     */
    private List<CommentDetails.ReplyListBeanX> replies = new ArrayList<>();
    /**
     * Null until the first non-null showComment; showCart and bindDetailViews return early while
     * it is null.
     */
    private CommentDetails commentDetails;
    /**
     * True only until the first hideLoading, so just the initial load uses the full-page loading
     * and error states.
     */
    private boolean isRefreshing = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    /**
     * Sends "id" always and "userId" only when a user is logged in and their info is available;
     * the result arrives in showComment.
     */
    private void requestDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("id", commentId);
        LoginInfo.UserInfoBean user = BaseApplication.getLoginUserInfo();
        if (BaseApplication.isLoggedIn() && user != null) {
            params.put("userId", user.getId());
        }
        presenter.loadCommentDetails(params);
    }

    /**
     * The first load swaps the page for a loading state; later loads, such as the reload after a
     * reply, keep the content and show a dialog.
     */
    @Override
    public void showRequestLoading() {
        if (isRefreshing) {
            showLoading();
        } else {
            showLoadingDialog();
        }
    }

    /**
     * Clears isRefreshing, so every later request uses the dialog path in showRequestLoading and
     * showNetworkError.
     */
    @Override
    public void hideLoading() {
        showContent();
        dismissLoadingDialog();
        isRefreshing = false;
    }

    /**
     * On the first load the error page appears (its retry calls onRetry); later failures just
     * close the dialog and leave the old content visible.
     */
    @Override
    public void showNetworkError() {
        if (isRefreshing) {
            showError();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onSuccessWithoutData() {

    }

    @Override
    protected void onRetry() {
        requestDetails();
    }

    @Override
    public void onCommentSubmitted() {

    }

    private void setupListeners() {
        // Consumes every editor action; only IME_ACTION_SEND sends, and a logged-out user is sent
        // to login with the text left in the field.
        etInputComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (BaseApplication.isLoggedIn()) {
                    sendReply();
                } else {
                    AppRouter.openLoginDefault();
                }
            }
            return true;
        });
        // Touching the area outside the input panel closes it and the keyboard; returning false
        // lets the touch continue to other handlers.
        inputEmptySpace.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llInputComment.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(activity, etInputComment);
                return false;
            }
        });
    }

    /**
     * Trims the text and sends nothing when the result is empty, so whitespace-only input is
     * ignored; the request is serialised to JSON with a fixed utype of "0".
     */
    private void sendReply() {
        String content = getTextTrimmed(etInputComment);
        if (!TextUtils.isEmpty(content)) {
            ReplyRequest replyRequest = new ReplyRequest();
            replyRequest.setEvaluateId(commentId);
            replyRequest.setReplyContent(content);
            replyRequest.setUtype("0");
            presenter.submitReply(JsonUtils.toJson(replyRequest));
        }
    }

    /**
     * Closes the panel and reloads the whole review so the new reply and count come from the
     * server.
     */
    @Override
    public void onReplySubmitted() {
        ToastUtils.showShortToast(getString(R.string.published_successfully));
        llInputComment.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(activity, etInputComment);
        requestDetails();
    }

    /**
     * Setup order matters: the adapters must exist before requestDetails, because showComment
     * notifies them; ADJUST_RESIZE lets the input panel sit above the keyboard.
     */
    @Override
    public void inflateContent() {
        super.inflateContent();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTitleText(getString(R.string.evaluation_details));
        setupListeners();
        setupPictures();
        setupAdditionalPictures();
        setupReplyList();
        requestDetails();

    }

    @Override
    public boolean isKeyboardEnabled() {
        return true;
    }

    /**
     * Vertical list of the follow-up review's pictures with a transparent 9 mm gap between items;
     * tapping one opens the preview.
     */
    private void setupAdditionalPictures() {
        additionalPictureAdapter = new AdditionalCommentDetailsPictureAdapter(additionalPictures);
        rvAdditionalComment.setNestedScrollingEnabled(false);
        additionalPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview list holds every picture in adapter order, so the tapped position
                // indexes into it directly; a file type of "2" sets the UrlInfo flag to true.
                ArrayList<UrlInfo> urlIfs = new ArrayList<>();
                for (CommentDetails.AdditionalEvaluatesBeanX.PicturesBean picture : additionalPictures) {
                    urlIfs.add(new UrlInfo(picture.getImgUrl(), "2".equals(picture.getFileType())));
                }
                // 展示大图
                AppRouter.openPicturePreview(urlIfs, position);
            }
        });
        rvAdditionalComment.setLayoutManager(new LinearLayoutManager(this));
        rvAdditionalComment.addItemDecoration(
                new DividerItemDecoration(RecyclerView.VERTICAL, getResources().getColor(R.color.transparent),
                        AutoSizeUtils.mm2px(this, 9)));
        rvAdditionalComment.setAdapter(additionalPictureAdapter);
    }

    /**
     * Same setup as the follow-up pictures, for the main review's pictures.
     */
    private void setupPictures() {
        pictureAdapter = new CommentDetailsPictureAdapter(pictures);
        rvPic.setAdapter(pictureAdapter);
        rvPic.setNestedScrollingEnabled(false);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<UrlInfo> urlIfs = new ArrayList<>();
                for (CommentDetails.PicturesBeanX picture : pictures) {
                    urlIfs.add(new UrlInfo(picture.getImgUrl(), "2".equals(picture.getFileType())));
                }
                // 展示大图
                AppRouter.openPicturePreview(urlIfs, position);
            }
        });
        rvPic.setLayoutManager(new LinearLayoutManager(this));
        rvPic.addItemDecoration(
                new DividerItemDecoration(RecyclerView.VERTICAL, getResources().getColor(R.color.transparent),
                        AutoSizeUtils.mm2px(this, 9)));
    }

    /**
     * The inflated empty view appears when the adapter is given null data, as showComment does
     * when there are no replies.
     */
    private void setupReplyList() {
        rvReply.setNestedScrollingEnabled(false);
        replyAdapter = new CommentReplyAdapter(replies);
        View inflate = View.inflate(activity, R.layout.reply_empty_view, null);
        replyAdapter.setEmptyView(inflate);
        rvReply.setLayoutManager(new LinearLayoutManager(this));
        rvReply.addItemDecoration(new DividerItemDecoration());
        rvReply.setAdapter(replyAdapter);
        rvReply.setNestedScrollingEnabled(false);
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    /**
     * Opens the reply panel and forces focus into the field so the keyboard attaches to it.
     */
    @OnClick(R2.id.rl_input_comment)
    public void inputComment() {
        llInputComment.setVisibility(View.VISIBLE);
        etInputComment.setFocusable(true);
        etInputComment.setFocusableInTouchMode(true);
        etInputComment.requestFocus();
        KeyboardUtils.showKeyboard(this, etInputComment);
    }

    /**
     * A null result is ignored and leaves the screen as it was.
     */
    @Override
    public void showComment(CommentDetails details) {
        if (details == null) {
            return;
        }
        commentDetails = details;
        bindDetailViews();
        List<CommentDetails.PicturesBeanX> list = details.getPictures();
        // Pictures are replaced only when the new list has items; a null or empty list keeps
        // whatever was shown before.
        if (list != null && !list.isEmpty()) {
            pictures.clear();
            pictures.addAll(list);
            pictureAdapter.notifyDataSetChanged();
        }
        List<CommentDetails.ReplyListBeanX> replyList = details.getReplyList();
        // Passing null clears the adapter and shows the empty reply view; otherwise the refilled
        // field list becomes the adapter's data.
        if (replyList == null || replyList.isEmpty()) {
            replyAdapter.setNewData(null);
        } else {
            replies.clear();
            replies.addAll(replyList);
            replyAdapter.setNewData(replies);
        }
        List<CommentDetails.AdditionalEvaluatesBeanX> additionalEvaluates = details.getAdditionalEvaluates();
        // Only the first follow-up review is shown; with none, the follow-up text and pictures are
        // left untouched.
        if (additionalEvaluates != null && !additionalEvaluates.isEmpty()) {
            tvAdditionalComment.setText(additionalEvaluates.get(0).getContent());
            additionalPictures.clear();
            additionalPictures.addAll(additionalEvaluates.get(0).getPictures());
            // The picture list is hidden when the follow-up has no pictures, so no empty gap
            // remains.
            if (!additionalPictures.isEmpty()) {
                rvAdditionalComment.setVisibility(View.VISIBLE);
                additionalPictureAdapter.notifyDataSetChanged();
            } else {
                rvAdditionalComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rating comes from the score string via DecimalUtils.toFloat; the reply and like counts are
     * shown as received strings.
     */
    private void bindDetailViews() {
        if (commentDetails == null) {
            return;
        }
        GlideUtils.loadImage(this, commentDetails.getGoodPicture(), ivGoods);
        tvGoodsName.setText(commentDetails.getGoodTitle());
        GlideUtils.loadImage(this, commentDetails.getBuyerPortrait(), ivAvatar);
        tvName.setText(commentDetails.getBuyerName());
        tvDate.setText(commentDetails.getCreateTime());
        tvSpec.setText(commentDetails.getSaleAttr());
        tvContent.setText(commentDetails.getContent());
        svGoods.setRating(DecimalUtils.toFloat(commentDetails.getGoodsScores()));
        tvReplyCount.setText(commentDetails.getReplyCount());
        tvLikeCount.setText(commentDetails.getGlike());
        ivLike.setImageResource(
                DisplayUtils.isTrue(commentDetails.getIsGiveLike()) ? R.drawable.ic_comment_like_light :
                        R.drawable.ic_comment_like);
    }

    /**
     * Liking needs a login; the UI changes only after the presenter reports success in
     * onCommentLiked.
     */
    @OnClick(R2.id.ll_like)
    public void likeComment() {
        if (!BaseApplication.isLoggedIn()) {
            AppRouter.openLoginDefault();
            return;
        }
        presenter.likeComment(commentId);
    }

    /**
     * Toggles locally instead of reloading: with isGiveLike "1" and glike "5" it becomes "0" and
     * "4"; any other isGiveLike value becomes "1" and the count rises by one.
     */
    @Override
    public void onCommentLiked() {
        String isGiveLike = commentDetails.getIsGiveLike();
        commentDetails.setIsGiveLike("1".equals(isGiveLike) ? "0" : "1");
        int likesCount = DecimalUtils.toInt(commentDetails.getGlike());
        commentDetails.setGlike(String.valueOf("1".equals(isGiveLike) ? --likesCount : ++likesCount));
        tvLikeCount.setText(commentDetails.getGlike());
        ivLike.setImageResource(
                DisplayUtils.isTrue(commentDetails.getIsGiveLike()) ? R.drawable.ic_comment_like_light :
                        R.drawable.ic_comment_like);
        // Posts the same updated CommentDetails object so other screens listening for
        // "update_comment_like_status" can sync the like state.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("update_comment_like_status", commentDetails));
    }

    /**
     * Back first closes an open reply panel; only a second back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (llInputComment.isShown()) {
            llInputComment.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing before details load, since the goods id comes from commentDetails; on success
     * the spec dialog is opened for that product.
     */
    @OnClick(R2.id.iv_cart)
    public void showCart() {
        if (commentDetails == null) {
            return;
        }
        goodsService.getGoodsDetails(commentDetails.getGoodsId(), new IGoodsService.GoodsCallback<GoodsDetails>() {
            @Override
            public void onSuccess(GoodsDetails goodsDetails) {
                GoodsSpecDialogInOrder goodsSpecDialog = GoodsSpecDialogInOrder.newInstance(goodsDetails, null, null, false);
                goodsSpecDialog.show(getSupportFragmentManager(), "GoodsSpecDialog");
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Releases the goods service before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        goodsService.release();
        super.onDestroy();
    }
}
