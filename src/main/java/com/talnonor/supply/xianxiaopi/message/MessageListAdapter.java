/*
 * Renders message rows inside a swipe menu that exposes a delete button. Each row shows an icon
 * and title chosen by message type, the content or intro text, and the creation time. Taps on the
 * row body and on delete go to a single OnClick listener set by the owning screen, which receives
 * the bound position and maps it back to its own list. The list given to the constructor is the
 * row source and is read directly at bind time.
 */
package com.talnonor.supply.xianxiaopi.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.info.MessageListInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class MessageListAdapter extends XBaseAdapter {
    /**
     * Same list object handed to the superclass, so the owner's in-place changes show after it
     * notifies the adapter.
     */
    List<MessageListInfo.DataBean.DataListBean> dataListBeanList;
    private Context context;
    /**
     * Must be set before any row is tapped, because both click handlers call it directly.
     */
    private OnClick onClick;

    public MessageListAdapter(Context context, List<?> data) {
        super(context, data);
        this.context = context;
        dataListBeanList = (List<MessageListInfo.DataBean.DataListBean>) data;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_message, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Types 1–3 and 5–7 use a fixed title with the message content, while type 4 uses the
        // message's own title and intro. Any other type sets neither the icon nor the title nor
        // the content.
        switch (dataListBeanList.get(position).getMsg_type()) {
            case 1:
                holder.imageView.setImageResource(R.mipmap.xindingdantixing);
                holder.tvMessageTitle.setText("新订单提醒");
                holder.tvMessageContent.setText(dataListBeanList.get(position).getContent());
                break;
            case 2:
                holder.imageView.setImageResource(R.mipmap.hetongyiqianding);
                holder.tvMessageTitle.setText("合同签约");
                holder.tvMessageContent.setText(dataListBeanList.get(position).getContent());
                break;
            case 3:
                holder.imageView.setImageResource(R.mipmap.shangpinfashoutixing);
                holder.tvMessageTitle.setText("新商品发售");
                holder.tvMessageContent.setText(dataListBeanList.get(position).getContent());
                break;
            case 4:
                holder.imageView.setImageResource(R.mipmap.xitongtuisong);
                holder.tvMessageTitle.setText(dataListBeanList.get(position).getTitle());
                holder.tvMessageContent.setText(dataListBeanList.get(position).getIntro());
                break;
            case 5:
                holder.imageView.setImageResource(R.mipmap.xitongtuisong);
                holder.tvMessageTitle.setText("系统推送消息主题");
                holder.tvMessageContent.setText(dataListBeanList.get(position).getContent());
                break;
            case 6:
            // Types 6 and 7 share the same icon, title and content handling.
            case 7:
                holder.imageView.setImageResource(R.mipmap.xindingdantixing);
                holder.tvMessageTitle.setText("新消息提醒");
                holder.tvMessageContent.setText(dataListBeanList.get(position).getContent());
                break;
        }
        // The date is set for every row, whatever its type.
        holder.tvMessageDate.setText(dataListBeanList.get(position).getCreate_time());
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete is reported first, then the swipe menu snaps shut so the row does not
                // stay open.
                onClick.onDeleteClick(position);
                holder.sp.quickClose();
            }
        });
        // A tap on the row body reports onItemClick with the position captured at bind time.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.onItemClick(position);
            }
        });

    }

    /**
     * Implemented by the owning screen; both methods receive the adapter position captured when
     * the row was bound.
     */
    public interface OnClick {
        void onDeleteClick(int position);
        void onItemClick(int position);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_date)
        TextView tvMessageDate;
        @BindView(R.id.iv_image)
        ImageView imageView;
        @BindView(R.id.ll_delete)
        RelativeLayout llDelete;
        @BindView(R.id.sp)
        SwipeMenuLayout sp;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        /**
         * Fills the annotated fields by binding this holder against its own item view.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
