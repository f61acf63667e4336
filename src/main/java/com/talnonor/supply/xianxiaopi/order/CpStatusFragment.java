/*
 * Shows one order's progress steps and sends a step's confirmation, with or without a photo,
 * through an OrderView presenter. initFragment reads order_id from the arguments, asks the
 * presenter for the steps, and wires a CpStatusAdapter over a list the fragment owns. Image taps
 * open a photo picker whose result goes into the adapter. Confirm clicks either compress the
 * picked photo and upload it, or send the text alone. Each successful confirm refetches the steps,
 * and onSuccess copies them into the shared list before refreshing the adapter.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseFragment;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.CpStatusInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.PhotoUtils;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XRecyclerView;
import com.talnonor.supply.xianxiaopi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CpStatusFragment extends BaseFragment implements OrderView.View {

    private List<CpStatusInfo.DataBean> dataBeanList;
    private HashMap<String, String> data;
    private Activity mActivity;
    private String order_id;
    /**
     * File name given to the photo dialog for the picture it produces.
     */
    private final String IMAGE_NAME_ICON = "icon.jpg";

    @BindView(R.id.xr_cp_status)
    XRecyclerView xRecyclerView;
    private ImageView ivImg;
    private String upLoadImgPath;
    private CpStatusAdapter adapter;
    private OrderView.Presenter presenter;

    @Override
    protected void initFragment() {
        ButterKnife.bind(this, rootView);
        // order_id is read from this data map, and it must parse as an integer or Integer.valueOf
        // throws NumberFormatException.
        if (getArguments() != null) {
            data = (HashMap<String, String>) getArguments().getSerializable("data");
        }
        order_id = data.get("order_id");
        LogUtil.e("=====order_id=====" + order_id);
        presenter = new OrderPresenter(context, this);
        presenter.getCpStatusInfo(Integer.valueOf(order_id));
        // Created here and given to the adapter in initAdapter. Later results are copied into this
        // same object instead of replacing it.
        dataBeanList = new ArrayList<>();
        initAdapter();
    }

    public CpStatusFragment() {

    }

    /**
     * Stores the map under the key initFragment reads back, so fragments built this way always
     * have arguments.
     */
    public static CpStatusFragment newInstance(HashMap<String, String> data) {
        Bundle args = new Bundle();
        CpStatusFragment fragment = new CpStatusFragment();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The cast fails if the fragment is attached to a context that is not an Activity.
        mActivity = (Activity) context;
        super.onAttach(context);
    }

    private void initAdapter() {
        adapter = new CpStatusAdapter(context, dataBeanList);
        adapter.setIsAnimate(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setAdapter(adapter);
        adapter.setUpLoadImg(new CpStatusAdapter.UpLoadImg() {
            @Override
            public void onUpLoadListener(int position) {
                // A picked photo path is pushed into the adapter, which rebinds and shows it in
                // the row that needs an image. A failed pick is ignored.
                PhotoUtils.getInstance().photoDialogShow(getActivity(), IMAGE_NAME_ICON, new PhotoUtils.PhotoCallBack() {

                    @Override
                    public void onSuccessListener(String photoPath) {
                        upLoadImgPath = photoPath;
                        adapter.addData(upLoadImgPath);
                    }

                    @Override
                    public void onFailListener() {

                    }
                });
            }
        });
        adapter.setConfirm(new CpStatusAdapter.Confirm() {
            @Override
            public void onConfirmListener(int position, final int contral_id, int isImg, String imgPath, final String content) {
                // Rows that need a photo are blocked with a message until one is picked. Other
                // rows skip compression and send only the text.
                if (isImg == 1) {
                    if (imgPath == null || imgPath.equals("")) {
                        showMessage("请选择图片");
                        return;
                    }
                    // Luban leaves files under 100 KB as they are, and the filter keeps empty
                    // paths and GIFs out of compression.
                    Luban.with(context)
                            .load(imgPath)
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The compressed file goes to the presenter with the step id
                                    // and the typed text. A compression error only shows a
                                    // message, and nothing is uploaded.
                                    String path = file.getAbsolutePath();
                                    File f = new File(path);
                                    presenter.confirmUploadNeedImg(contral_id, f, content);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.e("----onError----" + e);
                                    showMessage("图片压缩失败");
                                }
                            }).launch();
                } else {
                    presenter.confirmUploadNoNeedImg(contral_id, content);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_cp_status;
    }

    @Override
    public void setPresenter(OrderView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        // The step list is cleared and refilled in place because the adapter holds this same list.
        // Both confirm operations answer by refetching it, which rebinds every row with its new
        // status.
        if (operation.equals(BaseOperation.CP_STATUS_INFO)) {
            CpStatusInfo info = (CpStatusInfo) data;
            dataBeanList.clear();
            dataBeanList.addAll(info.getData());
            adapter.notifyDataSetChanged();
        } else if (operation.equals(BaseOperation.CONFIRM_UPLOAD_NEED_IMG)) {
            showMessage("上传成功");
            presenter.getCpStatusInfo(Integer.valueOf(order_id));
        } else if (operation.equals(BaseOperation.CONFIRM_UPLOAD_NO_NEED_IMG)) {
            showMessage("上传成功");
            presenter.getCpStatusInfo(Integer.valueOf(order_id));
        }
    }

    @Override
    public void onFail(BaseOperation operation, String message) {
        // Every failure only reaches the log; no message is shown and the list stays as it was.
        if (operation.equals(BaseOperation.CP_STATUS_INFO)) {

        } else if (operation.equals(BaseOperation.CONFIRM_UPLOAD_NEED_IMG)) {

        } else if (operation.equals(BaseOperation.CONFIRM_UPLOAD_NO_NEED_IMG)) {

        }
        LogUtil.e("----onFail----" + message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK are forwarded to PhotoUtils; canceled results are dropped
        // here.
        if (resultCode == Activity.RESULT_OK) {
            PhotoUtils.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
            LogUtil.e("");
        }
    }
}
