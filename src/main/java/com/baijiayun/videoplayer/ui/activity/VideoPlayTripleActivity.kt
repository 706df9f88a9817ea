/*
 * Hosts a three-pane playback screen: the player and its control components sit in leftContainer,
 * a slide image that follows playback sits in rightTopContainer, and a PPTTripleFragment fills
 * rightBottomContainer. onCreate inflates the binding. initView then builds BJYVideoView, wires
 * component events, loads quizzes and starts online or offline playback, and initObserver hooks
 * player status, playing time and view-model LiveData. Commands go to the controls as numbered
 * custom events carrying Bundles sent to leftContainer, and component events come back through the
 * listener set in initView. The view model holds the cached playback time used to block seeks, and
 * its sign-in and visitor LiveData open dialogs.
 */
package com.baijiayun.videoplayer.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout.LayoutParams
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.download.DownloadModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog
import com.baijiayun.network.request.VideoQuizAnswerModel
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.bean.VisitorModel
import com.baijiayun.videoplayer.ui.component.HorseLampComponent
import com.baijiayun.videoplayer.ui.databinding.BjyPbAcitivityVideoPlayTripleBinding
import com.baijiayun.videoplayer.ui.listener.CallbackManager
import com.baijiayun.videoplayer.ui.playback.ppt.PPTTripleFragment
import com.baijiayun.videoplayer.ui.utils.PBUIUtils
import com.baijiayun.videoplayer.ui.utils.PiPHelper
import com.baijiayun.videoplayer.ui.utils.findIndexWithTimes
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.baijiayun.videoplayer.ui.widget.DragControllerDialog
import com.baijiayun.videoplayer.ui.widget.SignDialogFragment
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment

class VideoPlayTripleActivity: BaseActivity() {

    /**
     * Read from the videoId extra, 0 when absent; used both to fetch the quiz list and to start
     * online playback.
     */
    private var videoId: Long = 0
    /**
     * Empty when the extra is missing; it is stamped onto every quiz answer sent and passed to
     * online setup.
     */
    var token = ""
    private var customUserDialog: CustomUserDialog? = null
    private var signDialogFragment: SignDialogFragment? = null
    private var dragControllerDialog: DragControllerDialog? = null
    var videoQuizDialogFragment: VideoQuizDialogFragment? = null
    /**
     * False while the video fills leftContainer and the slide image sits in rightTopContainer;
     * each tap on switchIv flips it and swaps the two views.
     */
    private var isPPTInMaxScreen = false

    /**
     * Set in onCreate and cleared at the end of onDestroy; binding throws if read outside that
     * window, including from observer callbacks.
     */
    private var _binding: BjyPbAcitivityVideoPlayTripleBinding? = null
    private val binding
        get() = _binding!!

    override fun parseSerializableExtra() {
        super.parseSerializableExtra()
        videoId = intent.getLongExtra("videoId", 0)
        token = intent.getStringExtra("token") ?: ""
        // The observers use this activity as lifecycle owner, so LiveData delivers to them only
        // while the activity is at least started.
        initDataModel()
    }

    private lateinit var videoView: BJYVideoView
    private var pipHelper: PiPHelper? = null
    /**
     * Plain image view showing the slide page for the playing time; created on first use and moved
     * between containers by switchIv.
     */
    private val ppt by lazy { AppCompatImageView(this) }

