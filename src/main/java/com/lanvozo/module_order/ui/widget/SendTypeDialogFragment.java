/*
 * Shows a bottom sheet listing the delivery options handed to newInstance and reports the chosen
 * one. onCreate reads the list back from the arguments before onCreateDialog runs, so sendTypes is
 * already set when onCreateDialog inflates the layout and setupViews builds the adapter from it.
 * Tapping an item's child view marks it in the adapter. The confirm button passes the adapter's
 * checked item to the listener registered through setListener and then closes the sheet. If no
 * listener was set, confirm does nothing and the sheet stays open.
 */
package com.lanvozo.module_order.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.entity.StoreSaleInfoListBean;
import com.lanvozo.module_order.R;
import com.lanvozo.module_order.adapter.SendTypeAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送方式Dialog
 */
public class SendTypeDialogFragment extends BottomSheetDialogFragment {

    private List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean> sendTypes;
    private View rootView;
    private SendTypeDialogFragment.OnSendTypeSelectListener listener;
    private SendTypeAdapter adapter;
    private Button confirmButton;
    private ImageView closeButton;

    /**
     * The list travels as a Serializable argument under "sendTypeList", which is the key onCreate
     * reads. Keeping it in the arguments bundle means it is restored when the fragment is
     * recreated. The parameter is an ArrayList because putSerializable needs a Serializable list
     * type.
     */
    public static SendTypeDialogFragment newInstance(ArrayList<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean> sendTypeList) {
        SendTypeDialogFragment fragment = new SendTypeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sendTypeList", sendTypeList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs rootView to be inflated first and uses whatever sendTypes holds at that moment;
     * onCreateDialog calls it right after inflating.
     */
    private void setupViews() {
        adapter = new SendTypeAdapter(sendTypes);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_send_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the outer adapter field rather than the callback's own adapter parameter,
                // which has the same name and would hide it.
                SendTypeDialogFragment.this.adapter.selectItem(position);
            }
        });
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the listener and the adapter must exist; otherwise the click is ignored and
                // dismiss is not reached.
                if (listener != null && adapter != null) {
                    listener.onSendTypeSelected(adapter.getCheckedItem());
                    dismiss();
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.getBehavior().setState(3);

        rootView = View.inflate(getContext(), R.layout.send_type_dialog, null);
        setupViews();

        dialog.setContentView(rootView);
        return dialog;
    }

    public void setListener(OnSendTypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // This is an unchecked cast of whatever was stored under the key. Without arguments,
            // sendTypes stays null and the adapter is built with null data.
            sendTypes = (List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean>) arguments.getSerializable("sendTypeList");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called once per confirm click, with the item the adapter reports as checked.
     */
    public interface OnSendTypeSelectListener {
        void onSendTypeSelected(StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean sendType);
    }
}
