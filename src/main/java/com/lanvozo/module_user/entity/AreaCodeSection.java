package com.lanvozo.module_user.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lanvozo.module_common.entity.AreaCode;

/**
 * A row of the area code list: a letter header or one area code.
 */
public class AreaCodeSection extends SectionEntity<AreaCode> {

    public AreaCodeSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AreaCodeSection(AreaCode areaCode) {
        super(areaCode);
    }
}
