package app.goods.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.Comment;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Goods comments: the list with likes, and the report of a comment.
 */
public interface CommentContract {
    interface CommentPresenterContract extends MvpContract.MvpPresenter<CommentView> {
        /** Likes the comment; position is handed back to the view. */
        void likeComment(String id, int position);

        void loadComment(Map<String, String> options);

        void reportComment(RequestBody options);
    }

    interface CommentView extends MvpContract.MvpView {
        void showComments(Comment comment);

        void onCommentLiked(int position);

        void onCommentReported();
    }
}
