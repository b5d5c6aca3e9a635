/*
 * Shows a list of group heads in a plain dialog and reports the head whose item child is tapped to
 * a listener. The caller supplies the list and the listener up front. onCreate inflates the
 * layout, sizes and styles the window, and builds the list. Detaching from the window destroys the
 * adapter and drops the context.
 */
package com.lanvozo.module_goods.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.entity.group.GroupHead;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_goods.adapter.GoodsGroupHeadAdapter;

import com.lanvozo.module_goods.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GroupHeadDialog extends Dialog {

    private View contentView;
    private List<GroupHead> groups;
    private Context context;
    private GoodsGroupHeadAdapter adapter;
    private GroupHeadSelectListener listener;


    public GroupHeadDialog(@NonNull Context context, List<GroupHead> groups, GroupHeadSelectListener listener) {
        super(context);
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_group_head);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Items are separated by a white vertical divider of 36 AutoSize mm units, converted to
        // pixels for this context.
        recyclerView.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL, context.getResources().getColor(R.color.white)
                , AutoSizeUtils.mm2px(context, 36)));
        adapter = new GoodsGroupHeadAdapter(groups, null, false);
        adapter.bindToRecyclerView(recyclerView);
        // The lambda's adapter parameter shadows the field, so the item is read through
        // GroupHeadDialog.this.adapter; with no listener, a tap does nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onGroupHeadSelected(GroupHeadDialog.this.adapter.getItem(position));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(context, R.layout.group_head_dialog_layout, null);
        // The content is 1000 AutoSize mm units wide and as tall as its content.
        setContentView(contentView, new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 1000), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        initRecyclerView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.destroy();
        }
        // onCreate and initRecyclerView both use context, so neither can run again after this.
        context = null;
    }

    public interface GroupHeadSelectListener {
        void onGroupHeadSelected(GroupHead head);
    }
}
