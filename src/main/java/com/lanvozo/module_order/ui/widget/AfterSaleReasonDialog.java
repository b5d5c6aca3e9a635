/*
 * Shows a bottom sheet listing after-sale reasons passed in through the fragment arguments and
 * reports the chosen one to a listener. onCreate reads the list, then onCreateDialog inflates the
 * sheet and calls setupViews, which wires the close icon, the confirm button and the list. The
 * row-click handler keeps the mPosition index, the adapter's checked row and the confirm button's
 * enabled state in step. The caller must register a listener through setListener; without one,
 * confirm does nothing.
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

public class AfterSaleReasonDialog extends BottomSheetDialogFragment {

    /**
     * Bundle key written by newInstance and read by onCreate; if the two keys differed, the list
     * would not be found.
     */
    private static final String ARG_LIST = "list";

    private View dialogView;

    private CancelOrderReasonListAdapter reasonAdapter; // (退货原因)列表Adapter

    private Button confirmButton; // 确定按钮

    private AfterSaleReasonListener listener;

    private List<CancelOrderReason> reasons = new ArrayList<>();
    /**
     * Row checked on setup or tapped last. While it is -1, confirm reports nothing.
     */
    private int mPosition = -1;

    /**
     * Stores the list as a parcelable argument so onCreate reads it back, also when the fragment
     * is recreated from saved state.
     */
    public static AfterSaleReasonDialog newInstance(ArrayList<CancelOrderReason> reasons) {
        AfterSaleReasonDialog fragment = new AfterSaleReasonDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, reasons);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True when at least one entry in reasons carries the checked flag; a null list counts as no
     * selection.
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
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            this.dismiss();
        });


        confirmButton = dialogView.findViewById(R.id.btn_confirm);
        // The enabled state depends on the checked flags in the arguments, and mPosition starts at
        // the checked row so that confirm can report it.
        if (reasons != null) {
            for (int i = 0; i < reasons.size(); i++) {
                if (reasons.get(i).isChecked()) {
                    // The break keeps the first checked row: with rows 1 and 3 checked, mPosition
                    // becomes 1.
                    mPosition = i;
                    break;
                }
            }
        }
        confirmButton.setEnabled(hasSelection());
        confirmButton.setOnClickListener(v -> {
            // Without a listener or a selected row, tapping confirm neither reports nor closes the
            // sheet.
            if (listener != null) {
                if (mPosition != -1) {
                    listener.onReasonSelected(reasonAdapter.getData().get(mPosition),mPosition);
                    this.dismiss();
                }

            }
        });

        reasonAdapter = new CancelOrderReasonListAdapter(reasons);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(reasonAdapter);
        // A tap moves mPosition to the tapped row, asks the adapter to mark it, then recomputes
        // the button state from the checked flags in reasons.
        reasonAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;
            reasonAdapter.setCheckedPosition(position);
            confirmButton.setEnabled(hasSelection());
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base class builds a BottomSheetDialog, so the cast holds; the behavior is then asked
        // to open the sheet fully expanded.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        BottomSheetBehavior mBehavior = dialog.getBehavior();


        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // setupViews runs before setContentView and needs dialogView inflated here, and reasons
        // already read in onCreate, which the fragment lifecycle calls first.
        dialogView = View.inflate(getContext(), R.layout.after_sale_reason_dialog, null);
        setupViews();
        dialog.setContentView(dialogView);
        return dialog;
    }

    public interface AfterSaleReasonListener {
        void onReasonSelected(CancelOrderReason reason,int position);
    }

    public void setListener(AfterSaleReasonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);

        // Without arguments, reasons keeps the empty list from its initializer; arguments with no
        // list under ARG_LIST leave it null, which hasSelection tolerates.
        if (getArguments() != null) {
            reasons = getArguments().getParcelableArrayList(ARG_LIST);
        }
    }
}
