/*
 * Adapter that draws an order's steps as a vertical timeline, one row per CpStatusInfo.DataBean,
 * and reports row actions to its owner. The row's status picks one of three looks: status 1 is
 * read-only, status 2 is the only editable row, and any other status is drawn disabled in gray.
 * One picked-image path is shared by all rows. addData stores it and rebinds, status 2 rows that
 * need an image show it, and a confirm click passes it to the Confirm callback and then clears it.
 * Image taps go to the UpLoadImg callback with the row position.
 */
package com.talnonor.supply.xianxiaopi.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.talnonor.supply.commonlibrary.info.CpStatusInfo;
import com.talnonor.supply.commonlibrary.util.LogUtil;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class CpStatusAdapter extends XBaseAdapter {
    /**
     * The same list object the base adapter was given, so changes the owner makes to it appear
     * after notifyDataSetChanged.
     */
    private List<CpStatusInfo.DataBean> dataBeanList;
    private Context context;
    private Confirm confirm;
    private UpLoadImg upLoadImg;
    /**
     * One path for the whole adapter, not one per row. Null or empty means no image has been
     * picked, and the placeholder is shown instead.
     */
    private String imgPath;

    /**
     * The cast is unchecked, so a list of another element type fails only when a row is read in
     * onBindViewHolder.
     */
    public CpStatusAdapter(Context context, List<?> list) {
        super(context, list);
        this.context = context;
        this.dataBeanList = (List<CpStatusInfo.DataBean>) list;
    }

    public void setConfirm(Confirm confirm) {
        this.confirm = confirm;
    }

    public void setUpLoadImg(UpLoadImg upLoadImg) {
        this.upLoadImg = upLoadImg;
    }

    /**
     * Replaces the shared image path and rebinds every row so a status 2 row picks it up. Passing
     * null or empty returns those rows to the placeholder.
     */
    public void addData(String imgPath) {
        this.imgPath = "";
        this.imgPath = imgPath;
        notifyDataSetChanged();
    }

    public interface Confirm {
        /**
         * contral_id and isImg are taken from the row, imgPath is the shared path at click time,
         * and content is the text typed into that row's input box.
         */
        void onConfirmListener(int position, int contral_id, int isImg, String imgPath, String content);
    }

    public interface UpLoadImg {
        void onUpLoadListener(int position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=setLayout(R.layout.item_cp_status,parent);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Holders are recycled between rows, so after super the code below sets again every view
        // state that the status branches change.
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Must run before the status branches, because the status 2 branch overrides this color
        // further down.
        viewHolder.tvLittleTitle.setTextColor(viewHolder.littleTitleColors);
        // The first row has no step above it, so its upper connector viewLine1 is hidden. Later
        // rows show it again because a recycled holder may still have it hidden.
        if (position == 0) {
            viewHolder.viewLine1.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine1.setVisibility(View.VISIBLE);
            if (dataBeanList.get(position).getStatus()!=2&&dataBeanList.size() - 1 == position) {
                viewHolder.viewLine.setBackgroundColor(context.getResources().getColor(R.color.colorText_65e2a3));
            } else {
                viewHolder.viewLine1.setBackgroundColor(context.getResources().getColor(R.color.colorText_d0d0d0));
            }
        }
        if ("".equals(dataBeanList.get(position).getDes_img())) {
            viewHolder.imgDes.setVisibility(View.GONE);
        } else {
            viewHolder.imgDes.setVisibility(View.VISIBLE);
        }
        // The stored value is appended to a fixed host prefix. The load is issued even when the
        // view was just hidden for an empty value.
        String path = "http://img.example" + dataBeanList.get(position).getDes_img();
        Glide.with(context)
                .load(path)
                .apply(bitmapTransform(new RoundedCorners(20)))
                .into(viewHolder.imgDes);
        viewHolder.tvDes.setText(dataBeanList.get(position).getDes());
        if (dataBeanList.get(position).getContral_img().equals("")) {
            viewHolder.ivImg.setVisibility(View.GONE);
        } else {
            viewHolder.ivImg.setVisibility(View.VISIBLE);
        }
        String picPath = "http://img.example" + dataBeanList.get(position).getContral_img();
        Glide.with(context).load(picPath)
                .apply(bitmapTransform(new RoundedCorners(20)))
                .into(viewHolder.ivImg);
        // Exactly one branch runs per row: status 1, status 2, or any other value, including
        // unknown ones.
        if (dataBeanList.get(position).getStatus() == 1) {
            LogUtil.e("----完成----" + position);
            viewHolder.tvLittleTitle.setText(dataBeanList.get(position).getFinish_time());
            viewHolder.tvBigTitle.setText(dataBeanList.get(position).getMsg());
            // A disabled view does not perform clicks, so taps here never reach the UpLoadImg
            // callback.
            viewHolder.ivImg.setEnabled(false);
            // The operator text is only set when it is non-empty; otherwise it is cleared.
            if (dataBeanList.get(position).getUser_all()!=null&&!dataBeanList.get(position).getUser_all().equals("")) {
                viewHolder.tvPeople.setText(dataBeanList.get(position).getUser_all());
            } else {
                viewHolder.tvPeople.setText("");
            }
            viewHolder.etFinishDes.setVisibility(View.GONE);
            // The finish description is shown only when it has text. The input box stays hidden
            // for this status either way.
            if (dataBeanList.get(position).getFinish_des().isEmpty()){
                viewHolder.tvFinishDes.setVisibility(View.GONE);
            }else {
                viewHolder.tvFinishDes.setVisibility(View.VISIBLE);
            }
            viewHolder.tvFinishDes.setText(dataBeanList.get(position).getFinish_des());
            viewHolder.tvUpLoadImg.setVisibility(View.GONE);
            viewHolder.tvConfirm.setVisibility(View.GONE);
            viewHolder.ivQuan.setImageResource(R.mipmap.green_quan);
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            viewHolder.viewLine.setBackgroundColor(context.getResources().getColor(R.color.colorText_65e2a3));
            viewHolder.viewLine1.setBackgroundColor(context.getResources().getColor(R.color.colorText_65e2a3));
            viewHolder.tvPeople.setVisibility(View.VISIBLE);
            viewHolder.tvCzr.setVisibility(View.VISIBLE);
        } else if (dataBeanList.get(position).getStatus() == 2) {
            viewHolder.tvLittleTitle.setText("正在努力中");
            // Other rows get the layout's title color back at the start of each bind.
            viewHolder.tvLittleTitle.setTextColor(context.getResources().getColor(R.color.colorText_138d7d));
            viewHolder.tvBigTitle.setText(dataBeanList.get(position).getMsg());
            // is_img 1 marks a step that needs a photo. The slot is shown and tappable, and it
            // loads either the placeholder or the shared picked path.
            if (dataBeanList.get(position).getIs_img() == 1) {
                viewHolder.tvUpLoadImg.setVisibility(View.VISIBLE);
                viewHolder.ivImg.setVisibility(View.VISIBLE);
                viewHolder.ivImg.setEnabled(true);
                // Cancels any request still pending from the holder's previous row, so it cannot
                // land on this view after the new load.
                Glide.with(context).clear(viewHolder.ivImg);
                if (null == imgPath || imgPath.equals("")) {
                    Glide.with(context).load(R.mipmap.grren_upload)
                            .apply(bitmapTransform(new RoundedCorners(20)))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(viewHolder.ivImg);
                } else {
                    Glide.with(context).load(imgPath)
                            .apply(bitmapTransform(new RoundedCorners(20)))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(viewHolder.ivImg);
                }
            } else {
                viewHolder.tvUpLoadImg.setVisibility(View.GONE);
                viewHolder.ivImg.setVisibility(View.GONE);
            }
            // Clears finish text left over from a recycled status 1 holder. The input box's text
            // is not reset here, so text typed on this holder survives a rebind such as the one
            // addData triggers.
            viewHolder.tvFinishDes.setText("");
            viewHolder.tvFinishDes.setVisibility(View.GONE);
            viewHolder.etFinishDes.setVisibility(View.VISIBLE);
            viewHolder.etFinishDes.setEnabled(true);
            viewHolder.etFinishDes.setBackground(context.getResources().getDrawable(R.drawable.order_et_finish_able));
            viewHolder.tvConfirm.setVisibility(View.VISIBLE);
            viewHolder.tvConfirm.setEnabled(true);
            viewHolder.tvConfirm.setBackground(context.getResources().getDrawable(R.drawable.confirm_bg));
            viewHolder.tvConfirm.setTextColor(context.getResources().getColor(R.color.colorText_ffffff));
            viewHolder.ivQuan.setImageResource(R.mipmap.quan_big);
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            viewHolder.viewLine.setBackgroundColor(context.getResources().getColor(R.color.colorText_d0d0d0));
            viewHolder.viewLine1.setBackgroundColor(context.getResources().getColor(R.color.colorText_65e2a3));
            viewHolder.tvPeople.setVisibility(View.GONE);
            viewHolder.tvCzr.setVisibility(View.GONE);
        } else {
            LogUtil.e("----等待中----" + position);
            viewHolder.tvLittleTitle.setText("等待中");
            viewHolder.tvBigTitle.setText(dataBeanList.get(position).getMsg());
            viewHolder.ivImg.setEnabled(false);
            // The confirm button stays visible but disabled, so the click listener set below does
            // not fire for these rows.
            viewHolder.tvConfirm.setEnabled(false);
            viewHolder.tvUpLoadImg.setVisibility(View.GONE);
            // Cancels before setting a resource directly. Otherwise a pending Glide load from the
            // holder's earlier row could replace the gray placeholder.
            Glide.with(context).clear(viewHolder.ivImg);
            if (dataBeanList.get(position).getIs_img() == 1) {
                viewHolder.ivImg.setImageResource(R.mipmap.gray_upload);
                viewHolder.ivImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivImg.setVisibility(View.GONE);
            }
            viewHolder.tvFinishDes.setText("");
            viewHolder.tvFinishDes.setVisibility(View.GONE);
            viewHolder.etFinishDes.setVisibility(View.VISIBLE);
            // Unlike in status 2, the input text is reset here because this row cannot be edited.
            viewHolder.etFinishDes.setText("");
            viewHolder.etFinishDes.setEnabled(false);
            viewHolder.etFinishDes.setBackground(context.getResources().getDrawable(R.drawable.order_et_finish_enable));
            viewHolder.tvConfirm.setVisibility(View.VISIBLE);
            viewHolder.tvConfirm.setBackground(context.getResources().getDrawable(R.drawable.conners_padding0_gray_edge));
            viewHolder.tvConfirm.setTextColor(context.getResources().getColor(R.color.colorText_d0d0d0));
            viewHolder.ivQuan.setImageResource(R.mipmap.gray_quan);
            viewHolder.viewLine1.setBackgroundColor(context.getResources().getColor(R.color.colorText_d0d0d0));
            viewHolder.viewLine.setBackgroundColor(context.getResources().getColor(R.color.colorText_d0d0d0));
            viewHolder.tvPeople.setVisibility(View.GONE);
            viewHolder.tvCzr.setVisibility(View.GONE);
        }
        // Runs after the branches because each of them can leave viewLine visible. The last row
        // has no step below it, so its lower connector is hidden.
        if (dataBeanList.size() - 1 == position) {
            viewHolder.viewLine.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener, and the new one captures this bind's position.
        // confirm must have been set through setConfirm before any click.
        viewHolder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("-------"+dataBeanList.get(position).getIs_img());
                // Example: a status 2 row with is_img 1 and a picked path sends that path and the
                // typed text. The path is then cleared, so the next confirm from any row sends an
                // empty path until addData runs again.
                confirm.onConfirmListener(position, dataBeanList.get(position)
                        .getContral_id(),dataBeanList.get(position).getIs_img(), imgPath, viewHolder.etFinishDes.getText().toString());
                imgPath = "";
                // Changes only the clicked view's color. The next bind of this holder restores the
                // layout color at the top of onBindViewHolder, or sets it again for status 2.
                viewHolder.tvLittleTitle.setTextColor(context.getResources().getColor(R.color.colorText_d0d0d0));
            }
        });

        viewHolder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports this row's position for a tap on the image slot. upLoadImg must have
                // been set through setUpLoadImg before any tap.
                upLoadImg.onUpLoadListener(position);
            }
        });
        // Only the last row gets a 15 pixel bottom margin; other rows get the layout's margin
        // back.
        if (position==dataBeanList.size()-1){
            // This cast requires ll's parent to be a RelativeLayout; the other branch needs only
            // margin parameters. Example with 5 rows: position 4 gets margin 15, and positions 0
            // to 3 get llBottomMargin.
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewHolder.ll.getLayoutParams();
            params.bottomMargin = 15;
            viewHolder.ll.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.ll.getLayoutParams();
            params.bottomMargin = viewHolder.llBottomMargin;
            viewHolder.ll.setLayoutParams(params);
        }
    }

    /**
     * Bound fields are filled by ButterKnife from the ids in item_cp_status.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ll_one)
        RelativeLayout llOne;
        @BindView(R.id.iv_quan)
        ImageView ivQuan;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.view_line1)
        View viewLine1;
        @BindView(R.id.tv_little_title)
        TextView tvLittleTitle;
        @BindView(R.id.img_des)
        ImageView imgDes;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_big_title)
        TextView tvBigTitle;
        @BindView(R.id.tv_upload_img)
        TextView tvUpLoadImg;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_people)
        TextView tvPeople;
        @BindView(R.id.tv_confirm)
        TextView tvConfirm;
        @BindView(R.id.tv_czr)
        TextView tvCzr;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.et_finish_des)
        EditText etFinishDes;
        @BindView(R.id.tv_finish_des)
        TextView tvFinishDes;
        /**
         * Title colors from the freshly inflated layout, kept so every bind can undo the status 2
         * color change.
         */
        ColorStateList littleTitleColors;
        /**
         * Bottom margin of ll from the freshly inflated layout, applied again to every row except
         * the last.
         */
        int llBottomMargin;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the two reads below, which record the layout defaults
            // from the bound views.
            ButterKnife.bind(this, itemView);
            littleTitleColors = tvLittleTitle.getTextColors();
            llBottomMargin = ((ViewGroup.MarginLayoutParams) ll.getLayoutParams()).bottomMargin;
        }
    }
}
