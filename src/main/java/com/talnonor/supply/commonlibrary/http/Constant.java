/*
 * Holds app-wide constants: a server base URL picked by RELEASE, an external-storage image
 * directory, an event name, and paging values.
 */
package com.talnonor.supply.commonlibrary.http;

import android.os.Environment;

import java.io.File;

/**
 * 类说明：常量类
 */
public class Constant {

    // 图片默认地址
    public static final String IMG = "http://app.example";

    // 是否是生产环境
    public static final boolean RELEASE = true;
    public static final boolean isDummyData = false;
    private static final String RELEASE_URL = "http://app.example/api/";
    private static final String TEST_URL = "http://test.example/api/";

    /**
     * RELEASE is a compile-time true, so BASE_URL is the release URL.
     */
    public static final String BASE_URL = (RELEASE ? RELEASE_URL : TEST_URL);

    // 图片目录
    public static final String ACCOUNT_DIR = Environment.getExternalStorageDirectory() + File.separator + "images/";

    public static final String EVENT_PAY_RESULT = "payResultEvent";

    //加载更多
    public final static boolean IS_LOAD_MORE = true;
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_LOAD_MORE = 2;
    /**
     * Pages hold PAGE_LIMIT items, 15, and numbering starts at FIRST_PAGE, 1.
     */
    public static final int PAGE_LIMIT = 15;
    public static final int FIRST_PAGE = 1;
}
