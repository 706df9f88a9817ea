/*
 * A full-screen paging video list: a RecyclerView with a PagerSnapHelper shows one item per page,
 * and a single shared BJYVideoView is moved into whichever item is snapped and set up to play that
 * item's video. The list arrives as JSON in the intent and can later be replaced through
 * CallbackManager's onDataChange, while refresh and load-more gestures are forwarded to the
 * registered listener. VideoItem metadata, whether loaded by the player or preloaded for a
 * neighbour, is cached by video id so play() can set up from the cache instead of by id and token.
 */
package com.baijiayun.videoplayer.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import com.baijiayun.BJYPlayerSDK
import com.baijiayun.bjyutils.kt.immersiveStatusBar
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.bean.VideoItem
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityVideoListBinding
import com.baijiayun.videoplayer.ui.listener.CallbackManager
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoAdapter
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoViewHolder
import com.baijiayun.videoplayer.ui.widget.BJYVideoView

/**
 * 功能：点播视频列表播放
 */
class VideoListActivity : BaseActivity() {
    /**
     * Cleared in onDestroy, so reading binding after that throws.
     */
    private var _binding: BjyPbActivityVideoListBinding? = null
    private val binding get() = _binding!!
    /**
     * Adapter index of the item now playing; -1 differs from every real position, so the next
     * play() call always sets up a video.
     */
    private var currentPosition = -1
    /**
     * True when the last scroll delta was negative (moving toward earlier items), which steers
     * which neighbour play() preloads.
     */
    private var isDownScroll = false
    private var videoInfoModelList: ArrayList<VideoInfoModel> = arrayListOf()
    private val adapter by lazy { VideoAdapter() }
    /**
     * One view instance is shared by all items and re-parented on each play().
     */
    private val videoView by lazy {
        BJYVideoView(this).also {
            it.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
            it.setRenderType(0)
        }
    }
    private val snapHelper by lazy { PagerSnapHelper() }
    private val layoutManager by lazy { LinearLayoutManager(this) }

