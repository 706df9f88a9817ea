/*
 * Download hub screen with a row of text tabs built in code: the first shows DownloadingFragment,
 * and each of the others shows a MyDownloadFragment for one classification. Switching tabs always
 * builds a fresh fragment and resets edit mode, and edit mode only reaches MyDownloadFragment
 * tabs. While the activity is alive, it listens on EventBus for FolderEvent and opens the matching
 * finished downloads.
 */
package com.dranevia.download.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranevia.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.download.DownloadConstants;
import app.download.DownloadingFragment;
import app.download.MyDownloadFragment;
import app.download.image.CourseDownloadHelper;

import event.FolderEvent;

/**
 * "My downloads" (route /download/my_download): a tab of all video downloads, then one tab per
 * download classification; "edit" switches the classification tab into delete mode.
 */
@Route(path = "/download/my_download")
public class MyDownloadActivity extends AppCompatActivity {
    /**
     * Tab order after the first tab; each value is passed to its fragment as
     * downloadClassification.
     */
    public static final String[] CLASSIFICATIONS = {
            DownloadConstants.COMMON_FILE_TYPE, DownloadConstants.COURSE_PACKAGE_FILE_TYPE,
            DownloadConstants.CLASS_WARE_FILE_TYPE, DownloadConstants.OTO_COURSE_WARE_FILE_TYPE,
            DownloadConstants.VIDEO_COURSE_FILE_TYPE};

    public TextView editText;
    public LinearLayout tabs;
    public Fragment current;
    /**
     * True only while the current tab is a MyDownloadFragment in edit mode.
     */
    public boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity_my_download);
        editText = findViewById(R.id.tv_edit);
        tabs = findViewById(R.id.ll_tabs);
        editText.setOnClickListener(v -> setEditMode(!editMode));
        addTab(getString(R.string.download_all), null);
        for (String classification : CLASSIFICATIONS) {
            addTab(CourseDownloadHelper.getFileTypeLabel(classification), classification);
        }
        showTab(null);
        // Registered after the tabs exist and unregistered in onDestroy, so events only arrive
        // while the activity is alive.
        EventBus.getDefault().register(this);
    }

    private void addTab(String label, String classification) {
        TextView tab = new TextView(this);
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        // These padding values are raw pixels.
        tab.setPadding(32, 0, 32, 0);
        // Every click, even on the tab already shown, builds a new fragment.
        tab.setOnClickListener(v -> showTab(classification));
        tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the tab of a classification, or the video downloads for null.
     */
    public void showTab(String classification) {
        if (classification == null) {
            current = new DownloadingFragment();
        } else {
            MyDownloadFragment fragment = new MyDownloadFragment();
            Bundle args = new Bundle();
            args.putInt("type", DownloadConstants.TYPE_FIRST);
            args.putString("downloadClassification", classification);
            fragment.setArguments(args);
            current = fragment;
        }
        // The new fragment is told that edit mode is off before the transaction attaches it.
        setEditMode(false);
        // commitNow applies the replacement before returning, and nothing goes on the back stack,
        // so back leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, current).commitNow();
    }

    public void setEditMode(boolean edit) {
        // On the first tab, edit has no effect: with a DownloadingFragment current, editMode stays
        // false and the label stays on edit.
        editMode = edit && current instanceof MyDownloadFragment;
        if (current instanceof MyDownloadFragment) {
            ((MyDownloadFragment) current).setEditMode(editMode);
        }
        editText.setText(editMode ? R.string.download_done : R.string.download_edit);
    }

    /**
     * A group picked in the video downloads opens its finished files.
     */
    @Subscribe
    public void onFolderEvent(FolderEvent event) {
        Intent intent = new Intent(this, DownloadedListActivity.class);
        // The folder opens with type TYPE_FIRST, the same default that DownloadListActivity uses.
        intent.putExtra("type", DownloadConstants.TYPE_FIRST);
        intent.putExtra("folder_id", event.getFolderId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
