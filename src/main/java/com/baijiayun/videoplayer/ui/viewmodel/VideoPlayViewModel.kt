/*
 * Turns a video player's callbacks into LiveData events for the UI, and tracks sign-in points and
 * one visitor point that pause playback. subscribe must be called first: it stores the player,
 * posts each loaded video item, and in triple-screen mode posts the tripartite screen with its
 * text content sorted by time. Its playing-time, seek and prepared listeners check signModelMap
 * and visitorModel, post a dialog and pause. If albumNo is set beforehand, subscribe also loads
 * the album list, and getPlayInfoByAlbum attaches a player token to the matching entry.
 */
package com.baijiayun.videoplayer.ui.viewmodel

import android.content.Context
import android.text.TextUtils
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.bean.AlbumInfoModel
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.bean.VideoItem
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.ui.bean.SignModel
import com.baijiayun.videoplayer.ui.bean.VisitorModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.TreeMap

class VideoPlayViewModel : ViewModel() {
    val tripartiteScreenLiveData = MutableLiveData<TripartiteScreen?>()
    val playingTimeLiveData = MutableLiveData<Int>()
    val showSignDialog = MutableLiveData<SignModel?>()
    /**
     * Sorted by second, so key iteration runs in ascending time and the seek listener stops at the
     * earliest crossed point.
     */
    private val signModelMap = TreeMap<Int, SignModel?>()

    var visitorModel = VisitorModel()
    val showVisitorDialog = MutableLiveData<VisitorModel?>()

    /**
     * Highest playing time reported so far; starting at -1 lets a first report of 0 be recorded.
     */
    var cacheTime = -1
    val albumError = MutableLiveData<Unit>()
    var albumNo : String? = null

    /**
     * Used modulo the album size in subscribe, e.g. index 5 with 3 entries picks entry 2.
     */
    var defaultAlbumIndex = 0

    val albumInfoModelList = ArrayList<AlbumInfoModel>()

    val albumReady = MutableLiveData<Unit?>()

    val albumUpdate = MutableLiveData<Unit?>()

    val videoItemLiveData = MutableLiveData<VideoItem?>()

    private var disposableOfVideoAlbumInfo: Disposable? = null
    private var disposableOfVideoToken: Disposable? = null
    private var subscriptionOfVideoInfo: Disposable? = null

    private var bjyVideoPlayer: IBJYVideoPlayer? = null

