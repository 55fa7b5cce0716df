package com.bralevo.transfer.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

/*
  自定义JPush消息接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {
}
