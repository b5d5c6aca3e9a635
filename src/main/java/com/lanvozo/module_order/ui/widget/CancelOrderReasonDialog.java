/*
 * Shows a bottom sheet of order-cancellation reasons taken from the fragment arguments and hands
 * the chosen reason and its index to a listener. onCreate loads the list, onCreateDialog inflates
 * the layout and calls setupViews, and the row-click handler keeps selectedIndex, the adapter's
 * checked row and the confirm button's enabled state in step. The cancel button and the close icon
 * only dismiss the sheet without notifying the listener.
 */
package com.lanvozo.module_order.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_order.R;

import com.lanvozo.module_order.adapter.CancelOrderReasonListAdapter;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderReasonDialog extends BottomSheetDialogFragment {

    private static final String ARG_LIST = "list";

    private View dialogView;

    private CancelOrderReasonListAdapter reasonAdapter; // (取消原因)列表Adapter

    private Button confirmButton; // 确定按钮
    private Button cancelButton; // 取消按钮


    private CancelOrderReasonListener listener;

    private List<CancelOrderReason> reasons = new ArrayList<>();
    /**
     * Index of the row confirm will report; while it is -1, confirm neither reports nor dismisses.
     */
    private int selectedIndex = -1;

    public interface CancelOrderReasonListener {
        void onReasonSelected(CancelOrderReason reason, int position);
    }

    public static CancelOrderReasonDialog newInstance(ArrayList<CancelOrderReason> reasons) {
        CancelOrderReasonDialog fragment = new CancelOrderReasonDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, reasons);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the checked flags, not selectedIndex, so the button is enabled whenever any entry in
     * reasons is marked; a null list counts as none.
     */
    private boolean hasSelection() {
        if (reasons != null) {
            for (int i = 0; i < reasons.size(); i++) {
                if (reasons.get(i).isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setupViews() {
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> this.dismiss());

        confirmButton = dialogView.findViewById(R.id.btn_confirm);
        // Enabling before selectedIndex is found makes no difference, because hasSelection depends
        // only on the flags.
        confirmButton.setEnabled(hasSelection());
        // The selectedIndex == -1 test ends the loop at the first checked row: with rows 0 and 2
        // checked, selectedIndex becomes 0.
        for (int i = 0; selectedIndex == -1 && reasons != null && i < reasons.size(); i++) {
            if (reasons.get(i).isChecked()) {
                selectedIndex = i;
            }
        }
        confirmButton.setOnClickListener(v -> {
            // Without a listener, confirm leaves the sheet open; the reason reported comes from
            // the adapter's data at selectedIndex.
            if (listener != null) {
                if (selectedIndex != -1) {
                    listener.onReasonSelected(reasonAdapter.getData().get(selectedIndex),selectedIndex);
                    this.dismiss();
                }
            }
        });

        cancelButton = dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelOrderReasonDialog.this.dismiss();
            }
        });

        reasonAdapter = new CancelOrderReasonListAdapter(reasons);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(reasonAdapter);
        // Each tap replaces selectedIndex, so only the last tapped row is reported.
        reasonAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedIndex = position;
            reasonAdapter.setCheckedPosition(position);
            confirmButton.setEnabled(hasSelection());
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        BottomSheetBehavior mBehavior = dialog.getBehavior();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // dialogView must exist before setupViews looks up its children; reasons is already loaded
        // because onCreate runs before onCreateDialog.
        dialogView = View.inflate(getContext(), R.layout.cancel_order_reason_list_dialog, null);
        setupViews();
        dialog.setContentView(dialogView);
        return dialog;
    }

    public void setListener(CancelOrderReasonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);

        // Without arguments, the empty initial list is kept; a missing list under ARG_LIST leaves
        // reasons null, which hasSelection and the index loop both check.
        if (getArguments() != null) {
            reasons = getArguments().getParcelableArrayList(ARG_LIST);
        }

    }

}
