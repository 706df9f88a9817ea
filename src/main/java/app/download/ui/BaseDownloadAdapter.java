/*
 * Base for download lists in which each row wraps a download item with a checked flag. Subclasses
 * create and bind holders and turn plain items into wrapped ones in setItems, usually through
 * wrapItem and updateItems. The base keeps the wrapped list, the selection mode, the long-click
 * listener and one check listener shared by every row. A row's checkbox must carry its holder as
 * tag, because the check listener finds the row through it. getSelectedItems then collects the
 * checked values in list order.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import data.CheckableItem;

import realmbean.DownloadItem;

/**
 * A list of download items with checked marks: a row's checkbox carries its holder as tag, so one
 * listener marks the row's item.
 */
public abstract class BaseDownloadAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, View view, CheckableItem<DownloadItem> item);
    }

    public final Context context;
    public final LayoutInflater inflater;
    public List<CheckableItem<DownloadItem>> items = new ArrayList<>();
    public boolean selectionMode;
    public OnItemLongClickListener longClickListener;
    /**
     * Looks up the row's adapter position at the moment of the change; -1, for a row being removed
     * or not yet laid out, leaves every item untouched.
     */
    public final CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) buttonView.getTag();
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            items.get(position).setChecked(isChecked);
        }
    };

    public BaseDownloadAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(VH holder, CheckableItem<DownloadItem> item, int position);

    public abstract void setItems(List<DownloadItem> items, boolean autoCompare);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CheckableItem<DownloadItem> getItem(int position) {
        return items.get(position);
    }

    public List<CheckableItem<DownloadItem>> getItems() {
        return items;
    }

    @NonNull
    public <T> CheckableItem<T> wrapItem(T item) {
        CheckableItem<T> wrapped = new CheckableItem<>();
        wrapped.setValue(item);
        return wrapped;
    }

    /**
     * Replaces the list; with autoCompare only the rows that changed (by item id) are redrawn.
     */
    public void updateItems(List<CheckableItem<DownloadItem>> newItems, boolean autoCompare) {
        // The old list is kept so the diff can compare it with the new one. items is replaced
        // before updates are dispatched, so the adapter already reports the new count while
        // RecyclerView applies them.
        List<CheckableItem<DownloadItem>> oldItems = items;
        items = newItems;
        if (!autoCompare) {
            notifyDataSetChanged();
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Rows match by id, using equals on the old item's id, so every wrapped value and
                // its id must be non-null.
                return oldItems.get(oldPosition).getValue().getId().equals(newItems.get(newPosition).getValue().getId());
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // Always false, so every row kept by id is still rebound as changed; only
                // insertions, removals and moves differ from a full refresh.
                return false;
            }
        }).dispatchUpdatesTo(this);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Every row is rebound so the checkboxes appear or hide at once.
        notifyDataSetChanged();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Returns an empty list when nothing is checked.
     */
    public List<DownloadItem> getSelectedItems() {
        List<DownloadItem> selected = new ArrayList<>();
        for (CheckableItem<DownloadItem> item : items) {
            if (item.isChecked()) {
                selected.add(item.getValue());
            }
        }
        return selected;
    }
}
