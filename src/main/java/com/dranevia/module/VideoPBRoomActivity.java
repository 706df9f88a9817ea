/*
 * Loads a playback room and plays it. The room id, token, session id and version come from the
 * intent extras. An Rx chain then loads the room info, downloads its signal file into the cache,
 * feeds the room to a PlaybackSignalLoader and loads the video info that the video view is set up
 * with. Any failure along the chain hides the player and shows the empty view instead. The chain
 * is added to the activity's composite disposable, and the player view is released in onDestroy.
 */
package com.dranevia.module;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.videoplayer.PlaybackSignalLoader;
import com.baijiayun.videoplayer.ui.activity.BaseActivity;
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityPlaybackBinding;
import com.dranevia.R;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The playback room: loads the room and its signal files, then plays its video; the album-empty
 * view shows when there is nothing to play.
 */
public class VideoPBRoomActivity extends BaseActivity {
    private BjyPbActivityPlaybackBinding binding;
    private PlaybackSignalLoader signalLoader;
    private String roomId;
    private String token;
    private long sessionId;
    private int version;

    @Override
    public void parseSerializableExtra() {
        super.parseSerializableExtra();
        roomId = getIntent().getStringExtra("pb_room_id");
        token = getIntent().getStringExtra("pb_room_token");
        String session = getIntent().getStringExtra("pb_room_session_id");
        // A missing or empty session extra becomes -1, the same default the version extra gets
        // below.
        sessionId = TextUtils.isEmpty(session) ? -1 : Long.parseLong(session);
        version = getIntent().getIntExtra("pb_room_version", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BjyPbActivityPlaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The empty view starts hidden; only showEmpty makes it visible.
        binding.albumEmptyView.getRoot().setVisibility(View.GONE);
        setRootContainer(binding.pbRoomRootContainer);
        setBaseVideoView(binding.pbBjyVideoview);
        // The player is attached to the view before subscribe and loadRoom run.
        binding.pbBjyVideoview.initPlayer(getBjyVideoPlayer());
        binding.pbBjyVideoview.setComponentEventListener((event, data) -> {
            // Component events with any other code are ignored here.
            if (event == -80007) finish();
        });
        subscribe();
        loadRoom();
    }

    private void loadRoom() {
        PlayerDataLoader loader = PlayerDataLoader.getInstance(this);
        signalLoader = new PlaybackSignalLoader(new SAEngine());
        // Signal files go to a pb_signal folder in the app cache; mkdirs leaves an existing folder
        // as it is.
        File signalDir = new File(getCacheDir(), "pb_signal");
        signalDir.mkdirs();
        // Each step waits for the one before it. After observeOn(io), the download, the signal
        // loading and the video info request run off the main thread. map(file -> roomData) passes
        // the room on in place of the file, take(1) uses only the first loaded room, and roomId is
        // parsed again as a long for the video request. The video item or the error comes back on
        // the main thread.
        getCompositeDisposable().add(loader.getLoadRoomInfoObservable(roomId, sessionId, version, token)
                .observeOn(Schedulers.io())
                .flatMap(roomData -> loader.getDownloadSignalFileObservable(roomData.signal, signalDir).map(file -> roomData))
                .flatMap(roomData -> signalLoader.loadRoomData(roomData).take(1))
                .flatMap(roomData -> loader.getLoadVideoInfoObservable(Long.parseLong(roomId), token, ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoItem -> binding.pbBjyVideoview.setupOnlineVideoWithVideoItem(videoItem),
                        e -> showEmpty()));
    }

    private void showEmpty() {
        binding.pbBjyVideoview.setVisibility(View.GONE);
        binding.albumEmptyView.tv.setText(R.string.pb_room_empty);
        binding.albumEmptyView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.pbBjyVideoview.onDestroy();
    }
}
