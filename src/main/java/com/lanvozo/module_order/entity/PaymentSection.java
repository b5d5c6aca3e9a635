/*
 * Wraps a payment option as an entry for a sectioned list built on SectionEntity: a header entry
 * carries only a Dict, while an item entry carries a Dict plus a SubPayment. Each entry also keeps
 * an area code and a checked flag.
 */
package com.lanvozo.module_order.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.SubPayment;

public class PaymentSection extends SectionEntity<SubPayment> {

    private Dict dict;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Every new section starts with this literal, set by the field initializer before either
     * constructor body runs; only setAreaCode changes it.
     */
    private String areaCode = "+233";
    private boolean checked;

    public Dict getDict() {
        return dict;
    }

    public void setDict(Dict dict) {
        this.dict = dict;
    }

    // header section without a payment item
    public PaymentSection(Dict dict) {
        // Passes true as the header flag and null as the library's header string, so the header's
        // text has to come from dict.
        super(true, null);
        this.dict = dict;
    }

    public PaymentSection(Dict dict, SubPayment subPayment) {
        super(subPayment);
        this.dict = dict;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
