/*
 * Builds a MeOptionView from an attribute set and checks what its inflated layout shows.
 */
package com.lanvozo.module_common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanvozo.module_common.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeOptionViewTest {

    @Test
    public void inflatesItsLayoutFromTheAttributes() {
        // title fills the title text and tagText the tag text, while movShowDivider set to false
        // hides the divider.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "Wallet")
                .addAttribute(R.attr.tagText, "New")
                .addAttribute(R.attr.movShowDivider, "false")
                .build();
        MeOptionView view = new MeOptionView(RuntimeEnvironment.getApplication(), attrs);

        assertEquals("Wallet", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        TextView tag = view.findViewById(R.id.tv_tag);
        assertEquals("New", tag.getText().toString());
        // The tag already holds its text but stays GONE until setTagVisible(true) shows it, as the
        // last assertion checks.
        assertEquals(View.GONE, tag.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.divider).getVisibility());

        view.setTagVisible(true);
        assertEquals(View.VISIBLE, tag.getVisibility());
    }
}