    private var disposableOfLoadVideoInfo: Disposable? = null
    /**
     * Cache of loaded video metadata keyed by videoId as a string, filled by the player's load
     * stream and by preloading.
     */
    private var videoItemMap: HashMap<String, VideoItem> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BJYPlayerSDK.isVideoList = true
        _binding = BjyPbActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        immersiveStatusBar(window)
        initData()
        initView()
    }

    private var loadVideoInfoDisposable: Disposable? = null

    /**
     * 加载所有列表数据
     */
    private fun initData() {
        // Defaults to 0, so the initial play in initView runs unless the extra is explicitly -1.
        currentPosition = intent.getIntExtra("pb_room_video_position", 0)
        val videoModelListString = intent.getStringExtra("pb_room_video_model_list")
        val type = object : TypeToken<List<VideoInfoModel>>() {}.type
        videoInfoModelList = PBJsonUtils.gson.fromJson(videoModelListString, type)
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        videoView.initPlayer(bjyVideoPlayer)
        subscribe()
        with(BundlePool.obtain()) {
            putSerializable("videoConfig", videoPlayerConfig)
            // Hands the player config to the view as a bundle under custom event -80049.
            videoView.sendCustomEvent(-80049, this)
        }
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Each VideoItem the player loads is cached on the main thread, so revisiting that item
        // sets up from the cache.
        disposableOfLoadVideoInfo = bjyVideoPlayer.loadVideoInfoObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { item: VideoItem ->
                videoItemMap[item.videoId.toString()] = item
            }
        // Posting defers the lookup until layout is done, so the cover is hidden on whichever item
        // is snapped when the first frame arrives.
        bjyVideoPlayer.addOnFirstFrameListener {
            // 去掉封面
            binding.recyclerView.post {
                val view = snapHelper.findSnapView(layoutManager)
                if (view != null) {
                    val holder = binding.recyclerView.getChildViewHolder(view) as VideoViewHolder
                    holder.setCoverVisibility(View.GONE)
                }
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isDownScroll = dy < 0
            }

            // Playback switches only when scrolling settles; play() itself returns early if the
            // snapped item has not changed.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 滑动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) play()
            }
        })
        // Component event -80007 closes the activity.
        videoView.setComponentEventListener { event, _ ->
            if (event == -80007) finish()
        }
        // The scroll is applied first and play(true) is posted, so findSnapView runs after the
        // target item has been laid out.
        if (currentPosition != -1) {
            binding.recyclerView.scrollToPosition(currentPosition)
            binding.recyclerView.post {
                play(true)
            }
        }
        adapter.setNewData(videoInfoModelList)
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.setNoMoreData(false)
            CallbackManager.getInstance().onVideoListRefreshListener?.onRefresh()
            binding.refreshLayout.finishRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            CallbackManager.getInstance().onVideoListRefreshListener?.onLoadMore()
            binding.refreshLayout.finishLoadMore()
        }
        CallbackManager.getInstance()
            .setOnVideoListCallback(object : CallbackManager.OnVideoListCallback {
                // The list is updated in place and currentPosition reset to -1, then play is
                // forced after the new data is laid out.
                override fun onDataChange(videoInfoModelList: MutableList<VideoInfoModel>) {
                    if (isDestroyed || isFinishing) return
                    this@VideoListActivity.videoInfoModelList.clear()
                    this@VideoListActivity.videoInfoModelList.addAll(videoInfoModelList)
                    adapter.setNewData(this@VideoListActivity.videoInfoModelList)
                    currentPosition = -1
                    binding.recyclerView.post {
                        play(true)
                    }
                }

                override fun onLoadNoMoreData() {
                    if (isDestroyed || isFinishing) return
                    binding.refreshLayout.setNoMoreData(true)
                }
            })
    }

    /**
     * Resolves the snapped item's adapter position, and unless forced, skips everything when it
     * equals the current one; otherwise it stops and resets the player, sets up the video, moves
     * the view into that item and preloads one neighbour.
     */
    private fun play(force: Boolean = false) {
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val currentPosition = binding.recyclerView.getChildAdapterPosition(view)
        if (force || this.currentPosition != currentPosition) {
            this.currentPosition = currentPosition
        } else {
            return
        }
        // Stopping and resetting first keeps the previous item's playback from carrying over into
        // the new setup.
        if (bjyVideoPlayer.isPlaying) bjyVideoPlayer.stop()
        videoView.reset()
        val model = videoInfoModelList[currentPosition]
        val videoItem = videoItemMap[model.videoId.toString()]
        // Without cached metadata the video is set up by id and token; otherwise the cached
        // VideoItem is used.
        if (videoItem == null) {
            videoView.setupOnlineVideoWithId(model.videoId, model.token)
        } else {
            videoView.setupOnlineVideoWithVideoItem(videoItem)
        }
        // 将播放视图移入当前item
        videoView.removeViewFromParent()
        val holder = binding.recyclerView.getChildViewHolder(view) as VideoViewHolder
        // addView throws if videoView still has a parent, hence the removal first.
        holder.videoContainer.addView(videoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        if (videoInfoModelList.size <= 1) return
        // Worked example with 5 items: position 0 preloads 1, position 4 preloads 3, position 2
        // preloads 1 after a downward scroll and 3 otherwise; with 2 items, position 1 preloads 0.
        val nextIndex = if (this.currentPosition == 0) {
            1
        } else if (this.currentPosition == videoInfoModelList.size - 1) {
            this.currentPosition - 1
        } else {
            if (isDownScroll) this.currentPosition - 1 else this.currentPosition + 1
        }
        preloadNextItem(videoInfoModelList[nextIndex])
    }

    /**
     * 预加载下一个item
     */
    private fun preloadNextItem(nextModel: VideoInfoModel) {
        // 视频信息已加载过则跳过
        if (videoItemMap[nextModel.videoId.toString()] != null) return
        // The result is stored in the same cache that play() reads.
        val loadVideoInfoObservable = PlayerDataLoader.getInstance(this)
            .getLoadVideoInfoObservable(nextModel.videoId, nextModel.token, "", true)
        loadVideoInfoDisposable = loadVideoInfoObservable.subscribe { videoItem: VideoItem ->
            videoItemMap[videoItem.videoId.toString()] = videoItem
        }
    }

    /**
     * Both Rx subscriptions are disposed and the shared video view released before the binding is
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(disposableOfLoadVideoInfo)
        RxUtils.dispose(loadVideoInfoDisposable)
        videoView.onDestroy()
        _binding = null
    }
}
