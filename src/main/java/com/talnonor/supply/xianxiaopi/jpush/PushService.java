package com.talnonor.supply.xianxiaopi.jpush;

import cn.jpush.android.service.JCommonService;

//消息推送
public class PushService extends JCommonService {}
