/*
 * A bottom sheet listing BottomListItem rows under a title, with a close icon and a confirm
 * button. newInstance packs the title and list into the fragment arguments, and onCreate unpacks
 * them before onCreateDialog inflates the layout and calls initViews. selectedIndex is the shared
 * state: it starts at the first item that arrives checked, a tap on an enabled row moves it, and
 * confirm reports the item at that index and closes the sheet. The confirm button stays enabled
 * only while some item's checked flag is set.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.R;

import com.lanvozo.module_common.adapter.BottomListAdapter;
import com.lanvozo.module_common.entity.BottomListItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表弹框
 */
public class BottomListDialog extends BottomSheetDialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_LIST = "list";
    private View contentView;

    /**
     * Replaced by the argument list in onCreate. It stays empty when no arguments were set, and
     * becomes null if the arguments lack the list.
     */
    private List<BottomListItem> items = new ArrayList<>();
    private OnItemConfirmListener confirmListener;
    private BottomListAdapter adapter;
    /**
     * -1 means nothing is selected; any other value is an index into items and the adapter's data.
     */
    private int selectedIndex = -1;
    private String title;
    private Button confirmButton;

    /**
     * The list goes in as a parcelable array list, so BottomListItem must be Parcelable for the
     * arguments to hold it.
     */
    public static BottomListDialog newInstance(String title, ArrayList<BottomListItem> itemList) {
        BottomListDialog dialog = new BottomListDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putParcelableArrayList(ARG_LIST, itemList);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        contentView = View.inflate(getContext(), R.layout.bottom_list_dialog, null);
        initViews();
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * Reads the items' checked flags rather than selectedIndex, so it reflects whatever the
     * adapter has written into the items. A null list counts as nothing checked.
     */
    private boolean hasCheckedItem() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initViews() {
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // The close icon dismisses without calling the confirm listener.
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> BottomListDialog.this.dismiss());
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        // The loop stops at the first checked item. With items 0 and 2 both checked, selectedIndex
        // becomes 0.
        for (int i = 0; items != null && selectedIndex == -1 && i < items.size(); i++) {
            if (items.get(i).isChecked()) selectedIndex = i;
        }
        confirmButton.setEnabled(hasCheckedItem());
        confirmButton.setOnClickListener(v -> {
            // A tapped row or an item that arrives checked sets selectedIndex. With no listener or
            // no selection yet, the click does nothing and the sheet stays open.
            if (confirmListener != null && selectedIndex != -1) {
                confirmListener.onItemConfirmed(this.adapter.getData().get(selectedIndex), selectedIndex);
                dismiss();
            }
        });

        // The adapter is created after the confirm handler is attached but before any click can
        // reach it, so this.adapter is set by the time the handler reads it.
        adapter = new BottomListAdapter(items);

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The lambda's first parameter shadows the adapter field, which is why the body uses
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 不可用
            if (!this.adapter.getData().get(position).isEnabled()) return;

            // The tapped row becomes the selection and the adapter is told about it. The confirm
            // button is then re-evaluated from the checked flags.
            selectedIndex = position;
            this.adapter.selectPosition(position);
            confirmButton.setEnabled(hasCheckedItem());
        });
    }

    /**
     * Without a listener, the confirm button never dismisses the sheet.
     */
    public void setOnItemConfirmListener(OnItemConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because the style must be in place before onCreateDialog builds the dialog.
        setStyle(0, R.style.BottomSheetDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.title = arguments.getString(ARG_TITLE);
            this.items = arguments.getParcelableArrayList(ARG_LIST);
        }
    }

    /**
     * Receives the confirmed item together with its index in the list.
     */
    public interface OnItemConfirmListener {
        void onItemConfirmed(BottomListItem item, int position);
    }
}
