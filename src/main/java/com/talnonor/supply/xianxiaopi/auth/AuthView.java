/*
 * Declares the contract between the verification form and its presenter: the requests a presenter
 * must serve, and a view type that receives each result through a BaseOperation-tagged callback.
 */
package com.talnonor.supply.xianxiaopi.auth;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;

import java.io.File;

public interface AuthView {

    /**
     * AuthPresenter implements these requests and reports each through the view's onSuccess or
     * onFail. The unSubscribe it overrides is not declared here, so it comes from BasePresenter.
     */
    interface Presenter extends BasePresenter {

        void getAuthContent(String key, String token);

        void getArea(String key, String token, int region_type);

        /**
         * imgNumber selects the result tag only: 1 for the company image, 2 for FILE2, anything
         * else for FILE3.
         */
        void upLoadImage(File f, final int imgNumber);

        /**
         * Most parameters are Strings in a long fixed order, so a swap such as realname and idcard
         * still compiles and sends each value under the other's field name.
         */
        void submitAuthData(int level, String experience, String companyname, String company_code, int company_province, int company_city, int company_area, String company_address,
                            String company_file, String realname, String idcard, String mobile, String file2,
                            String file3,int type_person,String openid,String unionid,String wxnickname,String alipay,String alipay_name,String bank_name,String bank_open,String bank_code) ;

        void submitAuthDataAfter(String companyname, String company_code, int company_province, int company_city, int company_area, String company_address,
                            String company_file, String realname, String idcard, String mobile, String file2,
                            String file3,int type_person,String openid,String unionid,String wxnickname,String alipay,String alipay_name,String bank_name,String bank_open,String bank_code) ;

        void getopenid(String appid, String secret, String code, String grant_type);

        void getnickname(String access_token, String openid, String lang);
    }

    /**
     * Declares nothing itself; the setPresenter, onSuccess and onFail that AuthPresenter calls
     * come from BaseView.
     */
    interface View extends BaseView<Presenter> {

    }
}
