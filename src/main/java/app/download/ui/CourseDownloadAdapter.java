/*
 * Shows one row per course, built from completed download items grouped by their chapter's course
 * name. setCourses fills items and refreshes the list. onBindViewHolder then gives each row's
 * nested RecyclerView a fresh vertical VideoDownloadAdapter, loaded with that course's items
 * through setItems with autoCompare set to true. Rows follow HashMap iteration order, so courses
 * come in no fixed order.
 */
package app.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;
import com.dranevia.bean.CourseDownloadItem;

import realmbean.DownloadItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseDownloadAdapter extends RecyclerView.Adapter<CourseDownloadAdapter.CourseViewHolder> {

    public final List<CourseDownloadItem> items = new ArrayList<>();
    public final Context context;
    /**
     * Points at the nested adapter created by the most recent bind. Each bind replaces it, so it
     * refers to one row only.
     */
    public VideoDownloadAdapter videoAdapter;

    public CourseDownloadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        CourseDownloadItem item = items.get(position);
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous course's adapter or items.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        videoAdapter = new VideoDownloadAdapter(context);
        holder.recyclerView.setAdapter(videoAdapter);
        videoAdapter.setItems(item.getDownloadItemList(), true);
    }


    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.download_new_recycler_item_video_item, null);
        return new CourseViewHolder(parentView);
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Rebuilds the rows from scratch: items is cleared first, and a null list leaves it empty and
     * returns early. Items whose status is not STATUS_COMPLETE are dropped, so a list of only
     * unfinished downloads yields no rows.
     */
    public void setCourses(List<DownloadItem> list) {
        items.clear();
        if (list == null) {
            return;
        }

        // 分离数据到map里面
        Map<String, List<DownloadItem>> tempMap = new HashMap<>();
        for (DownloadItem item : list) {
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

        Set<Map.Entry<String, List<DownloadItem>>> entrySet = tempMap.entrySet();
        for (Map.Entry<String, List<DownloadItem>> entry : entrySet) {
            String courseName = entry.getKey();
            List<DownloadItem> downloadItemList = entry.getValue();
            items.add(new CourseDownloadItem(courseName, downloadItemList));
        }

        notifyDataSetChanged();
    }
}
