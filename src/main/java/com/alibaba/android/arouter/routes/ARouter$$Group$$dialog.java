/*
 * Puts the dialog group's single route into the given map, pointing /dialog/area_code_list at
 * ChooseAreaDialog from the user module.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_user.ui.widget.ChooseAreaDialog;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$dialog implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This dialog is registered as a fragment route with one extra, area_list, whose code 9
    // matches picture_list and goods_ids elsewhere.
    atlas.put("/dialog/area_code_list", RouteMeta.build(RouteType.FRAGMENT, ChooseAreaDialog.class, "/dialog/area_code_list", "dialog", new HashMap<String, Integer>() {{put("area_list", 9); }}, -1, -2147483648));
  }
}
