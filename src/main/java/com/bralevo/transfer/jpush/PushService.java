package com.bralevo.transfer.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * JPush后台服务
 */
public class PushService extends JCommonService {
}
