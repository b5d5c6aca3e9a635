/*
 * Product-comment screen actions: like, load and report. Each method sends one GoodsApi request
 * through the base class's subscribe and hands a ResponseObserver built from the current view. On
 * success, each method first checks isViewAttached so that a detached view is never called back.
 * Failures are left to ResponseObserver, since no onError is overridden here.
 */
package app.goods.presenter;

import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.Comment;
import com.lanvozo.module_goods.api.GoodsApi;
import app.goods.contract.CommentContract;

import java.util.Map;

import okhttp3.RequestBody;

public class CommentPresenter extends BasePresenter<CommentContract.CommentView> implements CommentContract.CommentPresenterContract {

    @Override
    public void likeComment(final String id, final int position) {
        // The view gets back the position that was passed in, not a value from the response. The
        // Boolean result is never read.
        subscribe(getApi(GoodsApi.class).giveEvaluate(id), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onCommentLiked(position);
                }
            }
        });
    }

    @Override
    public void loadComment(Map<String, String> options) {
        subscribe(getApi(GoodsApi.class).getGoodsComments(options), new ResponseObserver<Comment>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Comment> response, Comment result) {
                // A null Comment is dropped without telling the view, so the list keeps whatever
                // it last showed.
                if (result != null && isViewAttached()) {
                    getView().showComments(result);
                }
            }
        });
    }

    @Override
    public void reportComment(RequestBody options) {
        // The caller builds the whole report body. The Boolean result is ignored, and any
        // successful response counts as reported.
        subscribe(getApi(GoodsApi.class).reportEvaluate(options), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onCommentReported();
                }
            }
        });
    }
}
