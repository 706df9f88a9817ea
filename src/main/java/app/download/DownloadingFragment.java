/*
 * Shows downloads from a DownloadManager query over the file types chosen for TYPE_FIRST. loadData
 * subscribes to the query, and showDownloadingList either shows the empty view or gives the result
 * to the adapter. buildDownloadingItems first turns each emitted item list into a
 * DownloadListResult: unfinished items in one list, finished items as groups. initView creates the
 * adapter, and bindListeners and showDownloadingList both use it, so initView has to run before
 * them. The subscription field is shared between loadData and onDestroy, which disposes it. Header
 * clicks open DownloadingListActivity, and folder clicks post the folder id as a FolderEvent.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.image.CourseDownloadHelper;
import app.download.ui.DownloadingAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.dranevia.R;
import com.dranevia.download.ui.DownloadingListActivity;

import io.reactivex.disposables.Disposable;

import realmbean.DownloadItem;

import base.BaseFragment;

import widget.DividerItemDecoration;

import data.DownloadListResult;
import model.DownloadingGroup;

import org.greenrobot.eventbus.EventBus;

import event.FolderEvent;

import log.Logger;

import downloader.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadingFragment extends BaseFragment {
	public View divider;
	public RecyclerView recyclerView;
	public Disposable subscription;
	public DownloadingAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.download_fragment_my_download;
	}

	@SuppressLint("AutoDispose")
	@Override
	public void loadData() {
		showLoadView();
		// subscribeOn and observeOn both use the main thread, so the mapping step also runs there.
		// Errors go to Logger.e and end the stream. The Disposable is kept so onDestroy can stop
		// it.
		subscription = DownloadManager.queryByFileTypes(this, CourseDownloadHelper.getFileTypes(DownloadConstants.TYPE_FIRST))
				.asFlowable()
				.subscribeOn(AndroidSchedulers.mainThread())
				.map(this::buildDownloadingItems)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showDownloadingList, Logger::e);
	}

	@Override
	public void bindListeners() {
		adapter.setHeaderClickListener(this::openDownloadingList);
		// A static method reference works here because postSelectedFolder needs no fragment state.
		adapter.setFolderClickListener(DownloadingFragment::postSelectedFolder);
	}

	@Override
	public void initView(View contentView) {
		divider =  contentView.findViewById(R.id.line);
		recyclerView = contentView.findViewById(R.id.recycler_view);
		DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL).setDividerHeight(10);
		recyclerView.addItemDecoration(decoration);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
		adapter = new DownloadingAdapter(getActivity());
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers an onDestroy that runs before loadData has assigned the
		// subscription.
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
		}
	}

	/**
	 * Posts to the default EventBus, so every subscriber registered for FolderEvent receives the
	 * id.
	 */
	public static void postSelectedFolder(String id) {
		FolderEvent event = new FolderEvent();
		event.setFolderId(id);
		EventBus.getDefault().post(event);
	}

	/**
	 * Unfinished items are kept in their original order. Finished items add a group only the first
	 * time their group id is seen, so groups follow first appearance. For example, finished items
	 * with group ids a, b, a give the groups a and b. The map is only used to check whether an id
	 * was already seen. Because HashMap accepts a null key, items with a null group id share one
	 * group.
	 */
	private DownloadListResult buildDownloadingItems(List<DownloadItem> items) throws Exception {
		Logger.d("RealmResults downloadItems changed " + subscription);
		DownloadListResult result = new DownloadListResult();
		List<DownloadItem> videos = new ArrayList<>();
		result.setDownloadingItems(videos);
		Map<String, DownloadItem> folders = new HashMap<>();
		List<DownloadingGroup> groups = new ArrayList<>();
		// one group per distinct id among items with status 1
		for (DownloadItem video : items) {
			if(video.getStatus() != DownloadItem.STATUS_COMPLETE){
				videos.add(video);
				continue;
			}
			DownloadItem tmp = folders.get(video.getGroupId());
			if (tmp == null) {
				folders.put(video.getGroupId(), video);
				
				DownloadingGroup group = new DownloadingGroup();
				group.setGroupId(video.getGroupId());
				groups.add(group);
			}
		}
		result.setGroups(groups);
		return result;
	}

	private void showDownloadingList(DownloadListResult result) throws Exception {
		// Whether the empty view is shown depends only on isGroupEmpty. On the other path the
		// adapter gets the data first, then its header is refreshed, then the content is shown.
		if (result.isGroupEmpty()) {
			showNoDataView();
		} else {
			adapter.updateData(result);
			adapter.refreshHeader();
			loadingLayout.showContent();
		}
	}

	private void openDownloadingList() {
		Intent intent = new Intent(getActivity(), DownloadingListActivity.class);
		startActivity(intent);
	}
}
