package com.lanvozo.module_common.api;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of the services found through ARouter. release() stops the requests a service has started.
 */
public interface IProviderService extends IProvider {

    void release();
}
