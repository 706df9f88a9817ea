/*
 * Lists downloaded items as checkable rows on top of BaseDownloadAdapter, which supplies the item
 * list, selection mode and listeners. setItems keeps only completed items and groups them by
 * course name in sorted order. It orders each group by index, with items whose status is not 8
 * moved to the front, carries over checked states by id and hands the result to updateItems.
 * bindItem then draws each row and hides the divider between consecutive rows of the same course,
 * so the grouping order decides where dividers appear.
 */
package app.download.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.download.DownloadTask;
import com.dranevia.R;

import app.mask.DurationFormatter;
import app.download.image.CourseDownloadHelper;
import app.download.image.TitleStyleHelper;

import realmbean.Chapter;
import realmbean.DownloadItem;

import formatter.SizeFormatter;

import data.CheckableItem;

import util.StringChecks;

import log.Logger;

import downloader.DownloadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 普通的选择adapter
 *
 */
public class VideoDownloadAdapter extends BaseDownloadAdapter<VideoDownloadAdapter.VideoViewHolder> {

    public VideoDownloadAdapter(Context context) {
        super(context);
    }

    /**
     * 按章节排序
     */
    public static int compareByIndex(DownloadItem o1, DownloadItem o2) {
        // Three-way comparison on getIndex that returns only -1, 0 or 1, without subtracting the
        // indexes.
        if (o1.getIndex() > o2.getIndex()) {
            return 1;
        } else if (o1.getIndex() < o2.getIndex()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Holds one row's views. The checkbox is tagged with this holder and wired to the listener
     * passed in by createHolder.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView typeIcon;
        public TextView nameText;
        public TextView timeText;
        public View dividerLine;

        public VideoViewHolder(View itemView, CompoundButton.OnCheckedChangeListener listener) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_delete);
            typeIcon = itemView.findViewById(R.id.iv_type);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_download_time);
            dividerLine = itemView.findViewById(R.id.view_divide_line);
            checkBox.setTag(this);
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        VideoViewHolder holder = new VideoViewHolder(inflater.inflate(R.layout.download_recycler_item_video_item, parent, false), checkListener);
        // The position is looked up when the long click happens rather than at creation, since a
        // holder is reused for many positions.
        holder.itemView.setOnLongClickListener(v -> {
            return handleLongClick(holder, v);
        });
        return holder;
    }

    /**
     * Returns the listener's answer when the row is bound and a listener is set. Otherwise it
     * returns true, consuming the long click.
     */
    private boolean handleLongClick(VideoViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (position >= 0) {
            if (longClickListener != null) {
                return longClickListener.onItemLongClick(position, v, getItem(position));
            }
        }
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void bindItem(VideoViewHolder holder, CheckableItem<DownloadItem> item, int position) {
        // Outside selection mode the box is only hidden, and its checked state stays as the
        // recycled view had it.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(item.isChecked());
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        DownloadItem downloadItem = item.getValue();
        // 标题
        TitleStyleHelper.bindTitle(holder.nameText, downloadItem);

        // 设置文件类型
        holder.typeIcon.setImageResource(CourseDownloadHelper.getFileIconRes(downloadItem.getFileName(), downloadItem.getFileExtension()));

        // 获取视频的详细信息 video_duration,file_size
        int status = downloadItem.getStatus();
        // Duration is available only from a live download task, so it is shown only for paused or
        // waiting items whose task has video info. It is followed by three spaces and then the
        // size. Otherwise the text is the formatted size alone.
        String durationText = "";
        if ((status == DownloadItem.STATUS_PAUSE || status == DownloadItem.STATUS_WAITING)) {
            DownloadTask task = DownloadManager.getTask(downloadItem);
            if (task != null && task.getVideoDownloadInfo() != null) {
                durationText = DurationFormatter.format(task.getVideoDownloadInfo().videoDuration) + "   ";
            }
        }
        String duration = durationText + SizeFormatter.format(downloadItem.getTotalSize());
        holder.timeText.setText(duration);

        // 根据当前和下一个数据
        int next = position + 1;
        // The divider depends on the next row. It is hidden when both rows share a non-empty
        // course name and shown otherwise: the last row, a missing chapter or an empty name keeps
        // it shown, whatever row the recycled holder showed before.
        holder.dividerLine.setVisibility(View.VISIBLE);
        if (next >= getItemCount()) {
            return;
        }
        // Reads the base list directly at the next position. Rows are compared in display order,
        // so dividers mark course boundaries only when same-course items are adjacent, as setItems
        // arranges.
        CheckableItem<DownloadItem> nextItem = items.get(next);
        if (nextItem == null) {
            return;
        }
        DownloadItem nextValue = nextItem.getValue();
        if (nextValue == null) {
            return;
        }
        Chapter nextChapter = nextValue.getChapter();
        if (nextChapter == null) {
            return;
        }

        Chapter chapter = downloadItem.getChapter();
        if (chapter == null) {
            return;
        }

        String courseName = chapter.getCourseName();
        String nextCourseName = nextChapter.getCourseName();
        if (!StringChecks.isEmpty(courseName) && !StringChecks.isEmpty(nextCourseName)) {
            if (courseName.equals(nextCourseName)) {
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public void setItems(List<DownloadItem> list, boolean autoCompare) {
        try {
            // The TreeMap orders groups by course name. A null list, a null chapter or a null
            // course name throws and lands in the catch below, so updateItems is not reached and
            // the list stays unchanged.
            Map<String, List<DownloadItem>> tempMap = new TreeMap<>();
            // 分离数据到map里面
            for (DownloadItem item : list) {
                // Only completed items are grouped. Everything else is dropped before sorting.
                if (item.getStatus() == DownloadItem.STATUS_COMPLETE) {
                    String courseName = item.getChapter().getCourseName();
                    List<DownloadItem> v = tempMap.get(courseName);
                    // 第一二次的时候，没有，加入到list 然后add
                    if (v == null) {
                        v = new ArrayList<>();
                        tempMap.put(courseName, v);
                    }
                    v.add(item);
                }
            }

            // 数据排序 按章节
            List<DownloadItem> items = new ArrayList<>();
            for (Map.Entry<String, List<DownloadItem>> entry : tempMap.entrySet()) {
                List<DownloadItem> value = entry.getValue();
                Collections.sort(value, (o1, o2) -> compareByIndex(o1, o2));
                // 状态不为8的移到列表最前面
                // Walked from the last item over a copy, so the moved items keep their index order.
                List<DownloadItem> reversed = new ArrayList<>(value);
                Collections.reverse(reversed);
                // Example: in a sorted group [a1, b2, c3] where a and c are not status 8, the
                // backward walk moves c to the front and then a, giving [a, c, b].
                for (DownloadItem downloadItem : reversed) {
                    if (downloadItem.getStatus() != 8) {
                        value.remove(downloadItem);
                        value.add(0, downloadItem);
                    }
                }
                items.addAll(value);
            }
            List<CheckableItem<DownloadItem>> newItems = new ArrayList<>();
            // 对封装的类加一层封装判断
            for (DownloadItem item : items) {
                if (item.getStatus() == DownloadItem.STATUS_COMPLETE) {
                    CheckableItem<DownloadItem> wrapItem = wrapItem(item);
                    newItems.add(wrapItem);
                }
            }
            // 重新列表赋值上一列表
            for (int i = 0; i < getItems().size(); i++) {
                // Carries checked states from the current list to new wrappers with the same id,
                // so a refresh keeps the selection. Each old item is matched against each new one
                // by getId equals, and items with no match stay unchecked.
                for (int j = 0; j < newItems.size(); j++) {
                    CheckableItem<DownloadItem> downloadItemCheckableItem = getItems().get(i);
                    if (downloadItemCheckableItem.getValue().getId().equals(newItems.get(j).getValue().getId())) {
                        newItems.get(j).setChecked(downloadItemCheckableItem.isChecked());
                    }
                }
            }
            updateItems(newItems, autoCompare);
        }catch (Exception e){
            e.printStackTrace();
            // Errors are printed and logged with their message only, and no rows are updated.
            Logger.error("download error:"+e.getMessage());
        }
    }

    /**
     * New wrappers start unchecked, and setItems then restores checks by id.
     */
    @NonNull
    @Override
    public <T> CheckableItem<T> wrapItem(T item) {
        CheckableItem<T> wrapItem = new CheckableItem<>();
        wrapItem.setChecked(false);
        wrapItem.setValue(item);
        return wrapItem;
    }
}
