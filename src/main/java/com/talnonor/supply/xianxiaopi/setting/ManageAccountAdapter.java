/*
 * Binds each sub-account to a row showing its name, group and tid, and wires the row's delete and
 * edit buttons. It reads the activity's own dataBeanList and never copies or changes that data.
 * Deletion is handed to the DeleteAccount callback, while editing opens EditAccountActivity
 * directly with the row's tid.
 */
package com.talnonor.supply.xianxiaopi.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnonor.supply.commonlibrary.info.ManageAccountInfo;
import com.talnonor.supply.commonlibrary.util.XRecyclerview.XBaseAdapter;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

public class ManageAccountAdapter extends XBaseAdapter {

    private Context context;
    private List<ManageAccountInfo.DataBeanX.DataBean> dataBeanList;

    public ManageAccountAdapter(Context context, List<?> list) {
        super(context, list);
        this.context = context;
        // Unchecked cast: callers must pass a list of DataBean, as the activity does.
        this.dataBeanList = (List<ManageAccountInfo.DataBeanX.DataBean>) list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(setLayout(R.layout.item_manage_account, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvUserName.setText(dataBeanList.get(position).getUser_all());
        viewHolder.tvUserPost.setText(dataBeanList.get(position).getGroup());
        viewHolder.tvNumber.setText(String.valueOf(dataBeanList.get(position).getTid()));

        // Passes the position rather than the tid, so the callback looks the row up in the same
        // shared list.
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccount.delete(position);
            }
        });

        viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAccountActivity.class);
                // Edit mode: is_from_edit is true and tid identifies the account to load.
                intent.putExtra("is_from_edit", true);
                intent.putExtra("tid", dataBeanList.get(position).getTid());
                context.startActivity(intent);
            }
        });
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_post)
        TextView tvUserPost;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_edit)
        TextView tvEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be set before any delete button is pressed; the click handler calls it without a null
     * check.
     */
    public void setDeleteAccount(DeleteAccount deleteAccount) {
        this.deleteAccount = deleteAccount;
    }

    public interface DeleteAccount {
        void delete(int index);
    }

    private DeleteAccount deleteAccount;
}
