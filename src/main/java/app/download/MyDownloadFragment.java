/*
 * Lists the downloads of one classification, with finished items grouped by folder, and lets the
 * user select and delete them in edit mode. loadData reads "type" and "downloadClassification"
 * from the arguments and subscribes to a DownloadManager query. Each emitted list is stored in
 * items, synced once through CourseDownloadHelper.syncValidEndTime, grouped by
 * buildDownloadGroups, and shown by showGroups. editMode may be set before the views exist, and
 * initView applies it later. onPause syncs the latest list again. allSelected mirrors the
 * adapter's selection callback so that the select-all button can toggle.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.image.CourseDownloadHelper;
import app.download.ui.FolderAdapter;
import app.mask.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.dranevia.R;
import com.dranevia.bean.file.DownloadExtraInfo;
import com.dranevia.download.ui.DownloadedListActivity;
import com.dranevia.download.ui.DownloadingListActivity;

import io.reactivex.disposables.Disposable;

import realmbean.DownloadItem;
import realmbean.DownloadParent;

import base.BaseFragment;

import widget.DividerItemDecoration;

import data.DownloadListResult;

import com.alibaba.android.arouter.launcher.ARouter;

import log.Logger;

import downloader.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDownloadFragment extends BaseFragment {
	public TextView selectAllText;
	public TextView deleteText;
	public View divider;
	public RecyclerView recyclerView;
	public FolderAdapter adapter;
	public Disposable subscription;
	public int type;
	public String classification;
	/**
	 * May be set through setEditMode before initView runs. In that case only the flag changes
	 * until initView applies it.
	 */
	public boolean editMode;
	/**
	 * Changed only by updateSelectAllText, which the adapter calls. toggleSelectAll asks the
	 * adapter for the opposite of this value.
	 */
	public boolean allSelected;
	/**
	 * The last list the query emitted. It stays null until the first emission, and both persist
	 * methods receive it unchanged.
	 */
	public List<DownloadItem> items;
	public boolean pending;
	/**
	 * Becomes true after the first non-empty list has been synced, and is never reset.
	 */
	public boolean saved = false;

	@Override
	public int getLayoutId() {
		return R.layout.download_fragment_my_download;
	}

	@SuppressLint("AutoDispose")
	@Override
	public void loadData() {
		showLoadView();
		// getArguments must not be null here. A missing "type" key reads as 0, and a missing
		// classification reads as null.
		type = getArguments().getInt("type");
		classification = getArguments().getString("downloadClassification");

		// The same threading as in DownloadingFragment applies: both subscribeOn and observeOn are
		// the main thread, so the mapping and the first sync run there.
		subscription = DownloadManager.queryByClassification(this, null, classification)
				.asFlowable()
				.subscribeOn(AndroidSchedulers.mainThread())
				.map(this::buildDownloadGroups)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showGroups, Logger::e);
	}

	@Override
	public void bindListeners() {
		adapter.setHeaderClickListener(this::openDownloadingList);
		adapter.setSelectionChangedListener(this::updateSelectAllText);
		adapter.setVideoClickListener(this::openItem);
		selectAllText.setOnClickListener(this::toggleSelectAll);
		deleteText.setOnClickListener(this::deleteSelected);
	}

	@Override
	public void initView(View contentView) {
		divider =  contentView.findViewById(R.id.line);
		selectAllText = contentView.findViewById(R.id.tv_select_all);
		deleteText = contentView.findViewById(R.id.tv_delete);
		recyclerView = contentView.findViewById(R.id.recycler_view);
		DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL).setDividerHeight(10);
		recyclerView.addItemDecoration(decoration);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		adapter = new FolderAdapter(getActivity());
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(null);
		// Applies an edit mode that was requested before the adapter existed, because setEditMode
		// skipped the views at that time.
		if(editMode){
			setEditMode(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, unlike persistItemsOnce. It passes whatever list arrived last,
		// which is null before the first emission.
		persistItems();
	}

	/**
	 * The flag is always stored. The adapter mode and the three views change only once initView
	 * has created the adapter. The divider, delete and select-all views are visible in edit mode
	 * and gone otherwise.
	 */
	public void setEditMode(boolean edit) {
		editMode = edit;
		if (adapter != null) {
			adapter.setSelectionMode(edit);
			divider.setVisibility(edit ? View.VISIBLE : View.GONE);
			deleteText.setVisibility(edit ? View.VISIBLE : View.GONE);
			selectAllText.setVisibility(edit ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Stores the list and may trigger the one-time sync before grouping, so the sync sees the same
	 * list that is displayed. Because folders go into a HashMap, their iteration order is not
	 * guaranteed.
	 */
	private DownloadListResult buildDownloadGroups(List<DownloadItem> items) throws Exception {
		this.items = items;
		persistItemsOnce();
		DownloadListResult result = new DownloadListResult();
		List<DownloadItem> videos = new ArrayList<>();
		result.setDownloadingItems(videos);
		Map<DownloadParent, List<DownloadItem>> folders = new HashMap<>();
		// items with status 1 are grouped by folder, all others are listed separately
		for (DownloadItem video : items) {
			if(video.getStatus() != DownloadItem.STATUS_COMPLETE){
				videos.add(video);
				continue;
			}

			// Folders are HashMap keys, so grouping relies on DownloadParent equality. For example,
			// statuses 1, 0, 1 in one folder give one folder of two items plus one listed item.
			List<DownloadItem> tmp = folders.get(video.getFolder());
			if (tmp == null) {
				tmp = new ArrayList<>();
				folders.put(video.getFolder(), tmp);

			}
			tmp.add(video);
		}
		result.setFolders(folders);
		return result;
	}

	private void showGroups(DownloadListResult result) throws Exception {
		if (result.isEmpty()) {
			showNoDataView();
		} else {
			adapter.updateData(result);
			adapter.refreshHeader();
			loadingLayout.showContent();
		}
	}

	private void openDownloadingList() {
		Intent intent = new Intent(getActivity(), DownloadingListActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	private void updateSelectAllText(boolean selectAll) {
		allSelected = selectAll;
		selectAllText.setText(selectAll ? R.string.down_cancel_all_select : R.string.down_all_select);
	}

	/**
	 * Outside edit mode, library items do nothing. A custom item whose extra info parses to file
	 * type 993 opens the file preview route with its URL and name. Every other item opens
	 * DownloadedListActivity with the type, the folder name and the folder id. In edit mode the
	 * tap toggles the folder at index.
	 */
	private void openItem(String folderId, DownloadItem video, int index) {
		if (!editMode) {
			if(video.getType() == DownloadManager.DownloadItemType.TYPE_LIBRARY.value()){
				return;
			}
			try {
				if (video.getType() == DownloadManager.DownloadItemType.TYPE_CUSTOM.value()) {
					DownloadExtraInfo downloadExtraInfo =  JsonUtil.getInstance().fromJson(video.getExtraInfo(), DownloadExtraInfo.class);
					if (downloadExtraInfo.getFileType() == 993) {
						ARouter.getInstance()
								.build("/path/file_preview")
								.withString("fileUrl", video.getFileUrl())
								.withString("fileName", video.getFileName())
								.navigation();
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(getActivity(), DownloadedListActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("title", video.getFolder().getName());
			intent.putExtra("folder_id", folderId);
			startActivity(intent);
		} else {
			adapter.toggleFolder(index);
		}
	}

	private void toggleSelectAll(View view) {
		// The adapter decides what to select. The text and allSelected change only when the
		// adapter calls updateSelectAllText.
		adapter.selectAll(!allSelected);
	}

	private void deleteSelected(View view) {
		// The selected videos are deleted from DownloadManager before the adapter removes them.
		// The empty view is shown when adapter.deleteSelected returns true.
		DownloadManager.delete(adapter.getSelectedVideos());

		if (adapter.deleteSelected()) {
			showNoDataView();
		}
	}

	/**
	 * Syncs only once, for the first non-empty list. A null or empty list leaves saved false, so
	 * the next emission tries again. The host activity must be an AppCompatActivity, or the cast
	 * throws ClassCastException.
	 */
	public final void persistItemsOnce() {
		if (!saved) {
			if (items != null && items.size() > 0) {
				saved = true;
				CourseDownloadHelper.syncValidEndTime((AppCompatActivity) getActivity(), items);
			}
		}
	}

	public final void persistItems() {
		// Uses the same AppCompatActivity cast as persistItemsOnce, but has no empty check and no
		// once-only flag.
		CourseDownloadHelper.syncValidEndTime((AppCompatActivity) getActivity(), items);
	}
}
