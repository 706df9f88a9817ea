/*
 * Base list screen for downloads. It queries DownloadManager by the file types of the intent's
 * type, passes every emitted list through the subclass filter into the adapter, and toggles the
 * adapter's selection mode for deleting. Subclasses supply the adapter, the title and the filter,
 * and the query subscription lives until onDestroy.
 */
package com.dranevia.download.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;

import java.util.List;

import app.download.DownloadConstants;
import app.download.image.CourseDownloadHelper;
import app.download.ui.BaseDownloadAdapter;

import downloader.DownloadManager;

import io.reactivex.disposables.Disposable;

import log.Logger;

import realmbean.DownloadItem;

/**
 * A list of downloads of the file types of extra "type" (1 when absent), as the subclass filters
 * them. A long press or "edit" shows checkboxes; "delete" removes the checked ones.
 */
public abstract class DownloadListActivity extends AppCompatActivity {
    public BaseDownloadAdapter<?> adapter;
    public TextView editText;
    public TextView deleteText;
    public Disposable subscription;

    protected abstract BaseDownloadAdapter<?> createAdapter();

    protected abstract CharSequence listTitle();

    protected abstract List<DownloadItem> filter(List<DownloadItem> items);

    /**
     * The lint check is suppressed because the subscription is disposed by hand in onDestroy.
     */
    @SuppressLint("AutoDispose")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText(listTitle());
        editText = findViewById(R.id.tv_edit);
        deleteText = findViewById(R.id.tv_delete);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // createAdapter and listTitle are called during onCreate, so any subclass state they use
        // must be ready before super.onCreate.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener((position, view, item) -> {
            setEditMode(true);
            // Returning true consumes the long press, so it does not also count as a click.
            return true;
        });
        editText.setOnClickListener(v -> setEditMode(!adapter.selectionMode));
        deleteText.setOnClickListener(v -> {
            // Deletes the checked items and then leaves edit mode; the list itself is not changed
            // here.
            DownloadManager.delete(adapter.getSelectedItems());
            setEditMode(false);
        });

        int type = getIntent().getIntExtra("type", DownloadConstants.TYPE_FIRST);
        subscription = DownloadManager.queryByFileTypes(this, CourseDownloadHelper.getFileTypes(type))
                .asFlowable()
                .map(this::filter)
                .subscribe(items -> adapter.setItems(items, false), Logger::e);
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
