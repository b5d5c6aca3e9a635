/*
 * Builds colored spans for text views. highlightKeyword colors every literal occurrence of a
 * keyword, using escapeRegex so the keyword matches itself literally as a pattern.
 * setClickableText colors one range, optionally makes it clickable, and sets the result on the
 * view.
 */
package com.lanvozo.module_common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSpanUtils {


    /**
     * 高亮显示指定文本
     */
    public static SpannableString highlightKeyword(@ColorInt int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        String pattern = escapeRegex(keyword);
        String textStr = escapeRegex(text);
        // Both strings are escaped the same way, so this contains check on the escaped forms tests
        // that the keyword occurs at all before a pattern is compiled. An empty or null keyword
        // returns the text without spans.
        if (!TextUtils.isEmpty(pattern) && textStr.contains(pattern)) {
            try {
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(ss);
                // Each match gets its own span, e.g. keyword "ab" in "abcab" colors ranges 0-2 and
                // 3-5.
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // Any failure returns null rather than the unhighlighted text, so callers receive
                // null in that case.
                return null;
            }
        }
        return ss;
    }

    /**
     * 正则转义特殊字符
     */
    public static String escapeRegex(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            // The backslash is first in the list, so backslashes added for later characters are
            // not escaped again, e.g. "a.b" becomes a\.b with a single backslash.
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }

    /**
     * 设置可点击关键词变色
     */
    public static void setClickableText(final TextView textView, String text, @ColorRes int colorRes, int start, int end ,View.OnClickListener listener) {
        SpannableString spanableInfo = new SpannableString(text);
        if (listener != null){
            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The color is taken from the view's resources at draw time, and the underline
                    // of the default link style is removed.
                    ds.setColor(textView.getResources().getColor(colorRes));
                    ds.setUnderlineText(false); //去掉下划线
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置关键字的颜色
            // LinkMovementMethod routes taps on the text to the ClickableSpan. Without it the span
            // is drawn but onClick is never called.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            // start and end must lie within text, otherwise setSpan throws.
            spanableInfo.setSpan(new ForegroundColorSpan(textView.getResources().getColor(colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置关键字的颜色
        }
        textView.setText(spanableInfo);
    }
}
