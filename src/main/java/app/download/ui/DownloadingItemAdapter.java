/*
 * Rows for the batch-delete list of download items, built on BaseDownloadAdapter. Each holder is
 * wired at creation to the shared check listener and to a long-click handler. bindItem shows the
 * checkbox only in selection mode, then sets the title, type icon and progress. updateProgress is
 * public, so a caller can refresh one visible row from a fresh item without rebinding the list.
 * setItems wraps each item anew and hands the list to updateItems.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;

import realmbean.DownloadItem;

import app.download.image.CourseDownloadHelper;
import app.download.image.TitleStyleHelper;

import formatter.SizeFormatter;

import data.CheckableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量删除的adapter
 */
public class DownloadingItemAdapter extends BaseDownloadAdapter<DownloadingItemAdapter.DownloadingViewHolder> {


    /**
     * The checkbox carries this holder as its tag so the shared check listener can find its row.
     */
    public static class DownloadingViewHolder extends RecyclerView.ViewHolder {
        public ImageView typeIcon;
        public TextView nameText;
        public TextView sizeText;
        public TextView statusText;
        public ProgressBar progressBar;
        public CheckBox checkBox;

        /**
         * The tag and the listener are both set once here, not on each bind. The tag must be in
         * place before any check change reaches the shared listener, which casts it back to the
         * holder.
         */
        public DownloadingViewHolder(View itemView, CompoundButton.OnCheckedChangeListener listener) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.iv_type);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_download_size);
            statusText = itemView.findViewById(R.id.tv_download_status);
            progressBar = itemView.findViewById(R.id.pb_download);
            checkBox = itemView.findViewById(R.id.cb_delete);
            checkBox.setTag(this);
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public DownloadingViewHolder createHolder(ViewGroup parent, int viewType) {
        // All holders share the base adapter's checkListener, which writes check changes back to
        // the row's item.
        DownloadingViewHolder holder = new DownloadingViewHolder(inflater.inflate(R.layout.download_recycler_item_downloading_item, parent, false), checkListener);
        holder.itemView.setOnLongClickListener(v -> {
            // Delegates to handleLongClick, which reads the row's position at click time.
            return handleLongClick(holder, v);
        });
        return holder;
    }

    private boolean handleLongClick(DownloadingViewHolder holder, View v) {
        // A position of -1 means the row is being removed or is not laid out yet; such long clicks
        // are ignored.
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            if (longClickListener != null) {
                // The listener's return value decides whether the long click counts as handled.
                return longClickListener.onItemLongClick(position, v, getItem(position));
            }
        }
        // The long click is consumed even without a listener, so no ordinary click follows it.
        return true;
    }

    @Override
    public void bindItem(DownloadingViewHolder holder, CheckableItem<DownloadItem> item, int position) {
        // Reapplied on every bind because holders are recycled between rows.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // setChecked fires the shared listener, which writes the same value back to the item,
            // so the item and the box stay equal.
            holder.checkBox.setChecked(item.isChecked());
        } else {
            // Outside selection mode the box is only hidden; the item's checked flag is left as it
            // was.
            holder.checkBox.setVisibility(View.GONE);
        }
        DownloadItem downloadItem = item.getValue();
        // 标题
        TitleStyleHelper.bindTitle(holder.nameText, downloadItem);
        // 设置文件类型
        holder.typeIcon.setImageResource(CourseDownloadHelper.getTypeIconRes(downloadItem.getType()));
        // 更新进度
        updateProgress(holder, downloadItem);
    }


    public DownloadingItemAdapter(Context context) {
        super(context);
    }

    // 更新进度
    public final void updateProgress(DownloadingViewHolder holder, DownloadItem item) {
        String statusText;
        // States 2, 3 and 4 write the status text. Any other state clears it, so a recycled row
        // shows nothing left from its previous item.
        switch (item.getStatus()) {
            case DownloadItem.STATUS_DOWNLOADING:
                // 格式化速度
                statusText = context.getString(R.string.download_speed_format, SizeFormatter.format(item.getSpeed()));
                holder.statusText.setText(statusText);
                break;
            case DownloadItem.STATUS_WAITING:
                holder.statusText.setText(R.string.download_waiting);
                break;
            case DownloadItem.STATUS_PAUSE:
                holder.statusText.setText(R.string.download_pause);
                break;
            default:
                holder.statusText.setText(null);
                break;
        }

        // ProgressBar clamps the value to the range from 0 to its max.
        holder.progressBar.setProgress(item.getProgress());

        // Shows two formatted sizes, the downloaded size first and the total second.
        String size = context.getString(R.string.down_size_format, SizeFormatter.format(item.getDownloadedSize()), SizeFormatter.format(item.getTotalSize()));
        holder.sizeText.setText(size);
    }


    @Override
    public void setItems(List<DownloadItem> items, boolean autoCompare) {
        // Unlike VideoDownloadAdapter, there is no state filter, and earlier checked marks are not
        // carried over. Every item starts unchecked.
        List<CheckableItem<DownloadItem>> newItems = new ArrayList<>();
        for (DownloadItem item : items) {
            CheckableItem<DownloadItem> wrapItem = wrapItem(item);
            newItems.add(wrapItem);
        }

        // With autoCompare, rows with the same ids stay in place and only inserts and removals
        // animate; without it the whole list is redrawn.
        updateItems(newItems, autoCompare);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


}
