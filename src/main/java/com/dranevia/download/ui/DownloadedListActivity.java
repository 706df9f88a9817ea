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
import app.download.ui.VideoDownloadAdapter;

import downloader.DownloadManager;

import io.reactivex.disposables.Disposable;

import log.Logger;

import realmbean.DownloadItem;

/**
 * The finished downloads of one folder (extras "type", "title", "folder_id"). A long press or
 * "edit" shows checkboxes; "delete" removes the checked ones.
 */
public class DownloadedListActivity extends AppCompatActivity {
    public VideoDownloadAdapter adapter;
    public TextView editText;
    public TextView deleteText;
    public String folderId;
    public Disposable subscription;

    @SuppressLint("AutoDispose")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        folderId = getIntent().getStringExtra("folder_id");
        editText = findViewById(R.id.tv_edit);
        deleteText = findViewById(R.id.tv_delete);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoDownloadAdapter(this);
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
                .map(this::inFolder)
                .subscribe(items -> adapter.setItems(items, false), Logger::e);
    }

    public List<DownloadItem> inFolder(List<DownloadItem> items) {
        List<DownloadItem> result = new ArrayList<>();
        for (DownloadItem item : items) {
            if (folderId != null && folderId.equals(item.getGroupId())) {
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
