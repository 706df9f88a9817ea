/*
 * Lists video downloads. When any item is still downloading, position 0 is a header showing the
 * last such item's name, the item count, and the overall percent and speed from FolderAdapter.
 * Every other position is a group row named by its group id, shifted down by one while the header
 * is shown. updateData replaces both lists and redraws everything, and a click on a group reports
 * its group id to the folder listener.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;

import java.util.ArrayList;
import java.util.List;

import data.DownloadListResult;

import model.DownloadingGroup;

import realmbean.DownloadItem;

/**
 * Video downloads: a header row summing up the items still downloading (when there are any), then
 * one row per group of finished items.
 */
public class DownloadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_GROUP = 2;

    public interface OnFolderClickListener {
        void onFolderClick(String groupId);
    }

    public final Context context;
    public final LayoutInflater inflater;
    public List<DownloadItem> items = new ArrayList<>();
    public List<DownloadingGroup> groups = new ArrayList<>();
    public FolderAdapter.OnHeaderClickListener headerClickListener;
    public OnFolderClickListener folderClickListener;

    public DownloadingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setHeaderClickListener(FolderAdapter.OnHeaderClickListener listener) {
        this.headerClickListener = listener;
    }

    public void setFolderClickListener(OnFolderClickListener listener) {
        this.folderClickListener = listener;
    }

    public void updateData(DownloadListResult result) {
        // Null lists from the result become empty ones, so hasHeader and getItemCount never see
        // null; the result's own lists are kept, not copied.
        items = result.getItems() == null ? new ArrayList<>() : result.getItems();
        groups = result.getGroups() == null ? new ArrayList<>() : result.getGroups();
        notifyDataSetChanged();
    }

    /**
     * Nothing left to do: the fragment calls this only right after updateData, whose
     * notifyDataSetChanged already rebinds the header.
     */
    public void refreshHeader() {
    }

    public boolean hasHeader() {
        return !items.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: two downloading items and three groups give 4 rows, the header at 0 and groups
        // 0 to 2 at positions 1 to 3.
        return groups.size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && hasHeader() ? TYPE_HEADER : TYPE_GROUP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.download_recycler_item_downloading_folder, parent, false);
            return new FolderAdapter.HeaderViewHolder(view, headerClickListener);
        }
        GroupViewHolder holder = new GroupViewHolder(inflater.inflate(R.layout.download_recycler_item_video_folder, parent, false));
        // The position is read when the click happens, not when the holder is made, so it follows
        // later inserts and removals; -1 ignores clicks on a row being removed.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position >= 0 && folderClickListener != null) {
                // Subtracting the header offset maps position 1 to the first group while the
                // header is shown.
                folderClickListener.onFolderClick(groups.get(position - (hasHeader() ? 1 : 0)).getGroupId());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class. A header holder is only created for TYPE_HEADER,
        // which needs at least one item, so items.get below has an element to return.
        if (holder instanceof FolderAdapter.HeaderViewHolder) {
            FolderAdapter.HeaderViewHolder header = (FolderAdapter.HeaderViewHolder) holder;
            DownloadItem last = items.get(items.size() - 1);
            // The last item names the header: its folder's name, or its file name when it has no
            // folder.
            header.lastCourseText.setText(last.getFolder() == null ? last.getFileName() : last.getFolder().getName());
            header.progressBar.setProgress(FolderAdapter.computePercent(items));
            header.countText.setText(context.getString(R.string.download_count_format, items.size()));
            header.speedText.setText(context.getString(R.string.download_speed_format, FolderAdapter.computeSpeed(items)));
        } else {
            GroupViewHolder group = (GroupViewHolder) holder;
            group.nameText.setText(groups.get(position - (hasHeader() ? 1 : 0)).getGroupId());
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public GroupViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_course_name);
            // The group row uses the folder layout but shows only the name, so the delete checkbox
            // and the validity icon are hidden once, at creation.
            itemView.findViewById(R.id.cb_delete).setVisibility(View.GONE);
            itemView.findViewById(R.id.iv_valid).setVisibility(View.GONE);
        }
    }
}
