package com.dranevia.download.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadConstants;
import app.download.image.CourseDownloadHelper;
import app.download.ui.DownloadingAdapter2;

import downloader.DownloadManager;

import io.reactivex.disposables.Disposable;

import log.Logger;

import realmbean.DownloadItem;

/**
 * The downloads not finished yet, of the file types of extra "type" (1 when absent). A long press
 * or "edit" shows checkboxes; "delete" removes the checked ones.
 */
public class DownloadingListActivity extends AppCompatActivity {
    public DownloadingAdapter2 adapter;
    public TextView editText;
    public TextView deleteText;
    public Disposable subscription;

    @SuppressLint("AutoDispose")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.download_downloading_title);
        editText = findViewById(R.id.tv_edit);
        deleteText = findViewById(R.id.tv_delete);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadingAdapter2(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener((position, view, item) -> {
            setEditMode(true);
            return true;
        });
        editText.setOnClickListener(v -> setEditMode(!adapter.selectionMode));
        deleteText.setOnClickListener(v -> {
            DownloadManager.delete(adapter.getSelectedItems());
            setEditMode(false);
        });

        int type = getIntent().getIntExtra("type", DownloadConstants.TYPE_FIRST);
        subscription = DownloadManager.queryByFileTypes(this, CourseDownloadHelper.getFileTypes(type))
                .asFlowable()
                .map(DownloadingListActivity::unfinished)
                .subscribe(items -> adapter.setItems(items, false), Logger::e);
    }

    public static List<DownloadItem> unfinished(List<DownloadItem> items) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : items) {
            if (item.getStatus() != DownloadItem.STATUS_COMPLETE) {
                result.add(item);
            }
        }
        return result;
    }

    public void setEditMode(boolean edit) {
        adapter.setSelectionMode(edit);
        editText.setText(edit ? R.string.download_done : R.string.download_edit);
        deleteText.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
