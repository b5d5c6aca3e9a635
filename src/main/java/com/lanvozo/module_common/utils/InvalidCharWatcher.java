/*
 * Rejects multi-character insertions, such as pastes, into an EditText when they contain
 * characters outside the XML character set, and restores the text from before the edit.
 * beforeTextChanged saves the old text and start position, onTextChanged checks the inserted part
 * and resets the field, and afterTextChanged reports edits to the optional listener. Two flags
 * keep the reset from being rechecked and control what is reported.
 */
package com.lanvozo.module_common.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public class InvalidCharWatcher implements TextWatcher {
    private EditText editText;
    private String previousText;
    private int cursorPosition;
    private boolean isReplacing;
    private boolean suppressNotify = false;
    private OnTextUpdatedListener listener;

    public interface OnTextUpdatedListener {
        void onTextUpdated(String text);
    }

    public InvalidCharWatcher(EditText editText) {
        this.editText = editText;
    }

    public InvalidCharWatcher(EditText editText, OnTextUpdatedListener listener) {
        this(editText);
        this.listener = listener;
    }

    // XML 有效字符范围

    private static boolean isValidChar(char c) {
        if (c == 0x0) return false;
        if (c == 0x9) return true;
        if (c == 0xA) return true;
        if (c == 0xD) return true;
        if (c >= 0x20 && c <= 0xD7FF) return true;
        if (c >= 0xE000 && c <= 0xFFFD) return true;
        if (c >= 0x10000 && c <= 0x10FFFF) return true;
        // Surrogate code units 0xD800 to 0xDFFF fall through to false. So a pasted emoji, or any
        // other character stored as a surrogate pair, counts as invalid, as do 0xFFFE, 0xFFFF and
        // every control character other than tab, LF and CR.
        return false;
    }

    public static boolean containsInvalidChar(String text) {
        for (int i = 0, n = text.length(); i < n; ++i) {
            char c = text.charAt(i);
            if (!isValidChar(c)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (isReplacing) return;
        cursorPosition = start;
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isReplacing) {
            isReplacing = false;
            return;
        }

        // Single-character edits, including normal typing, are never checked. The length check
        // keeps subSequence inside the text.
        if (count < 2 || s.length() < cursorPosition + count) {
            return;
        }

        // cursorPosition equals this change's start, saved in beforeTextChanged, so this slice is
        // exactly the newly inserted text.
        CharSequence addPart = s.subSequence(cursorPosition, cursorPosition + count);
        String addPartStr = addPart.toString();
        if (containsInvalidChar(addPartStr)) {
            // isReplacing makes the before and on callbacks fired by setText below return early,
            // so the restored text is not checked again.
            isReplacing = true;
            editText.setText(previousText);
            Spannable spannable = editText.getText();
            if (spannable == null) return;
            Selection.setSelection(spannable, spannable.length());
            // Makes the afterTextChanged call for this rejected edit return without reporting. The
            // listener is given the restored text directly below instead.
            suppressNotify = true;
            if (listener != null) {
                listener.onTextUpdated(spannable.toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (suppressNotify) {
            suppressNotify = false;
            return;
        }
        if (listener != null) {
            listener.onTextUpdated(s.toString());
        }
    }
}
