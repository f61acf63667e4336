/*
 * Declares the contract between product screens and their presenter. Presenter lists the requests
 * a screen can make, and View is the screen side; ProductInfoFragment is one implementation and
 * receives its results through onSuccess and onFail, keyed by a BaseOperation. A screen holds a
 * Presenter, calls one of these methods and then waits for the matching callback.
 */
package com.talnonor.supply.xianxiaopi.product;

import com.talnonor.supply.commonlibrary.base.BasePresenter;
import com.talnonor.supply.commonlibrary.base.BaseView;
import com.talnonor.supply.commonlibrary.info.GradeSpeInfo;
import com.talnonor.supply.commonlibrary.info.GradeSpeInfooList;

import java.io.File;
import java.util.List;

public interface ProductView {
	interface Presenter extends BasePresenter {
		void getProductType();

		void getProductArea(int id);

		void upLoadIcon(File file);

		void UpLoadGoodDetailImg(File file,  int Good_des_oR_banner);

		/**
		 * addGood and saveDraft take the same long parameter list in the same order, except that
		 * addGood has catory_id after id. Most parameters are ints or Strings, so swapping two
		 * neighbours still compiles; callers must match positions exactly.
		 */
		void addGood(int id, int catory_id, String goods_name, String unit, int price_type, int min_order, int supply_num, String place, int place_id, int type_id, String price, int start_num, int stock_num, String goods_des, int state,String cover,String video, int standardGradeId, int stateId, int brandId, int qualityId, int packTypeId, String packdesc, List<String> pack_images, String storagedes,
							List<String> storageimages, String machinedes, List<String> machineimages, String logisticsdes, List<String> logisticsimages,String controllerdes,  List<String> controllerimages,String detaildes,List<String> detailimages, String otherdes, List<GradeSpeInfo.DataBean> standard_spec, List<GradeSpeInfooList> quality_spec);

		void seeXieyi();

		void getGoodList(String keyword, int goods_state, String price, int type_id, int place_id);

		void delDraft(int id);

		void getDraftInfo(int id);

		void getPersonalInfo();

		void getBuyPjList(int buy_id, int status,int p);

		/**
		 * Overload of getDraftInfo(int) that also passes a goods state.
		 */
		void getDraftInfo(int id,int goods_state);

		/**
		 * ProductInfoFragment passes its mapped select_detail_type here, not the raw select_type
		 * from its arguments.
		 */
		void getProductInfo(int goods_id,int select_type);

		void getFormatTypeList();
		void saveDraft(int id, String goods_name, String unit, int price_type,
					   int min_order, int supply_num, String place, int place_id,
					   int type_id, String price, int start_num, int stock_num,
					   String goods_des, int state, String cover,
					   String video, int standardGradeId, int stateId,
					   int brandId, int qualityId, int packTypeId, String packdesc,
					   List<String> pack_images, String storagedes, List<String> storageimages,
					   String machinedes, List<String> machineimages,
					   String logisticsdes, List<String> logisticsimages,String controllerdes,  List<String> controllerimages,String detaildes,List<String> detailimages,
					   String otherdes,
					   List<GradeSpeInfo.DataBean> standard_spec, List<GradeSpeInfooList> quality_spec);
		void getMsgUnreadCount();
		void getGoodCount();
	}

	/**
	 * Adds nothing to BaseView; its type argument ties a view to this Presenter.
	 */
	interface View extends BaseView<Presenter> {

	}
}
