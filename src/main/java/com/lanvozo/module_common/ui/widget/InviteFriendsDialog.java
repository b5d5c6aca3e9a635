/*
 * Shows a bottom sheet with the signed-in user's avatar and nickname, an invite code, share text
 * and four share targets. newInstance packs the code and ShareInfo into the arguments, and
 * onCreate reads them back. onCreateDialog then inflates the layout, binds the views with
 * ButterKnife and fills them through bindData. A tap on any target goes to the ShareListener set
 * by the host and then closes the sheet, and onDestroy releases the bindings.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.module_common.R;
import com.lanvozo.module_common.R2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.ShareInfo;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * <p>
 * 邀请朋友弹窗
 */
public class InviteFriendsDialog extends BottomSheetDialogFragment {

    /**
     * Read from the arguments in onCreate, which runs before onCreateDialog, so bindData finds
     * them set.
     */
    private String inviteCode;
    private ShareInfo shareInfo;
    private Unbinder unbinder;
    /**
     * Set through setShareListener and not kept in the arguments, so a sheet rebuilt by the system
     * has no listener until the host sets it again. With none, taps only dismiss.
     */
    private ShareListener shareListener;

    public interface ShareListener {
        void onFacebook();

        void onWhatsapp();

        void onTweet();

        void onInstagram();
    }

    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R2.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R2.id.tv_share_info)
    TextView tvShareInfo;

    /** Public and empty, as the system makes the sheet again after a restart; the data comes with the arguments. */
    public InviteFriendsDialog() {
    }

    /**
     * The keys written here must match the ones read back in onCreate.
     */
    public static InviteFriendsDialog newInstance(String inviteCode, ShareInfo shareInfo) {
        InviteFriendsDialog dialog = new InviteFriendsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("invite_code", inviteCode);
        bundle.putSerializable("share_info", shareInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void bindData() {
        // With no user, the avatar and nickname keep their layout defaults, while the code and
        // share text are still filled.
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo != null) {
            // The avatar URL is requested at 150 AutoSize units converted to pixels, and loading
            // is skipped while the fragment has no context.
            if (this.getContext() != null) {
                String avatarResizeUrl = ImageUrlUtils.getSizedUrl(userInfo.getHeadPictureUrl(), AutoSizeUtils.mm2px(this.getContext(), 150));
                GlideUtils.loadAvatar(this.getContext(), avatarResizeUrl, ivAvatar);
            }
            tvNickName.setText(userInfo.getNickname());
        }
        // The invite code is inserted into the resource format string.
        tvInviteCode.setText(String.format(getString(R.string.invitation_code_param), inviteCode));
        tvShareInfo.setText(shareInfo.getTextContent());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // Fit-to-contents together with the expanded state makes the sheet open at the full height
        // of its content rather than at a peek height.
        behavior.setFitToContents(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        View view = View.inflate(getContext(), R.layout.dialog_invite_friends, null);
        // Binding must come before bindData, which writes to the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        bindData();
        return dialog;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @OnClick({R2.id.ll_facebook, R2.id.ll_whatsapp, R2.id.ll_tweet, R2.id.ll_instagram})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_facebook) {
            if (shareListener != null) {
                shareListener.onFacebook();
            }
        } else if (v.getId() == R.id.ll_whatsapp) {
            if (shareListener != null) {
                shareListener.onWhatsapp();
            }
        } else if (v.getId() == R.id.ll_tweet) {
            if (shareListener != null) {
                shareListener.onTweet();
            }
        } else if (v.getId() == R.id.ll_instagram) {
            if (shareListener != null) {
                shareListener.onInstagram();
            }
        }
        // Dismissal follows every handled tap, whether or not a listener is set.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, for the style to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        if (getArguments() != null) {
            inviteCode = getArguments().getString("invite_code");
            shareInfo = (ShareInfo) getArguments().getSerializable("share_info");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding clears the view fields and click listeners. unbinder stays null only if
            // the dialog was never created.
            unbinder.unbind();
        }
    }
}
