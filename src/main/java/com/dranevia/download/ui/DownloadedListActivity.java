/*
 * Download list narrowed to the items whose group id equals the folder_id extra, shown with the
 * video download adapter and titled by the title extra.
 */
package com.dranevia.download.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.download.ui.BaseDownloadAdapter;
import app.download.ui.VideoDownloadAdapter;

import realmbean.DownloadItem;

/**
 * The finished downloads of one folder (extras "type", "title", "folder_id").
 */
public class DownloadedListActivity extends DownloadListActivity {
    public String folderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which starts the query whose filter needs folderId.
        folderId = getIntent().getStringExtra("folder_id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseDownloadAdapter<?> createAdapter() {
        return new VideoDownloadAdapter(this);
    }

    @Override
    protected CharSequence listTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected List<DownloadItem> filter(List<DownloadItem> items) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : items) {
            // A missing folder_id matches nothing, so the list is empty.
            if (folderId != null && folderId.equals(item.getGroupId())) {
                result.add(item);
            }
        }
        return result;
    }
}
