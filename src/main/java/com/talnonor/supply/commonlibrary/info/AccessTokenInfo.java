/*
 * Gson-filled holder of the access token, openid and unionid; any key absent from the JSON leaves
 * its getter returning null.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * WeChat oauth2/access_token answer.
 */
public class AccessTokenInfo {

    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
