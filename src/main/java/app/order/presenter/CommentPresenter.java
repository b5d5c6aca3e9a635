/*
 * Sends comment actions (liking, posting, replying) and a detail lookup to OrderApi, and reports
 * each outcome to a CommentContract.View. Each method subscribes one request with a
 * ResponseObserver tied to the current view and, on success, makes a single view call guarded by
 * isViewAttached.
 */
package app.order.presenter;

import app.order.contract.CommentContract;
import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.CommentDetails;
import com.lanvozo.module_order.api.OrderApi;

import java.util.Map;

import okhttp3.RequestBody;

public class CommentPresenter extends BasePresenter<CommentContract.View>
        implements CommentContract.Presenter {

    @Override
    public void likeComment(String commentId) {
        // Sends giveEvaluation with the comment id. Success calls onCommentLiked, and the Boolean
        // is ignored.
        subscribe(getApi(OrderApi.class).giveEvaluation(commentId),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onCommentLiked();
                    }
                });
    }

    @Override
    public void submitComment(RequestBody body) {
        // saveEvaluation receives the body unchanged, so the caller must build the full request
        // body before calling.
        subscribe(getApi(OrderApi.class).saveEvaluation(body),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        // A successful saveEvaluation is reported through onCommentSubmitted. The Boolean
                        // result is not read.
                        if (isViewAttached()) getView().onCommentSubmitted();
                    }
                });
    }

    @Override
    public void loadCommentDetails(Map<String, String> params) {
        // The params map goes to getCommentDetails, and the CommentDetails result is passed to
        // showComment as received.
        subscribe(getApi(OrderApi.class).getCommentDetails(params),
                new ResponseObserver<CommentDetails>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<CommentDetails> response, CommentDetails data) {
                        if (isViewAttached()) getView().showComment(data);
                    }
                });
    }

    @Override
    public void submitReply(RequestBody body) {
        // The body goes to replyEvaluation, and success calls onReplySubmitted.
        subscribe(getApi(OrderApi.class).replyEvaluation(body),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onReplySubmitted();
                    }
                });
    }
}
