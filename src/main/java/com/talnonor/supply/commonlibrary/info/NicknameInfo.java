/*
 * Holds a parsed user-info answer with openid, nickname and unionid. It has no code or msg fields.
 */
package com.talnonor.supply.commonlibrary.info;

/**
 * WeChat sns/userinfo answer.
 */
public class NicknameInfo {

    private String openid;
    private String nickname;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }
}
