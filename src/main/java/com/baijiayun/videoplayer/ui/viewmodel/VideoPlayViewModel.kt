package com.baijiayun.videoplayer.ui.viewmodel

import android.content.Context
import android.text.TextUtils
import bx.a_2
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.bean.AlbumInfoModel
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.bean.VideoItem
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.ui.bean.SignModel
import com.baijiayun.videoplayer.ui.bean.VisitorModel
import dx.c_2
import g2.j0_2
import g2.w0_2
import java.util.Collections
import java.util.HashMap

class VideoPlayViewModel : w0_2() {
    val tripartiteScreenLiveData = j0_2<TripartiteScreen?>()
    val playingTimeLiveData = j0_2<Int>()
    val showSignDialog = j0_2<SignModel?>()
    private val signModelMap = HashMap<Int, SignModel?>()

    var visitorModel = VisitorModel()
    val showVisitorDialog = j0_2<VisitorModel?>()

    var cacheTime = -1
    val albumError = j0_2<Unit>()
    var albumNo : String? = null

    var defaultAlbumIndex = 0

    val albumInfoModelList = ArrayList<AlbumInfoModel>()

    val albumReady = j0_2<Unit?>()

    val albumUpdate = j0_2<Unit?>()

    val videoItemLiveData = j0_2<VideoItem?>()

    private var disposableOfVideoAlbumInfo: c_2? = null
    private var disposableOfVideoToken: c_2? = null
    private var subscriptionOfVideoInfo: c_2? = null

    private var bjyVideoPlayer: IBJYVideoPlayer? = null

    fun subscribe(context : Context, bjyVideoPlayer: IBJYVideoPlayer, isVideoPlayTriple: Boolean = true) {
        this.bjyVideoPlayer = bjyVideoPlayer

        subscriptionOfVideoInfo = bjyVideoPlayer.loadVideoInfoObservable
            .map {
                videoItemLiveData.q(it)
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
            }.observeOn(a_2.c())
            .subscribe {
                val mTripartiteScreen = it.tripartiteScreen
                tripartiteScreenLiveData.q(mTripartiteScreen)
            }

        bjyVideoPlayer.addOnPlayerStatusChangeListener {
            if (it == PlayerStatus.STATE_PREPARED) {
                val currentMemoryPoint = bjyVideoPlayer.videoMemoryPoint
                if (signModelMap.isNotEmpty()) {
                    val iterator = signModelMap.keys.iterator()
                    while (iterator.hasNext()) {
                        // Once prepared, sign points before the resume position are dropped so
                        // resuming mid-video does not replay them. Removal goes through the
                        // iterator to change the map while iterating.
                        if (iterator.next()!! < currentMemoryPoint) {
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
            // Only an exact whole-second match triggers. The point stays in the map until onSign
            // removes it.
            if (signModelMap.isNotEmpty() && signModelMap.containsKey(playingTime)) {
                showSignDialog.q(signModelMap[playingTime])
                bjyVideoPlayer.pause()
            }
            if (visitorModel.seconds == playingTime) {
                showVisitorDialog.q(visitorModel)
                bjyVideoPlayer.pause()
                /**
                 * 如果有弹窗在这个时间点就不要在弹.
                 */
                visitorModel.seconds = Int.MAX_VALUE
            }
            playingTimeLiveData.q(playingTime)
        }

        bjyVideoPlayer.addOnSeekCompleteListener { previousTime, seekTime ->
            playingTimeLiveData.q(seekTime)
            if (signModelMap.isNotEmpty()) {
                val iterator: Iterator<Int> = signModelMap.keys.iterator()
                while (iterator.hasNext()) {
                    val signSecond = iterator.next()
                    // 签到点落在跳转跨过的区间内
                    if (previousTime + 1 <= signSecond && signSecond < seekTime) {
                        showSignDialog.q(signModelMap[signSecond])
                        bjyVideoPlayer.seek(signSecond)
                        bjyVideoPlayer.pause()
                        break
                    }
                }
            }
            // Unlike the exact match during playback, any seek at or past the visitor point
            // triggers it and moves playback back to that second.
            if (visitorModel.seconds <= seekTime) {
                showVisitorDialog.q(visitorModel)
                bjyVideoPlayer.seek(visitorModel.seconds)
                bjyVideoPlayer.pause()
                /**
                 * 如果有弹窗在这个时间点就不要在弹.
                 */
                visitorModel.seconds = Int.MAX_VALUE
            }
        }

        if (!TextUtils.isEmpty(albumNo)) {
            disposableOfVideoAlbumInfo = PlayerDataLoader.getInstance(context)
                .getObservableOfAlbumInfoVideoList(albumNo)
                .subscribe({
                    // An empty album is reported the same way as a load failure.
                    if (it.isEmpty()) {
                        albumError.q(Unit)
                    } else {
                        albumInfoModelList.clear()
                        albumInfoModelList.addAll(it)
                        // The index wraps around the list size: index 5 with 3 items selects item
                        // 2.
                        getPlayInfoByAlbum(context, albumNo!!, it[defaultAlbumIndex % it.size].videoUnique.toString(),true)
                    }

                },
                    {
                        albumError.q(Unit)
                    })
        }
    }

    fun onSign(signModel: SignModel) {
        signModelMap.remove(signModel.seconds)
        bjyVideoPlayer?.play()
    }

    fun seek(time: Int) {
        bjyVideoPlayer?.seek(time)
    }

    fun setSignModelList(signModelList: List<SignModel>) {
        if (signModelList.isNotEmpty()) {
            //时间从小到大排序
            Collections.sort(
                signModelList,
                Comparator
                { o1, o2 -> o1.seconds - o2.seconds })
            for (signModel: SignModel in signModelList) {
                // When seconds repeat, the later entry replaces the earlier one.
                signModelMap[signModel.seconds] = signModel
            }
        }
    }

    fun getPlayInfoByAlbum(context: Context,albumNo: String, vid: String, isInner : Boolean = false) {
        disposableOfVideoToken =
            PlayerDataLoader.getInstance(context)
                .getObservableOfPlayInfoByAlbum(albumNo, vid)
                .subscribe {
                    for (model in albumInfoModelList) {
                        if (model.videoUnique == it.videoId) {
                            model.playerToken = it.playerToken
                            // isInner separates the first album load from later switches. When no
                            // model matches, neither is posted.
                            if (isInner)
                                albumReady.q(Unit)
                            else
                                albumUpdate.q(Unit)
                            break;
                        }
                    }
                }
    }



    public override fun onCleared() {
        super.onCleared()
        RxUtils.dispose(subscriptionOfVideoInfo)
        RxUtils.dispose(disposableOfVideoAlbumInfo)
        RxUtils.dispose(disposableOfVideoToken)
    }

}
