package com.talnonor.supply.commonlibrary.http;

/**
 * 类说明：存储Http请求的URL地址
 */
public class BodyUrl {
    // 消息列表
    public static final String messageList = "msg/index";

    // 获取区域
    public static final String getArea = "common/getRegionList";
}
