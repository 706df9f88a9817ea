/*
 * Download list that keeps every item whose status is not STATUS_COMPLETE, shown with the
 * downloading adapter under a fixed title.
 */
package com.dranevia.download.ui;

import com.dranevia.R;

import java.util.ArrayList;
import java.util.List;

import app.download.ui.BaseDownloadAdapter;
import app.download.ui.DownloadingItemAdapter;

import realmbean.DownloadItem;

/**
 * The downloads not finished yet.
 */
public class DownloadingListActivity extends DownloadListActivity {

    @Override
    protected BaseDownloadAdapter<?> createAdapter() {
        return new DownloadingItemAdapter(this);
    }

    @Override
    protected CharSequence listTitle() {
        return getString(R.string.download_downloading_title);
    }

    @Override
    protected List<DownloadItem> filter(List<DownloadItem> items) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : items) {
            // Any other status passes, so the list holds every unfinished item whatever its state.
            if (item.getStatus() != DownloadItem.STATUS_COMPLETE) {
                result.add(item);
            }
        }
        return result;
    }
}
