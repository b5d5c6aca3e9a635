package com.lanvozo.module_common.push;

import com.engagelab.privates.common.component.MTCommonService;

/**
 * 推送服务
 */
public class PushService extends MTCommonService {


}
