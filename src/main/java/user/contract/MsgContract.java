/*
 * Defines the presenter and view for messages. Messages load page by page from a parameter map,
 * categories load as a list, and the presenter can mark one category or all messages as read.
 */
package user.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_user.entity.MsgCategory;
import com.lanvozo.module_user.entity.MsgList;

import java.util.List;
import java.util.Map;

public interface MsgContract {
    interface Presenter extends MvpContract.MvpPresenter<View> {
        void loadMessages(Map<String, String> params);

        /**
         * Takes the id of a single category, while markAllRead takes no arguments.
         */
        void markCategoryRead(String id);

        void markAllRead();

        void loadCategories();
    }

    /**
     * onCategoryMarkedRead and onMarkedRead carry no data; an updated list arrives only through
     * showMessages.
     */
    interface View extends MvpContract.MvpView {

        void showMessages(MsgList t);

        void onCategoryMarkedRead();

        void onMarkedRead();

        void showCategories(List<MsgCategory> list);

    }
}
