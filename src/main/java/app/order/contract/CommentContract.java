/*
 * Defines the comment screen's presenter and view: the presenter likes, loads and submits comments
 * and replies, and the view receives comment details through showComment or is told an action
 * finished through a no-argument callback.
 */
package app.order.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.CommentDetails;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Presenter is typed on View through MvpContract.MvpPresenter, so results come back only through
 * View's callbacks.
 */
public interface CommentContract {
    interface Presenter extends MvpContract.MvpPresenter<View> {
        void likeComment(String commentId);

        void submitComment(RequestBody requestBody);

        void loadCommentDetails(Map<String, String> map);

        void submitReply(RequestBody requestBody);
    }

    interface View extends MvpContract.MvpView {

        void showComment(CommentDetails data);

        void onReplySubmitted();

        void onCommentSubmitted();

        void onCommentLiked();
    }
}
