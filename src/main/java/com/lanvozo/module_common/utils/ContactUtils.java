/*
 * Reads every phone-number row from the device contacts provider and returns each as a ContactInfo
 * holding name, number and photo id. The query needs the contacts read permission. Any failure,
 * such as a missing permission, is printed, and the rows read so far are returned, possibly as an
 * empty list.
 */
package com.lanvozo.module_common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.lanvozo.module_common.entity.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    public static List<ContactInfo> getPhoneContacts(Context context) {
        List<ContactInfo> contactInfoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 获取通讯录中的所有联系人信息
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            // 遍历所有联系人信息，获取联系人姓名和电话号码
            if (cursor != null) {
                // Each row is one phone number, so a contact with two numbers yields two entries
                // with the same name. Nothing is deduplicated.
                while (cursor.moveToNext()) {
                    // getColumnIndex returns -1 for a missing column. The SuppressLint only
                    // silences the lint warning about that case and does not guard against it.
                    @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    @SuppressLint("Range") String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    @SuppressLint("Range") long photoId = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
                    contactInfoList.add(new ContactInfo(name, number, photoId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor even when reading a row throws.
                cursor.close();
            }
        }
        return contactInfoList;
    }

}
