/*
 * Shows a caller-owned list of picture paths as grid cells, with one trailing add cell while fewer
 * than max pictures are held. Binding picks the cell kind by position: positions below list.size()
 * show a picture loaded with Glide from url(path) plus a delete mark, and the remaining position
 * shows the add cell. The delete mark removes the path from the shared list, refreshes every cell
 * and then calls onDeleted. A tap on the add cell goes to OnItemClickListener with its position.
 * Subclasses change the cell layout through the protected constructor and the load source through
 * url.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talnonor.supply.xianxiaopi.R;

import java.util.List;

/**
 * Picture row of one upload section: one cell per uploaded picture path, plus a trailing "add"
 * cell while fewer than max pictures are held. Tapping the add cell reports to
 * OnItemClickListener; a picture's delete mark removes it from the list.
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private Context context;
    private List<String> list;
    /**
     * Picture cap: getItemCount never returns more than max cells.
     */
    private int max;
    /**
     * Layout resource for every cell; it must contain iv_pic, tv_add_pic and tv_del_pic, which
     * ViewHolder looks up.
     */
    private int layout;
    private boolean isAnimate;
    private OnItemClickListener onItemClickListener;

    public PicAdapter(Context context, List<String> list, int max) {
        this(context, list, max, R.layout.item_upload_pic);
    }

    protected PicAdapter(Context context, List<String> list, int max, int layout) {
        this.context = context;
        // List kept by reference, so deletions made here also change the caller's list.
        this.list = list;
        this.max = max;
        this.layout = layout;
    }

    /**
     * Where a held path is loaded from: uploaded paths are relative to the image host.
     */
    protected String url(String path) {
        // Joins the host and path with no separator, so a stored path such as "/a.jpg" must carry
        // its leading slash.
        return "http://img.example" + path;
    }

    /**
     * Called after the picture at this position was removed by its delete mark.
     */
    protected void onDeleted(int position) {
    }

    public void setIsAnimate(boolean isAnimate) {
        this.isAnimate = isAnimate;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With max 3, two pictures give 3 cells (two pictures plus add) and three pictures give 3
        // cells with no add; five pictures still give 3, so the rest stay hidden.
        return list.size() < max ? list.size() + 1 : max;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position < list.size()) {
            holder.tvAdd.setVisibility(View.GONE);
            holder.tvDel.setVisibility(View.VISIBLE);
            Glide.with(context).load(url(list.get(position))).into(holder.ivPic);
            // Holders are recycled between add cells and picture cells, so a leftover add-cell
            // listener is cleared here.
            holder.itemView.setOnClickListener(null);
            holder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time because earlier deletions may have shifted
                    // this holder; NO_POSITION or an index past the list means the cell is stale,
                    // so the click is dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos >= list.size()) {
                        return;
                    }
                    list.remove(pos);
                    // A full refresh is needed because every later position shifts and the add
                    // cell may reappear once the list drops below max.
                    notifyDataSetChanged();
                    // Receives the index the picture had before removal, after the list and cells
                    // are already updated.
                    onDeleted(pos);
                }
            });
        } else {
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDel.setVisibility(View.GONE);
            // Clears any picture left from the holder's earlier use as a picture cell.
            holder.ivPic.setImageDrawable(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The reported position equals list.size(), since the add cell always
                        // follows the last picture.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        View tvAdd;
        View tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvAdd = itemView.findViewById(R.id.tv_add_pic);
            tvDel = itemView.findViewById(R.id.tv_del_pic);
        }
    }
}