    private val viewModel: VideoPlayViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { VideoPlayViewModel() }).get(VideoPlayViewModel::class.java)
    }
    /**
     * Index into the transcript list last used to load a slide; -1 means none yet, so the first
     * computed index always triggers a load.
     */
    private var selectIndex = -1

    /**
     * Returns true and shows the drag dialog only when enableDragController is false and
     * seekPosition is past viewModel.cacheTime. For example, with cacheTime 120, seeking to 300
     * shows the dialog and returns true, while seeking to 90 returns false. The dialog instance is
     * reused across calls, and its positive button reports dragControllerModel to the registered
     * drag consumer.
     */
    private fun checkDragControllerDialog(seekPosition: Int): Boolean {
        val enableDragController = videoPlayerConfig.enableDragController
        // 设置拖拽后无需验证
        if (!enableDragController) {
            // 大于最近播放时间
            if (seekPosition > viewModel.cacheTime) {
                if (dragControllerDialog == null) {
                    dragControllerDialog = DragControllerDialog()
                }
                val dialog = dragControllerDialog!!
                dialog.arguments = BundlePool.obtain(CustomUserDialog::class.java.simpleName,
                    videoPlayerConfig.dragControllerModel)
                dialog.show(supportFragmentManager, "DragControllerDialog")
                dialog.setOnPositiveClickListener {
                    dialog.dismissAllowingStateLoss()
                    // 禁止拖拽 回调
                    CallbackManager.getInstance().dragConsumer?.accept(videoPlayerConfig.dragControllerModel)
                }
                return true
            }
        }
        return false
    }

    private fun initDataModel() {
        // Falls back to an empty VisitorModel and an empty sign list, so the view model never
        // receives null here.
        viewModel.visitorModel = videoPlayerConfig.visitorModel ?: VisitorModel()
        viewModel.setSignModelList(videoPlayerConfig.signModelList ?: ArrayList())
        // 签到
        viewModel.showSignDialog.observe(this) {
            it?.let {
                if (signDialogFragment == null) {
                    signDialogFragment = SignDialogFragment()
                }
                // Sends the trigger second to the controls as int_data under the same event key
                // that the component listener handles as a seek position.
                binding.leftContainer.sendCustomEvent(
                    -80002,
                    BundlePool.obtain("int_data", it.seconds)
                )
                this.showDialogFragment(signDialogFragment)
            }
        }
        // 用户信息
        viewModel.showVisitorDialog.observe(this) {
            it?.let {
                if (customUserDialog == null) {
                    customUserDialog = CustomUserDialog()
                }
                binding.leftContainer.sendCustomEvent(
                    -80002,
                    BundlePool.obtain("int_data", it.seconds)
                )
                // Listeners are reattached on each trigger; both forward the dialog and the player
                // to the registered visitor listener.
                customUserDialog?.let { dialog ->
                    dialog.arguments = BundlePool.obtain(CustomUserDialog::class.java.simpleName,
                        videoPlayerConfig.visitorModel)
                    dialog.setOnNegativeClickListener {
                        CallbackManager.getInstance().visitorListener?.onNavigateClick(customUserDialog,
                            this.bjyVideoPlayer)
                    }
                    dialog.setOnPositiveClickListener {
                        CallbackManager.getInstance().visitorListener?.onPositiveClick(customUserDialog,
                            this.bjyVideoPlayer)
                    }
                    dialog.show(supportFragmentManager, "CustomUserDialog")
                }
            }
        }
    }

    private fun initHorseLamp() {
        // 跑马灯
        binding.leftContainer.run {
            // Added before -80049 is sent, which carries the whole player config under the
            // videoConfig key.
            this.addComponent("horse_lamp_component", HorseLampComponent(this@VideoPlayTripleActivity))
            val bundle = BundlePool.obtain()
            bundle.putSerializable("videoConfig", this@VideoPlayTripleActivity.videoPlayerConfig)
            this.sendCustomEvent(-80049, bundle)
        }
    }

    private fun initObserver() {
        subscribe()
        // Status events are moved to the main thread because the handler touches the window and
        // the view model.
        compositeDisposable.add(
            videoView.observableVideoStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { playerStatus: PlayerStatus ->
                    if (playerStatus == PlayerStatus.STATE_PREPARED) {
                        // 防录屏
                        val disableScreenRecording = PBUIUtils.disableScreenRecording(bjyVideoPlayer)
                        // FLAG_SECURE keeps the window content out of screenshots; it is added on
                        // each prepared state and is not cleared anywhere in this activity.
                        if (disableScreenRecording) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        }

                        viewModel.subscribe(this, bjyVideoPlayer, true)
                    }
                }
        )
        compositeDisposable.add(
            videoView.observablePlayingTime
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { time: Int ->
                    videoQuizDialogFragment?.let { it ->
                        val showTime = it.isShowTime(time)
                        // isShowTime returns -1 when no quiz is due at this second. Otherwise
                        // playback pauses, jumps to the quiz time and the dialog opens, and the
                        // dialog's finish or skip callback resumes it.
                        if (showTime != -1) {
                            bjyVideoPlayer.pause()
                            bjyVideoPlayer.seek(showTime)
                            videoQuizDialogFragment!!.updateViewBeforeShow()
                            this@VideoPlayTripleActivity.showDialogFragment(videoQuizDialogFragment)
                        }
                    }
                    // Background-audio progress is reported in milliseconds, and the final second
                    // resets the position to 0. For example, duration 300 with time 120 gives
                    // 120000 of 300000, while time 300 gives 0 of 300000.
                    if (videoPlayerConfig.supportBackgroundAudio) {
                        if (time == bjyVideoPlayer.duration) {
                            updatePlayTime(0L, bjyVideoPlayer.duration * 1000L)
                        } else {
                            updatePlayTime(time * 1000L, bjyVideoPlayer.duration * 1000L)
                        }
                    }
                }
        )
        // Maps the playing time to an index in the transcript list via findIndexWithTimes and
        // loads a slide only when that index changes, so steady playback does not reload the image
        // on every tick.
        viewModel.playingTimeLiveData.observe(this) {
            if (it != null) {
                val model = viewModel.tripartiteScreenLiveData.value
                if (model != null) {
                    val txt = model.txt?.content
                    if (txt != null && txt.isNotEmpty()) {
                        val indexWithTimes = txt.findIndexWithTimes(it)
                        if (indexWithTimes != selectIndex) {
                            selectIndex = indexWithTimes
                            // Joins the slide base URL, fid, sn and the entry's page; for example,
                            // fid 12, sn 3 and page 5 give <baseUrl>/12_3_5.png.
                            val selectIndexUrl = "${model.ppt.url.baseUrl}/${model.ppt.fid}_${model.ppt.sn}_${txt[selectIndex].page}.png"
                            // The image is sized to leftContainer's current size, whichever
                            // container ppt is in at the time.
                            Glide.with(this)
                                .load(selectIndexUrl)
                                .apply(
                                    RequestOptions()
                                        .override(binding.leftContainer.width, binding.leftContainer.height)
                                )
                                .into(ppt)

                        }
                    }
                }
            }
        }
        // videoView is lateinit, so the check skips a value that arrives before initView has
        // created it.
        viewModel.videoItemLiveData.observe(this) { videoItem ->
            if (videoItem != null && !TextUtils.isEmpty(videoItem.audioModeCover) && ::videoView.isInitialized) {
                videoView.setAudioCover(videoItem.audioModeCover)
            }
        }
    }

    private fun initView() {
        // The same view is registered as baseVideoView, added to leftContainer and later given the
        // player.
        videoView = BJYVideoView(this)
        this.baseVideoView = videoView

        binding.leftContainer.run {
            this.attachVideoPlayer(bjyVideoPlayer)
            this.addDefaultComponent()
            this.addPPTView(videoView, LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            ))
            this.setComponentEventListener { eventKey, data ->
                when (eventKey) {
                    -80048 -> {
                        // bool_data true opens picture-in-picture; false or a missing bundle
                        // closes it.
                        val on = data?.getBoolean("bool_data") ?: false
                        if (on) {
                            showPiP()
                        } else {
                            pipHelper?.dismiss()
                        }
                    }
                    -80053 -> {
                        takeScreenshot()
                    }
                    -80002 -> {
                        // A missing bundle reads as position 0. cacheTime -1 means unset, so the
                        // first seek request records the current position as the limit.
                        val position = data?.getInt("int_data") ?: 0
                        if (viewModel.cacheTime == -1) viewModel.cacheTime = bjyVideoPlayer.currentPosition
                        // When the seek is blocked, the requested position in the same bundle is
                        // overwritten with cacheTime, so later readers of the bundle see the
                        // allowed position instead.
                        if (checkDragControllerDialog(position) && data != null) {
                            data.putInt("int_data", viewModel.cacheTime)
                        }
                    }
                    -80007 -> {
                        finish()
                    }
                }
            }
            this.addCubChangeListener()
            // The title event is sent only when a title is configured.
            if (!TextUtils.isEmpty(videoPlayerConfig.videoTitle)) {
                binding.leftContainer.sendCustomEvent(
                    -80050,
                    BundlePool.obtain(videoPlayerConfig.videoTitle)
                )
            }
        }

        videoView.apply {
            this.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
            this.setRenderType(1)
        }

        this.rootContainer = binding.videoRootContainer
        videoView.initPlayer(bjyVideoPlayer, false)

        this.initHorseLamp()

        // The dialog is created only on the first non-empty result, and each non-empty list
        // reloads its quiz map; an empty list leaves any existing dialog untouched.
        bjyVideoPlayer.getVideoQuizList(videoId.toString(), videoPlayerConfig.userId, token) { models ->
            if (models.isNotEmpty()) {
                if (videoQuizDialogFragment == null) {
                    videoQuizDialogFragment = VideoQuizDialogFragment(object : VideoQuizDialogFragment.SubmitClickListener {
                        override fun commit(videoQuizAnswerModel: VideoQuizAnswerModel) {
                            videoQuizAnswerModel.apply {
                                this.userNumber = videoPlayerConfig.userId
                                this.userName = videoPlayerConfig.userName
                                this.token = this@VideoPlayTripleActivity.token
                            }
                            bjyVideoPlayer.sendVideoQuizAnswer(videoQuizAnswerModel)
                        }

                        override fun finish(seconds: Int) {
                            videoQuizDialogFragment!!.dismiss()
                            // A seconds value of -1 resumes from the current position without
                            // seeking.
                            if (seconds != -1) bjyVideoPlayer.seek(seconds)
                            bjyVideoPlayer.play()
                        }

                        // Sends the answer model stamped with the same user fields as commit, then
                        // closes the dialog and resumes without seeking.
                        override fun skip(videoQuizAnswerModel: VideoQuizAnswerModel) {
                            videoQuizAnswerModel.apply {
                                this.token = this@VideoPlayTripleActivity.token
                                this.userName = videoPlayerConfig.userName
                                this.userNumber = videoPlayerConfig.userId
                            }
                            bjyVideoPlayer.sendVideoQuizAnswer(videoQuizAnswerModel)
                            videoQuizDialogFragment!!.dismiss()
                            bjyVideoPlayer.play()
                        }
                    })
                }
                videoQuizDialogFragment!!.initQuizMap(models)
            }
        }

        // Offline playback reads a DownloadModel from the videoDownloadModel extra; the cast
        // allows null.
        if (intent.getBooleanExtra("isOffline", false)) {
            videoView.setupLocalVideoWithDownloadModel(intent.getSerializableExtra("videoDownloadModel") as DownloadModel?)
        } else {
            videoView.setupOnlineVideoWithId(videoId, token)
        }
        binding.rightTopContainer.addView(ppt, LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        ))
        // Picture-in-picture is closed first, and both views are detached so each can be re-added
        // to the other container. After the first tap, ppt fills leftContainer and the video moves
        // to rightTopContainer.
        binding.switchIv.setOnClickListener {
            pipHelper?.dismiss()
            isPPTInMaxScreen = !isPPTInMaxScreen
            ppt.removeViewFromParent()
            videoView.removeViewFromParent()
            val main: View = if (isPPTInMaxScreen) ppt else videoView
            val sub = if (isPPTInMaxScreen) videoView else ppt
            binding.leftContainer.addPPTView(main, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            binding.rightTopContainer.addView(sub, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        supportFragmentManager.beginTransaction()
            .replace(binding.rightBottomContainer.id, PPTTripleFragment.newInstance())
            .commit()
        // 禁止滑动
        binding.leftContainer.sendCustomEvent(
            -80006,
            BundlePool.obtain(true)
        )
        setToggleScreenEnable(false)
    }


    /**
     * Creates the helper lazily and reuses it, so later dismiss calls and activity results reach
     * the same instance.
     */
    private fun showPiP() {
        if (pipHelper == null) {
            pipHelper = PiPHelper(this, bjyVideoPlayer)
        }
        pipHelper?.show(videoView)
    }

    override fun notificationSeekTo(seekTo: Long) {
        // Converts milliseconds to whole seconds; for example, 65432 becomes 65, and the Long is
        // narrowed to Int before dividing.
        bjyVideoPlayer.seek(seekTo.toInt() / 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also passed to the helper when one exists.
        pipHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back always closes the activity instead of running the default back handling.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        _binding = BjyPbAcitivityVideoPlayTripleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is still valid here because it is cleared only at the end; the quiz fragment is
        // removed if attached, then the reference is dropped.
        videoView.onDestroy()
        binding.leftContainer.onDestroy()
        videoQuizDialogFragment?.let {
            if (it.isAdded) {
                this.removeFragment(it)
            }
        }
        videoQuizDialogFragment = null
        _binding = null
    }

    /**
     * This override and the two below only forward flags to the controls as Bundles under fixed
     * event keys; setSeekEnable also passes the position as int_data.
     */
    override fun setVideoRateEnable(enable: Boolean) {
        binding.leftContainer.sendCustomEvent(
            -80038,
            Bundle().apply {
                putBoolean("bool_data", enable)
            }
        )
    }

    override fun setSeekEnable(isSeekEnable: Boolean, seekPosition: Int) {
        binding.leftContainer.sendCustomEvent(
            -80035,
            Bundle().apply {
                putBoolean("bool_data", isSeekEnable)
                putInt("int_data", seekPosition)
            }
        )
    }

    override fun setToggleScreenEnable(enable: Boolean) {
        binding.leftContainer.sendCustomEvent(
            -80036,
            Bundle().apply {
                putBoolean("bool_data", enable)
            }
        )
    }
}