    fun subscribe(context : Context, bjyVideoPlayer: IBJYVideoPlayer, isVideoPlayTriple: Boolean = true) {
        this.bjyVideoPlayer = bjyVideoPlayer

        // Every item is posted here, before the filters, so videoItemLiveData updates even when
        // triple-screen mode is off or no tripartite screen exists.
        subscriptionOfVideoInfo = bjyVideoPlayer.loadVideoInfoObservable
            .map {
                videoItemLiveData.postValue(it)
                it
            }
            .filter{isVideoPlayTriple}
            .filter {
                it.tripartiteScreen != null
            }.map {

                val mTripartiteScreen = it.tripartiteScreen

                val list = mTripartiteScreen.txt.content
                if (list.isNotEmpty()) {
                    //时间从小到大排序
                    list.sortWith { o1, o2 -> o1.time - o2.time }
                }
                it
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val mTripartiteScreen = it.tripartiteScreen
                tripartiteScreenLiveData.postValue(mTripartiteScreen)
            }

        bjyVideoPlayer.addOnPlayerStatusChangeListener {
            if (it == PlayerStatus.STATE_PREPARED) {
                // Once prepared, sign points earlier than the player's memory point are dropped,
                // so they cannot fire after playback resumes past them.
                val currentMemoryPoint = bjyVideoPlayer.videoMemoryPoint
                if (signModelMap.isNotEmpty()) {
                    val iterator = signModelMap.keys.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next() < currentMemoryPoint) {
                            iterator.remove()
                        }
                    }
                }
            }
        }

        bjyVideoPlayer.addOnPlayingTimeChangeListener { playingTime, duration ->
            if (cacheTime < playingTime) {
                cacheTime = playingTime
            }
            // Only an exact second match fires, so a sign point fires only if this callback
            // reports exactly that second.
            if (signModelMap.isNotEmpty() && signModelMap.containsKey(playingTime)) {
                showSignDialog.postValue(signModelMap[playingTime])
                bjyVideoPlayer.pause()
            }
            // Exact match here; setting seconds to Int.MAX_VALUE below keeps both this check and
            // the seek check from firing again.
            if (visitorModel.seconds == playingTime) {
                showVisitorDialog.postValue(visitorModel)
                bjyVideoPlayer.pause()
                /**
                 * 如果有弹窗在这个时间点就不要在弹.
                 */
                visitorModel.seconds = Int.MAX_VALUE
            }
            playingTimeLiveData.postValue(playingTime)
        }

        bjyVideoPlayer.addOnSeekCompleteListener { previousTime, seekTime ->
            playingTimeLiveData.postValue(seekTime)
            if (signModelMap.isNotEmpty()) {
                val iterator: Iterator<Int> = signModelMap.keys.iterator()
                while (iterator.hasNext()) {
                    val signSecond = iterator.next()
                    // 签到点落在跳转跨过的区间内
                    if (previousTime + 1 <= signSecond && signSecond < seekTime) {
                        showSignDialog.postValue(signModelMap[signSecond])
                        // Playback is moved back to the skipped sign point, and the break keeps
                        // the later points waiting for their own turn.
                        bjyVideoPlayer.seek(signSecond)
                        bjyVideoPlayer.pause()
                        break
                    }
                }
            }
            // Unlike sign points, this fires for any seek landing at or past the visitor second,
            // whatever the seek's start.
            if (visitorModel.seconds <= seekTime) {
                showVisitorDialog.postValue(visitorModel)
                bjyVideoPlayer.seek(visitorModel.seconds)
                bjyVideoPlayer.pause()
                /**
                 * 如果有弹窗在这个时间点就不要在弹.
                 */
                visitorModel.seconds = Int.MAX_VALUE
            }
        }

        // Album loading only starts if albumNo was set before subscribe; an empty result or an
        // error posts albumError.
        if (!TextUtils.isEmpty(albumNo)) {
            disposableOfVideoAlbumInfo = PlayerDataLoader.getInstance(context)
                .getObservableOfAlbumInfoVideoList(albumNo)
                .subscribe({
                    if (it.isEmpty()) {
                        albumError.postValue(Unit)
                    } else {
                        albumInfoModelList.clear()
                        albumInfoModelList.addAll(it)
                        // isInner is true here, so a successful token fetch posts albumReady
                        // rather than albumUpdate.
                        getPlayInfoByAlbum(context, albumNo!!, it[defaultAlbumIndex % it.size].videoUnique.toString(),true)
                    }

                },
                    {
                        albumError.postValue(Unit)
                    })
        }
    }

    fun onSign(signModel: SignModel) {
        // Removing the point by its second keeps it from pausing playback again before play
        // resumes.
        signModelMap.remove(signModel.seconds)
        bjyVideoPlayer?.play()
    }

    fun seek(time: Int) {
        bjyVideoPlayer?.seek(time)
    }

    /**
     * Points are keyed by seconds, so two entries with the same second keep only the one inserted
     * last.
     */
    fun setSignModelList(signModelList: List<SignModel>) {
        if (signModelList.isNotEmpty()) {
            //时间从小到大排序
            Collections.sort(
                signModelList,
                Comparator
                { o1, o2 -> o1.seconds - o2.seconds })
            for (signModel: SignModel in signModelList) {
                signModelMap[signModel.seconds] = signModel
            }
        }
    }

    /**
     * The token goes to the first album entry whose videoUnique equals the returned videoId; if
     * none matches, nothing is posted.
     */
    fun getPlayInfoByAlbum(context: Context,albumNo: String, vid: String, isInner : Boolean = false) {
        disposableOfVideoToken =
            PlayerDataLoader.getInstance(context)
                .getObservableOfPlayInfoByAlbum(albumNo, vid)
                .subscribe({
                    for (model in albumInfoModelList) {
                        if (model.videoUnique == it.videoId) {
                            model.playerToken = it.playerToken
                            if (isInner)
                                albumReady.postValue(Unit)
                            else
                                albumUpdate.postValue(Unit)
                            break;
                        }
                    }
                }, {
                    // A failed request is reported like a failed album load.
                    albumError.postValue(Unit)
                })
    }



    /**
     * Disposes the video-info subscription and the most recent album and token requests.
     */
    public override fun onCleared() {
        super.onCleared()
        RxUtils.dispose(subscriptionOfVideoInfo)
        RxUtils.dispose(disposableOfVideoAlbumInfo)
        RxUtils.dispose(disposableOfVideoToken)
    }

}
