/*
 * Carries the message requests of MsgContract.Presenter to UserApi and hands each successful
 * result to the attached MsgContract.View. Loads forward their payload only when it is not null.
 * The two mark-read calls report success through their own callbacks, onCategoryMarkedRead and
 * onMarkedRead, without reading the returned Boolean, so what gets reloaded afterwards is up to
 * the view.
 */
package user.presenter;

import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_user.api.UserApi;
import com.lanvozo.module_user.entity.MsgCategory;
import com.lanvozo.module_user.entity.MsgList;

import java.util.List;
import java.util.Map;

import user.contract.MsgContract;

/**
 * Messages: the categories with their unread counts, one page of messages, and clearing the
 * unread messages of one category or of all.
 */
public class MsgPresenter extends BasePresenter<MsgContract.View> implements MsgContract.Presenter {

    /**
     * params: pageNum, pageSize and, for one category's messages, categoryId.
     */
    @Override
    public void loadMessages(Map<String, String> params) {
        // The map is passed to getMessages unchanged, so paging and the category filter are
        // exactly what the caller put in it.
        subscribe(getApi(UserApi.class).getMessages(params), new ResponseObserver<MsgList>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<MsgList> response, MsgList msgList) {
                if (isViewAttached() && msgList != null) {
                    getView().showMessages(msgList);
                }
            }
        });
    }

    /**
     * Clears the unread messages of the category with this id.
     */
    @Override
    public void markCategoryRead(String id) {
        // A detached view is skipped silently, so a result that arrives after the screen has
        // closed changes nothing on screen.
        subscribe(getApi(UserApi.class).markCategoryAsRead(id), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onCategoryMarkedRead();
                }
            }
        });
    }

    @Override
    public void markAllRead() {
        subscribe(getApi(UserApi.class).markAllAsRead(), new ResponseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Boolean> response, Boolean result) {
                if (isViewAttached()) {
                    getView().onMarkedRead();
                }
            }
        });
    }

    @Override
    public void loadCategories() {
        // A null list is ignored, so the view keeps its last categories instead of being emptied.
        // An empty list does reach the view.
        subscribe(getApi(UserApi.class).getMsgCategories(), new ResponseObserver<List<MsgCategory>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<List<MsgCategory>> response, List<MsgCategory> categories) {
                if (isViewAttached() && categories != null) {
                    getView().showCategories(categories);
                }
            }
        });
    }
}
