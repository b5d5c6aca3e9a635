/*
 * Lists phone contacts with name, number and photo, and registers the invite button as a
 * child-click target. Photos go through a ContactPhotoLoader passed in at construction and shared
 * by every row.
 */
package com.lanvozo.module_user.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.ContactInfo;
import com.lanvozo.module_common.utils.ContactPhotoLoader;

import com.lanvozo.module_user.R;

/**
 * 功    能：手机通讯录列表
 */
public class MobileContactsAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    /**
     * Set once in the constructor and used in every convert call, so it must be non-null before
     * any row is bound.
     */
    private ContactPhotoLoader contactPhotoLoader;

    public MobileContactsAdapter(ContactPhotoLoader contactPhotoLoader) {
        super(R.layout.item_mobile_contacts);
        this.contactPhotoLoader = contactPhotoLoader;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ContactInfo item) {
        // Taps on the invite button reach the item child click listener, separate from taps on the
        // whole row.
        holder.addOnClickListener(R.id.btn_invite);
        holder.setText(R.id.tv_nick_name, item.name);
        holder.setText(R.id.tv_phone, item.phone);
        ImageView imageView = holder.getView(R.id.iv_avatar);
        // The loader receives the target view and the contact's photo id; how it resolves and
        // shows the photo is up to that class.
        contactPhotoLoader.loadPhoto(imageView, item.photoId);
    }
}
