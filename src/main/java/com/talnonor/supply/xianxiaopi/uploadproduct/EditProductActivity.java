/*
 * Edits a product's grade and specification names and returns them to the caller. initData turns
 * the "format_lists" extra into a flat row list for EditProductGradeAdapter. The list holds a
 * PRODUCT header, the distinct grades, a SPE header, then the distinct specifications, each taken
 * from a format name of the form grade-spec. Adapter callbacks delete rows, or refresh and scroll
 * after an add. submit gathers the non-empty names into a GradeSpeInfo with type ids 1 and 2 and
 * returns it with result code 101.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.commonlibrary.base.BaseOperation;
import com.talnonor.supply.commonlibrary.info.FormatTypeInfo;
import com.talnonor.supply.commonlibrary.info.GradeSpeInfo;
import com.talnonor.supply.commonlibrary.info.ProductDraftInfo;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.product.ProductPresenter;
import com.talnonor.supply.xianxiaopi.product.ProductView;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑规格编辑
 */
public class EditProductActivity extends BaseActivity implements View.OnClickListener, ProductView.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xr_edit_product_grade)
    RecyclerView editProductGradeRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private EditProductGradeAdapter editProductGradeAdapter;
    /**
     * Flat row list backing the adapter; the order of headers and item rows decides which section
     * a row belongs to.
     */
    private List<EditBean> editBeanList = new ArrayList<>();
    /**
     * formatName, gradeName and speName are fields, so a row with a null or empty format name
     * reuses the grade and spec from the previous row.
     */
    private String formatName = "";
    private String gradeName = "";
    private String speName = "";
    private ProductView.Presenter presenter;
    private List<ProductDraftInfo.DataBean.format_info_list> format_info_lists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and pans instead of resizing when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_edit_product);
        ButterKnife.bind(this);
        initData();
        tvSubmit.setOnClickListener(this);
    }

    private void initData() {
        tvTitle.setText("等级规格编辑");
        ivBack.setOnClickListener(this);
        // Null when the caller passes no list, which leads to the header-only layout below.
        format_info_lists = (List<ProductDraftInfo.DataBean.format_info_list>) getIntent().getSerializableExtra("format_lists");
        if (format_info_lists != null) {
            List<EditBean> editBeans = new ArrayList<>();
            List<EditBean> editBeans1 = new ArrayList<>();
            for (int i = 0; i < format_info_lists.size(); i++) {
                formatName = format_info_lists.get(i).getFormat_name();
                if (formatName != null && !formatName.equals("")) {
                    // A name such as "A-500g" gives grade "A" and spec "500g"; the name needs at
                    // least one dash for index 1 to exist.
                    String[] formatNames = formatName.split("-");
                    gradeName = formatNames[0];
                    speName = formatNames[1];
                }
                // A grade of a single space means no grade for this row and is skipped.
                if (!gradeName.equals(" ")) {
                    // The first kept grade seeds the list so the duplicate scan below has something to
                    // compare against; with an empty list that scan never runs and adds nothing.
                    if (editBeans.isEmpty()) {
                        EditBean editBean = new EditBean();
                        editBean.setContent(gradeName);
                        editBean.setItemType(EditBean.PRODUCTITEM);
                        editBeans.add(editBean);
                    }
                    // Scans existing grades: a match stops the scan, and reaching the last entry
                    // without one appends the grade. With ["A"] and grade "B", j = 0 fails to
                    // match and appends, giving ["A", "B"]; the loop then sees "B" at j = 1 and
                    // stops.
                    for (int j = 0; j < editBeans.size(); j++) {
                        if (editBeans.get(j).getContent().equals(gradeName)) {
                            break;
                        } else {
                            if (j == editBeans.size() - 1) {
                                if (!editBeans.get(j).getContent().equals(gradeName)) {
                                    EditBean editBean = new EditBean();
                                    editBean.setContent(gradeName);
                                    editBean.setItemType(EditBean.PRODUCTITEM);
                                    editBeans.add(editBean);
                                }
                            }
                        }

                    }
                }
                // Same seeding and duplicate scan as for grades, applied to specifications.
                if (!speName.equals(" ")) {
                    if (editBeans1.isEmpty()) {
                        EditBean editBean = new EditBean();
                        editBean.setContent(speName);
                        editBean.setItemType(EditBean.SPEITEM);
                        editBeans1.add(editBean);
                    }
                    for (int j = 0; j < editBeans1.size(); j++) {
                        if (editBeans1.get(j).getContent().equals(speName)) {
                            break;
                        } else {
                            if (j == editBeans1.size() - 1) {
                                if (!editBeans1.get(j).getContent().equals(speName)) {
                                    EditBean editBean = new EditBean();
                                    editBean.setContent(speName);
                                    editBean.setItemType(EditBean.SPEITEM);
                                    editBeans1.add(editBean);
                                }
                            }
                        }

                    }
                }
            }
            // Each header comes first in its section, so grades sit between PRODUCT and SPE and
            // specifications follow SPE.
            EditBean editBean2 = new EditBean();
            editBean2.setItemType(EditBean.PRODUCT);
            editBeanList.add(editBean2);
            editBeanList.addAll(editBeans);
            EditBean editBean3 = new EditBean();
            editBean3.setItemType(EditBean.SPE);
            editBeanList.add(editBean3);
            editBeanList.addAll(editBeans1);
        } else {
            // With no incoming list, only the two empty section headers are shown.
            EditBean editBean = new EditBean();
            editBean.setItemType(EditBean.PRODUCT);
            EditBean editBean1 = new EditBean();
            editBean1.setItemType(EditBean.SPE);
            editBeanList.add(editBean);
            editBeanList.add(editBean1);
        }
        editProductGradeAdapter = new EditProductGradeAdapter(this, editBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps the bottom of the list in view as rows are added.
        layoutManager.setStackFromEnd(true);
        editProductGradeRecyclerView.setLayoutManager(layoutManager);
        editProductGradeRecyclerView.setAdapter(editProductGradeAdapter);
        presenter = new ProductPresenter(this, this);
        presenter.getFormatTypeList();
        editProductGradeAdapter.setGradeDel(new EditProductGradeAdapter.GradeDel() {
            @Override
            public void delGrade(int p) {
                // Removes the row at position p from editBeanList and redraws the whole list.
                editBeanList.remove(p);
                editProductGradeAdapter.notifyDataSetChanged();
            }
        });
        editProductGradeAdapter.setSpeDel(new EditProductGradeAdapter.SpeDel() {
            @Override
            public void delSpe(int p) {
                editBeanList.remove(p);
                editProductGradeAdapter.notifyDataSetChanged();
            }
        });
        editProductGradeAdapter.setGradeAdd(new EditProductGradeAdapter.GradeAdd() {
            @Override
            public void onAddGrade(int p) {
                // Adds no row itself; when called it scrolls to the last position and redraws.
                editProductGradeRecyclerView.scrollToPosition(editProductGradeAdapter.getItemCount() - 1);
                editProductGradeAdapter.notifyDataSetChanged();
            }
        });
        editProductGradeAdapter.setSpeAdd(new EditProductGradeAdapter.SpeAdd() {
            @Override
            public void onAddSpe(int p) {
                editProductGradeRecyclerView.scrollToPosition(editProductGradeAdapter.getItemCount() - 1);
                editProductGradeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void submit() {
        GradeSpeInfo gradeSpeInfo = new GradeSpeInfo();
        List<GradeSpeInfo.DataBean> dataBeans = new ArrayList<>();
        GradeSpeInfo.DataBean dataBean = new GradeSpeInfo.DataBean();
        GradeSpeInfo.DataBean dataBean1 = new GradeSpeInfo.DataBean();
        List<String> gradeStr = new ArrayList<>();
        List<String> specStr = new ArrayList<>();
        // Reads rows back from the adapter so edits made in the list are included.
        List<EditBean> e = editProductGradeAdapter.getDatas();
        for (int i = 0; i < e.size(); i++) {
            // Rows are told apart by numeric item type: 1 goes to the grade list, 3 to the spec
            // list, and any other type is ignored; empty names are dropped.
            if (e.get(i).getItemType() == 1) {
                if (!e.get(i).getContent().equals(""))
                    gradeStr.add(e.get(i).getContent());
            } else if (e.get(i).getItemType() == 3) {
                if (!e.get(i).getContent().equals(""))
                    specStr.add(e.get(i).getContent());
            }
        }
        // Grades are sent with format type id 1 and specifications with 2, in that order.
        dataBean.setFormat_type_id(1);
        dataBean.setFormat_list(gradeStr);
        dataBean1.setFormat_type_id(2);
        dataBean1.setFormat_list(specStr);
        dataBeans.add(dataBean);
        dataBeans.add(dataBean1);
        gradeSpeInfo.setLists(dataBeans);
        // Reusing the launching intent returns its original extras alongside "data".
        Intent intent = getIntent();
        intent.putExtra("data", gradeSpeInfo);
        // Result code 101 is what the caller receives with the edited lists.
        setResult(101, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(ProductView.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseOperation operation, Object data) {
        if (operation.equals(BaseOperation.FORMAT_TYPE)) {
            FormatTypeInfo formatTypeInfo = (FormatTypeInfo) data;
        }
    }

    @Override
    public void onFail(BaseOperation operation, String e) {
        if (operation.equals(BaseOperation.FORMAT_TYPE)) {

        }
    }

}
