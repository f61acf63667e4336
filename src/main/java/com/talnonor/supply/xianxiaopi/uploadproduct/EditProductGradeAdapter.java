/*
 * Drives one RecyclerView that shows a product's grades and specifications as a single flat list
 * of EditBean rows of four kinds: grade header, grade rows, specification header and specification
 * rows. getItemViewType reads each row's item type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder wires the header add buttons, the editable rows and their delete
 * icons. Typed text goes straight back into the shared datas list, which callers read through
 * getDatas. Deletions and some additions are handed to the four callback interfaces, and these are
 * called without null checks, so they must be set before the user taps.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.info.GradeSpeInfo;
import com.talnonor.supply.xianxiaopi.R;

import java.util.ArrayList;
import java.util.List;

public class EditProductGradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The one list that bindings, text watchers and add buttons all read and change in place;
     * getDatas returns this same object.
     */
    private List<EditBean> datas;
    private Context context;
    private GradeAdd gradeAdd;
    private SpeAdd speAdd;
    private GradeDel gradeDel;
    private SpeDel speDel;
    private List<String> gradeList = new ArrayList<>();
    private List<String> speList = new ArrayList<>();
    private GradeSpeInfo gradeSpeInfo = new GradeSpeInfo();

    public EditProductGradeAdapter(Context context,List<EditBean> datas){
        this.context = context;
        this.datas = datas;
    }

    public void setGradeAdd(GradeAdd gradeAdd){
        this.gradeAdd = gradeAdd;
    }

    public void setSpeAdd(SpeAdd speAdd){
        this.speAdd = speAdd;
    }

    /**
     * Swaps the reference only and does not notify, so the caller has to refresh the view
     * afterwards.
     */
    public void setDatas(List<EditBean> datas){
        this.datas = datas;
    }

    public void setGradeDel(GradeDel gradeDel){
        this.gradeDel = gradeDel;
    }

    public void setSpeDel(SpeDel speDel){
        this.speDel = speDel;
    }

    public List<EditBean> getDatas(){
        return datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each view type gets its own layout, and any type outside the four falls back to the
        // grade header layout, mirroring the fallback in getItemViewType.
        if(i == EditBean.PRODUCT){
            return new GradeHeadViewHolder(LayoutInflater
                    .from(context).inflate(R.layout.edit_product_grade_head,viewGroup,false));
        }else if(i == EditBean.PRODUCTITEM){
            return new GradeListViewHolder(LayoutInflater
                    .from(context).inflate(R.layout.item_edit_product_grade,viewGroup,false));
        }else if(i == EditBean.SPE){
            return new SpecificationsHeadViewHolder(LayoutInflater
                    .from(context).inflate(R.layout.edit_product_specifications_head,viewGroup,false));
        }else if(i == EditBean.SPEITEM){
            return new SpecificationsListViewHolder(LayoutInflater
                    .from(context).inflate(R.layout.item_edit_product_specifications,viewGroup,false));
        }
        return new GradeHeadViewHolder(LayoutInflater
                .from(context).inflate(R.layout.edit_product_grade_head,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        switch (getItemViewType(position)){
            case 0 : GradeHeadViewHolder gradeHeadViewHolder = (GradeHeadViewHolder)viewHolder;
                gradeHeadViewHolder.tvAddGrade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditBean editBean = new EditBean();
                        editBean.setContent("");
                        editBean.setItemType(EditBean.PRODUCTITEM);
                        // insert the new grade right before the specifications header
                        for(int i = 0; i + 1 < datas.size(); i++){
                            // The scan stops at the first row whose next row is a specification
                            // header. Example: for [grade header, grade, spec header, spec] it
                            // stops at i = 1 and inserts at index 2, giving [grade header, grade,
                            // new grade, spec header, spec].
                            if(datas.get(i + 1).getItemType() == EditBean.SPE ) {
                                datas.add(i + 1,editBean);
                                notifyDataSetChanged();
                                return;
                            }
                        }
                        // Reached only when no row is followed by a specification header, which
                        // includes lists of fewer than two rows. Then nothing is inserted and
                        // gradeAdd gets the header's bind-time position; a local insert returns
                        // above before this call.
                        gradeAdd.onAddGrade(position);
                    }
                });

                break;
            case 1 :final GradeListViewHolder gradeListViewHolder = (GradeListViewHolder)viewHolder;
                 // The tag records the row this holder shows right now and is overwritten on every
                 // rebind.
                 gradeListViewHolder.etGrade.setTag(position);
                // Each bind replaces the previous watcher on this view. It reads the same tag.
                if(gradeListViewHolder.textWatcher != null) {
                    gradeListViewHolder.etGrade.removeTextChangedListener(gradeListViewHolder.textWatcher);
                }
                // The watcher reads the row from the tag at edit time instead of capturing
                // position, so it follows whichever row the recycled holder currently shows.
                gradeListViewHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only edits made while the field has focus are saved, so a setText on an
                        // unfocused field during binding leaves datas unchanged.
                        if(gradeListViewHolder.etGrade.hasFocus()) {
                            // The stored value is trimmed, so typing " A " saves "A" while the
                            // field still shows the spaces.
                            int tempPosition = (int) gradeListViewHolder.etGrade.getTag();
                            (datas.get(tempPosition)).setContent(s.toString().trim());
                        }
                    }
                };
                gradeListViewHolder.etGrade.addTextChangedListener(gradeListViewHolder.textWatcher);

                 if(datas.get(position).getContent() != null) {
                     gradeListViewHolder.etGrade.setText(datas.get(position).getContent());
                 }
                gradeListViewHolder.ivDelGrade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter does not remove the row itself; the callback gets the
                        // position captured at this bind.
                        gradeDel.delGrade(position);
                    }
                });

                gradeListViewHolder.etGrade.setText(datas.get(position).getContent());
                break;
            case 2:final SpecificationsHeadViewHolder specificationsHeadViewHolder = (SpecificationsHeadViewHolder)viewHolder;
                specificationsHeadViewHolder.tvAddSpecifications.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditBean editBean = new EditBean();
                        editBean.setContent("");
                        editBean.setItemType(EditBean.SPEITEM);
                        // Unlike adding a grade, a new specification row is always appended at the
                        // very end. Example: in a list of 4 rows the new row lands at index 4.
                        datas.add(editBean);
                        notifyDataSetChanged();
                        // speAdd runs after the local append, so it sees a list that already holds
                        // the new empty row.
                        speAdd.onAddSpe(position);
                    }
                });
                break;
            case 3:final SpecificationsListViewHolder specificationsListViewHolder = (SpecificationsListViewHolder)viewHolder;

                // Specification rows use the same scheme as grade rows: the tag names the current
                // row, the old watcher is removed before the new one is added, and only focused
                // edits are saved, trimmed.
                specificationsListViewHolder.etSpe.setTag(position);
                if(specificationsListViewHolder.textWatcher != null) {
                    specificationsListViewHolder.etSpe.removeTextChangedListener(specificationsListViewHolder.textWatcher);
                }
                specificationsListViewHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(specificationsListViewHolder.etSpe.hasFocus()) {
                            int tempPosition = (int) specificationsListViewHolder.etSpe.getTag();
                            (datas.get(tempPosition)).setContent(s.toString().trim());
                        }
                    }
                };
                specificationsListViewHolder.etSpe.addTextChangedListener(specificationsListViewHolder.textWatcher);

                specificationsListViewHolder.etSpe.setText(datas.get(position).getContent());
                specificationsListViewHolder.ivDelSpe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As with grades, removing the row is left to speDel, which gets the
                        // bind-time position.
                        speDel.delSpe(position);
                    }
                });
        specificationsListViewHolder.etSpe.setText(datas.get(position).getContent());

                break;
        }
    }

    @Override
    public int getItemViewType(final int position) {

        // Returns the row's own item type when it is one of the four known kinds; any other value
        // is shown as a grade header.
        if(datas.get(position).getItemType() == EditBean.PRODUCT){
                return EditBean.PRODUCT;
        }else if(datas.get(position).getItemType() == EditBean.PRODUCTITEM){
            return EditBean.PRODUCTITEM;
        }else if(datas.get(position).getItemType() == EditBean.SPE){
            return EditBean.SPE;
        }else if(datas.get(position).getItemType() == EditBean.SPEITEM){
            return EditBean.SPEITEM;
        }

        return EditBean.PRODUCT;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Called with the grade header's position when adding a grade finds no specification header to
     * insert before.
     */
    public interface GradeAdd {
        void onAddGrade(int position);
    }

    public interface SpeAdd {
        void onAddSpe(int position);
    }

    public interface GradeDel{
        void delGrade(int position);
    }

    public interface SpeDel{
        void delSpe(int position);
    }

    class GradeHeadViewHolder extends RecyclerView.ViewHolder{
        TextView tvAddGrade;

        public GradeHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAddGrade = itemView.findViewById(R.id.tv_add_grade);
        }
    }

    /**
     * etGrade holds the grade input from the row layout. textWatcher remembers the listener
     * attached by the last bind so that listener can be removed on the next bind.
     */
    class GradeListViewHolder extends RecyclerView.ViewHolder {
        TextView etGrade, textView;
        ImageView ivDelGrade;
        TextWatcher textWatcher;

        public GradeListViewHolder(@NonNull View itemView) {
            super(itemView);
            etGrade = itemView.findViewById(R.id.et_grade);
            ivDelGrade = itemView.findViewById(R.id.iv_del_grade);

        }
    }

    class SpecificationsHeadViewHolder extends RecyclerView.ViewHolder {
            TextView tvAddSpecifications;
        public SpecificationsHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAddSpecifications = itemView.findViewById(R.id.tv_ad_specifications);
        }
    }

    class SpecificationsListViewHolder extends RecyclerView.ViewHolder {
        TextView etSpe,textView;
        ImageView ivDelSpe;
        TextWatcher textWatcher;
        public SpecificationsListViewHolder(@NonNull View itemView) {
            super(itemView);
            etSpe = itemView.findViewById(R.id.et_spe);
            ivDelSpe = itemView.findViewById(R.id.iv_del_spe);
        }
    }

}
