/*
 * Backs a download list that shows one row per folder, with an optional progress header on top.
 * setData takes a DownloadListResult, keeps its item list in videos and its folder-to-items map in
 * videoMap, and wraps each folder key in an unchecked CheckableItem in folderStates, which fixes
 * the row order. The header exists only while videos is non-empty and selection mode is off, so
 * every position-based lookup subtracts one when hasHeader is true. Row clicks reach
 * OnVideoClickListener with a folder's first item, checkbox changes update folderStates and report
 * through OnSelectionChangedListener, and deleteSelected removes checked folders from both
 * collections.
 */
package app.download.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;

import realmbean.DownloadItem;
import realmbean.DownloadParent;

import app.download.image.CourseDownloadHelper;

import downloader.DownloadManager;

import formatter.SizeFormatter;

import data.CheckableItem;
import data.DownloadListResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选课程的adapter
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // ViewHolder 类型常量
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOLDER = 2;
    public static final int TYPE_LIBRARY = 3;


    /**
     * Row at position 0 that shows overall progress of videos. The click listener is captured at
     * construction, so a later setHeaderClickListener call does not reach a header holder that
     * already exists.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView lastCourseText; // 最后一个课程名称
        public ProgressBar progressBar; // 进度条
        public TextView countText;      // "共x个" 文本
        public TextView speedText;      // 下载速度

        public HeaderViewHolder(View itemView, OnHeaderClickListener listener) {
            super(itemView);
            countText = itemView.findViewById(R.id.tv_download_count);
            lastCourseText = itemView.findViewById(R.id.tv_last_course);
            speedText = itemView.findViewById(R.id.tv_download_speed);
            progressBar = itemView.findViewById(R.id.pb_download);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHeaderClick();
                    }
                }
            });
        }
    }

    /**
     * Tags both the row view and the checkbox with this holder, which is how ItemClickListener and
     * onFolderCheckChanged get the adapter position back from the view they receive.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView courseIcon;
        public TextView courseNameText;
        public TextView courseDescText;
        public CheckBox checkBox;  // 复选框
        public ImageView validIcon;//有效icon

        //listener是checkbox监听器，itemlistener是整体item的监听器
        public FolderViewHolder(View itemView,
                                ItemClickListener itemlistener,
                                CompoundButton.OnCheckedChangeListener listener) {
            super(itemView);
            itemView.setTag(this);
            itemView.setOnClickListener(itemlistener);
            courseIcon = itemView.findViewById(R.id.iv_course);
            courseNameText = itemView.findViewById(R.id.tv_course_name);
            courseDescText = itemView.findViewById(R.id.tv_course_desc);
            checkBox = itemView.findViewById(R.id.cb_delete);
            validIcon = itemView.findViewById(R.id.iv_valid);
            checkBox.setTag(this);
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Uses the same tagging scheme as FolderViewHolder, for folders whose first item is a library
     * file.
     */
    public static class LibraryViewHolder extends RecyclerView.ViewHolder {
        public ImageView fileTypeIcon; // 文件类型图标
        public TextView titleText;     // 文件标题
        public TextView abstractText;  // 文件简介
        public TextView statusText;    // 文件状态
        public AppCompatCheckBox checkBox;  // 复选框

        //listener是checkbox监听器，itemlistener是整体item的监听器
        public LibraryViewHolder(@NonNull View itemView,
                                 ItemClickListener itemlistener,
                                 CompoundButton.OnCheckedChangeListener listener) {
            super(itemView);
            itemView.setTag(this);
            itemView.setOnClickListener(itemlistener);
            titleText = itemView.findViewById(R.id.tv_title);
            abstractText = itemView.findViewById(R.id.tv_abstract);
            statusText = itemView.findViewById(R.id.tv_status_read);
            fileTypeIcon = itemView.findViewById(R.id.iv_file_type);
            checkBox = itemView.findViewById(R.id.cb_delete);
            checkBox.setTag(this);
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Maps each folder to its items. Its keys must match the values wrapped in folderStates, which
     * holds one entry per folder row in display order together with the row's checked state.
     * getVideoAt, computeSize and getSelectedVideos all go through those keys.
     */
    public Map<DownloadParent, List<DownloadItem>> videoMap;  // 数据集合
    // 内部状态管理
    public List<CheckableItem<DownloadParent>> folderStates = new ArrayList<>();
    public ItemClickListener itemClickListener;
    public OnVideoClickListener videoClickListener;
    public OnFolderSelectListener folderSelectListener;
    public OnHeaderClickListener headerClickListener;
    public OnSelectionChangedListener selectionListener;
    /**
     * While true, rows show checkboxes and the header is hidden.
     */
    public boolean selectionMode = false;
    /**
     * Full item list from the last setData. It drives the header's text, progress and speed, and
     * decides whether a header row exists at all.
     */
    public List<DownloadItem> videos;

    public FolderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // 默认的 ItemClick 触发逻辑 (处理点击事件)
        this.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (videoClickListener != null) {
                    //先拿文件夹
                    DownloadParent folderItem = getFolderAt(position).getValue();
                    // Both lookups take the raw adapter position and subtract the header row
                    // themselves. The listener receives the unadjusted position as index.
                    videoClickListener.onVideoClick(folderItem.getFolderId(), getVideoAt(position), position);
                }
            }
        };
    }


    /**
     * 整体item的监听器，不会处理checkbox的监听事件
     */
    public static abstract class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reads the holder stored by setTag in the holder constructors. A negative adapter
            // position means the row is no longer bound to data, so the click is dropped.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            if (holder != null) {
                int position = holder.getAdapterPosition();
                if (position >= 0) {
                    onItemClick(position, v);
                }
            }
        }

        public abstract void onItemClick(int position, View v);
    }

    // 刷新头部
    public void refreshHeader() {
        // Only position 0 is refreshed, which rebinds the header text, progress and speed from the
        // current videos.
        if (hasHeader()) {
            notifyItemChanged(0); // 更新头部进度
        }
    }

    /**
     * 是否选择模式
     */
    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * 获取选中的视频
     */
    public List<DownloadItem> getSelectedVideos() {
        // Collects every item of each checked folder, in folderStates order. A checked folder with
        // no entry in videoMap adds nothing.
        List<DownloadItem> result = new ArrayList<>();
        for (CheckableItem<DownloadParent> item : folderStates) {
            if (item.isChecked()) {
                List<DownloadItem> downloadItemList = videoMap.get(item.getValue());
                if (downloadItemList != null) {
                    result.addAll(downloadItemList);
                }
            }
        }
        return result;
    }

    /**
     * 设置选择模式
     */
    public void setSelectionMode(boolean enabled) {
        this.selectionMode = enabled;
        // A full refresh is needed because the header row appears or disappears with this flag,
        // shifting every folder row by one.
        notifyDataSetChanged();
    }

    public final boolean hasHeader() {
        // Example: with five items and selection mode off, this is true and getItemCount is the
        // folder count plus one. Turning selection mode on makes it false.
        return videos != null && videos.size() > 0 && !isSelectionMode();
    }

    /**
     * Returns true only when selected is true and every folder is checked. Passing false always
     * yields false, so unchecking any box reports not all selected. With no folders and selected
     * true, the loop is skipped and the result is true.
     */
    public final boolean isAllSelected(boolean selected) {
        boolean isAllSelected = true;
        if (selected) {
            for (CheckableItem<DownloadParent> item : folderStates) {
                if (!item.isChecked()) {
                    isAllSelected = false;
                    break;
                }
            }
        } else {
            isAllSelected = false;
        }
        return isAllSelected;
    }


    /**
     * 文件夹选择事件
     */
    private void onFolderCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // getFolderAt shifts the adapter position past the header when one is shown.
        FolderViewHolder holder = (FolderAdapter.FolderViewHolder) buttonView.getTag();
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            getFolderAt(position).setChecked(isChecked);
        }
        // The listener is told after the state is stored, so isAllSelected sees the new value.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(isAllSelected(isChecked));
        }
    }

    /**
     * 资料选择事件
     */
    private void onLibraryCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Follows the same flow as onFolderCheckChanged, for library rows. Library folders live in
        // the same folderStates list.
        LibraryViewHolder holder = (FolderAdapter.LibraryViewHolder) buttonView.getTag();
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            getFolderAt(position).setChecked(isChecked);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(isAllSelected(isChecked));
        }
    }


    /**
     * 头部监听器
     *
     */
    public interface OnHeaderClickListener {
        void onHeaderClick();
    }

    public void setHeaderClickListener(OnHeaderClickListener listener) {
        this.headerClickListener = listener;
    }


    public interface OnFolderSelectListener {
        void onFolderSelect(String resId, String folerName, int index);
    }

    public void setFolderSelectListener(OnFolderSelectListener listener) {
        this.folderSelectListener = listener;
    }


    // 点击文件夹条目时触发的事件
    public interface OnVideoClickListener {
        //resId文件夹id videoItem文件夹中的第一个视频 index是adapter索引
        void onVideoClick(String resId, DownloadItem videoItem, int index);
    }

    public void setVideoClickListener(OnVideoClickListener listener) {
        this.videoClickListener = listener;
    }

    /**
     * Every wrapper starts unchecked, so a rebuilt folder list loses any previous selection.
     */
    @NonNull
    public <T> CheckableItem<T> wrapItem(T item) {
        // 手动包装 CheckableItem
        CheckableItem<T> wrappedItem = new CheckableItem<>();
        wrappedItem.setChecked(false);
        wrappedItem.setValue(item);
        return wrappedItem;
    }

    // 是否全选中
    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean isAllSelected);
    }

    public void setSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Does nothing unless isDifferentMode is true. Otherwise it replaces videos and videoMap by
     * reference and rebuilds folderStates in the map's key order, all unchecked. A null folder map
     * leaves no folder rows, though the header can still show if items are present.
     */
    public final void setData(DownloadListResult downloadListResult, boolean isDifferentMode) {
        if (isDifferentMode) {
            videos = downloadListResult.getItems();
            videoMap = downloadListResult.getFolderMap();
            folderStates.clear();
            if (videoMap != null) {
                for (DownloadParent key : videoMap.keySet()) {
                    folderStates.add(wrapItem(key));
                }
            }
            notifyDataSetChanged();
        }
    }

    public void updateData(DownloadListResult result) {
        Map<DownloadParent, List<DownloadItem>> folderMap = result.getFolderMap();

        if (videos != null && videoMap != null && videos.size() == result.getItems().size()) {
            folderMap.size();
            videoMap.size();
        }

        // Always reloads through setData with isDifferentMode true, so all checks are reset.
        setData(result, true);
    }

    /**
     * 删除选中项
     */
    public boolean deleteSelected() {
        // Removal goes through the iterator so folderStates can shrink during the walk, and each
        // removed folder's key is also dropped from videoMap. videos is not changed. Returns true
        // when no folders remain.
        Iterator<CheckableItem<DownloadParent>> iterator = folderStates.iterator();
        while (iterator.hasNext()) {
            CheckableItem<DownloadParent> item = iterator.next();
            if (item.isChecked()) {
                videoMap.remove(item.getValue());
                iterator.remove();
            }
        }

        notifyDataSetChanged();
        return folderStates.isEmpty();
    }


    /**
     * 全选
     */
    public void selectAll(boolean selectAll) {
        // Checks or unchecks every folder, tells the selection listener the same flag, then
        // rebinds all rows so the boxes match.
        for (CheckableItem<DownloadParent> item : folderStates) {
            item.setChecked(selectAll);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectAll);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // 考虑头部视图
        int folderCount = folderStates.size();
        // Example: three folders with a header give four rows, while in selection mode the same
        // data gives three.
        return folderCount + (hasHeader() ? 1 : 0); // 有头部+1
    }

    @Override
    public int getItemViewType(int position) {
        // 处理头部类型
        if (position == 0 && hasHeader()) {
            return TYPE_HEADER;
        }
        // A folder of library items shows as a library row.
        if (getVideoAt(position).getType() == DownloadManager.DownloadItemType.TYPE_LIBRARY.value()) {
            return TYPE_LIBRARY;
        }
        // Only the folder's first item is checked, so a folder mixing types takes the row type of
        // whichever item comes first.
        return TYPE_FOLDER;
    }

    public void toggleFolder(int position) {
        // 切换选中状态
        CheckableItem<DownloadParent> item = folderStates.get(position);
        item.setChecked(!item.isChecked());
        notifyItemChanged(position);
    }

    /**
     * 获取文件信息
     */
    public final CheckableItem<DownloadParent> getFolderAt(int position) {
        // 调整位置索引（如果有头部需要减去1）
        int adjustedPosition = hasHeader() ? position - 1 : position;
        // Example: with a header, adapter position 3 reads folderStates index 2. Without a header
        // it reads index 3.
        return folderStates.get(adjustedPosition);
    }

    /**
     * Progress is summed bytes rather than an average of per-item percentages. Example: 50 of 100
     * and 25 of 100 downloaded give 75*100/200 = 37 after integer division. A zero total returns 0
     * instead of dividing.
     */
    public static int computePercent(List<DownloadItem> items) {
        long totalSize = 0;
        long downloadedSize = 0;
        for (DownloadItem item : items) {
            totalSize = totalSize + item.getTotalSize();
            downloadedSize = downloadedSize + item.getDownloadedSize();
        }
        if (totalSize == 0) {
            return 0;
        } else {
            return (int) ((downloadedSize * 100) / totalSize);
        }
    }

    /**
     * Adds up every item's current speed and formats the total with SizeFormatter. An empty list
     * formats 0.
     */
    public static String computeSpeed(List<DownloadItem> items) {
        long totalSpeed = 0;
        for (DownloadItem item : items) {
            totalSpeed = totalSpeed + item.getSpeed();
        }
        return SizeFormatter.format(totalSpeed);
    }


    /**
     * 获取文件夹中的第一个视频
     */
    public final DownloadItem getVideoAt(int position) {
        // 调整位置索引（如果有头部需要减去1）
        int adjustedPosition = hasHeader() ? position - 1 : position;
        // Uses the folder's first item, so the folder must have a non-empty list in videoMap under
        // the same key.
        return videoMap.get(folderStates.get(adjustedPosition).getValue()).get(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header gets headerClickListener as it is at this moment. Folder and library rows
        // share itemClickListener but route checkbox changes to their own handlers.
        if (viewType == TYPE_HEADER) {
            // 创建头部视图
            View headerView = inflater.inflate(R.layout.download_recycler_item_downloading_folder, parent, false);
            return new FolderAdapter.HeaderViewHolder(headerView, headerClickListener);
        } else if (viewType == TYPE_LIBRARY) {
            View libraryView = inflater.inflate(R.layout.download_recycler_item_library, parent, false);
            return new LibraryViewHolder(libraryView, itemClickListener, (compoundButton, b) -> onLibraryCheckChanged(compoundButton, b));
        } else {
            View parentView = inflater.inflate(R.layout.download_recycler_item_video_folder, parent, false);
            return new FolderViewHolder(parentView, itemClickListener, (compoundButton, b) -> onFolderCheckChanged(compoundButton, b));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            FolderAdapter.HeaderViewHolder headerHolder = (FolderAdapter.HeaderViewHolder) holder;
            // 获取最后一个子课程名称
            headerHolder.lastCourseText.setText(videos.get(0).getFolder().getName());
            // 获取课程进度
            int percent = computePercent(videos);
            // Percent, count and speed cover all of videos, not only the folders listed below the
            // header.
            headerHolder.progressBar.setProgress(percent);
            // 课程数量
            int itemNum = videos.size();
            headerHolder.countText.setText(context.getString(R.string.download_count_format, itemNum));

            // 速度
            String speed = computeSpeed(videos);
            headerHolder.speedText.setText(context.getString(R.string.download_speed_format, speed));
        } else if (getItemViewType(position) == TYPE_FOLDER) {
            FolderAdapter.FolderViewHolder folderHolder = (FolderAdapter.FolderViewHolder) holder;
            // 调整位置索引（如果有头部需要减去1）
            CheckableItem<DownloadParent> checkableItem = getFolderAt(position);
            folderHolder.checkBox.setVisibility(isSelectionMode() ? View.VISIBLE : View.GONE);
            // Setting the state may fire onFolderCheckChanged when the recycled box held the other
            // state. That stores the value at the holder's position and notifies the selection
            // listener.
            folderHolder.checkBox.setChecked(checkableItem.isChecked());

            DownloadParent courseFolder = checkableItem.getValue();
            // 绑定文件名称
            folderHolder.courseNameText.setText(courseFolder.getName());
            // 获取文件列表
            List<DownloadItem> items = videoMap.get(courseFolder);
            // Validity is decided by CourseDownloadHelper from this folder's item list. An invalid
            // folder shows validIcon and tints the course icon with a fixed color instead of the
            // main color.
            boolean isValid = CourseDownloadHelper.isCourseValid(items);
            // 素材数量
            int num = items == null ? 0 : items.size();
            // 大小
            String fileSize = computeSize(items);
            //绑定数量和大小
            folderHolder.courseDescText.setText(context.getString(R.string.download_folder_desc_format, num, fileSize));

            // 数据有效性
            folderHolder.validIcon.setVisibility(isValid ? View.GONE : View.VISIBLE);
            // 主题颜色
            ColorStateList tintColor = isValid ? ColorStateList.valueOf(ContextCompat.getColor(context, R.color.common_main_color)) : ColorStateList.valueOf(Color.parseColor("#cccccc"));
            ImageViewCompat.setImageTintList(folderHolder.courseIcon, tintColor);
        } else if (getItemViewType(position) == TYPE_LIBRARY) {
            LibraryViewHolder folderHolder = (FolderAdapter.LibraryViewHolder) holder;
            // 调整位置索引（如果有头部需要减去1）
            CheckableItem<DownloadParent> checkableItem = getFolderAt(position);
            // Library rows bind only the checkbox and title. The icon, abstract and status keep
            // whatever the layout or a previous bind left.
            folderHolder.checkBox.setVisibility(isSelectionMode() ? View.VISIBLE : View.GONE);
            folderHolder.checkBox.setChecked(checkableItem.isChecked());

            DownloadParent courseFolder = checkableItem.getValue();
            // 绑定文件名称
            folderHolder.titleText.setText(courseFolder.getName());
        }
    }

    // 素材大小
    public final String computeSize(List<DownloadItem> items) {
        // A null list counts as zero bytes, so a folder missing from videoMap still shows a size.
        long fileSize = 0;
        if (items != null) {
            for (DownloadItem item : items) {
                fileSize = fileSize + item.getTotalSize();
            }
        }
        return SizeFormatter.format(fileSize);
    }


}
