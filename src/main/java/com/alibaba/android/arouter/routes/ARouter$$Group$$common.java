/*
 * Fills the given map with the common group's single route, which opens PicturePreviewActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvozo.module_common.ui.activity.PicturePreviewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The inline map lists the two extras this screen takes, each paired with a type code. The
    // trailing -1 and -2147483648 (Integer.MIN_VALUE) are the same on every entry in these groups.
    atlas.put("/common/picture_preview", RouteMeta.build(RouteType.ACTIVITY, PicturePreviewActivity.class, "/common/picture_preview", "common", new HashMap<String, Integer>() {{put("picture_list_current_position", 3); put("picture_list", 9); }}, -1, -2147483648));
  }
}
