/*
 * Holds the state of a device-check screen as LiveData the screen observes: the current test step,
 * upload and download speeds, the network IP and whether headphones are connected. setContext must
 * run before either speed test, because it builds the web server both tests use and stores the
 * context the upload failure path reads. Each speed test times a fixed-size transfer through that
 * server and turns it into Mbit/s with getSpeed, posting 0 on error. The Boolean result fields and
 * isRepeatCheck are plain vars that this class only holds.
 */
package com.baijiayun.liveuibase.devicetesting

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import com.baijiayun.livecore.network.LPWebServer
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.network.model.ProgressModel
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import okio.buffer
import okio.sink
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class DeviceTestingViewModel : BaseViewModel() {

    enum class TestStep {
        Start, TestCamera, TestSpeaker, TestMic, TestEnd
    }

    enum class NetState {
        None, Wifi, Mobile
    }

    val uploadSpeed by lazy {
        MutableLiveData<Float>()
    }
    val downloadSpeed by lazy {
        MutableLiveData<Float>()
    }

    private val testStep by lazy {
        MutableLiveData<TestStep>()
    }

    val netState by lazy {
        MutableLiveData<NetState>()
    }
    val netIp by lazy {
        MutableLiveData<String>()
    }
    val earphoneState by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * The host both speed tests reach: setContext hands it to LPWebServer, and downloadTest builds
     * its URL from it.
     */
    private val baseUrl = "http://www.liveservice.example"

    var netResult: Boolean = true
    var cameraResult: Boolean = true
    var speakerResult: Boolean = true
    var micResult: Boolean = true
    var netType: String = ""
    var isRepeatCheck: Boolean = false

    /**
     * Both are set only by setContext, so a speed test started before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var webServer: LPWebServer

    // Speed in Mbit/s for `size` MB transferred between the two timestamps
    private fun getSpeed(startTime: Long, endTime: Long, size: Int): Float {
        // Seconds with their fraction, at least 1 ms, so a quick transfer doesn't divide by zero.
        // The result is rounded to 2 places, e.g. 25 MB in 4 s gives 209715200 / 4 / 1000000 =
        // 52.43, and a slow link stays above 0.
        val diff = (endTime - startTime).coerceAtLeast(1L) / 1000.0
        val speed = size * 1024L * 1024 * 8 / diff / 1000000
        val bg = BigDecimal(speed)
        return bg.setScale(2, RoundingMode.HALF_UP).toFloat()
    }

    fun downloadTest(filePath: String) {
        val file = File(filePath)
        // Any old copy is removed so the download writes a fresh file.
        if (file.exists()) {
            file.delete()
        }
        // 26214400 bytes is 25 * 1024 * 1024, which matches the 25 MB passed to getSpeed.
        val url = "$baseUrl/appapi/detection/download?size=26214400"
        val startTime = System.currentTimeMillis()
        webServer.downloadFile(url, file).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
            // Progress events can arrive more than once, and only the complete one is timed, so
            // the speed covers the whole file from just before the request.
            if (it.isComplete) {
                val endTime = System.currentTimeMillis()
                downloadSpeed.postValue(getSpeed(startTime, endTime, 25))
            }

        }, {
            // 0f is the failure value the screen checks for.
            downloadSpeed.postValue(0f)
        })
    }


    fun getEarphoneStatus(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A wired headset decides the result at once, and Bluetooth is checked only when none is
        // plugged in.
        if (audioManager.isWiredHeadsetOn) {
            earphoneState.value = true
            return
        }
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        // Null on a device without Bluetooth.
        if (bluetoothAdapter?.isEnabled == true) {
            val a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
            val headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
            val health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH)
            // STATE_CONNECTED is compared with each profile state in turn, and the first match is
            // kept: a connected A2DP device gives STATE_CONNECTED, while all three disconnected
            // give -1, so earphoneState becomes false.
            val state =
                    when (BluetoothProfile.STATE_CONNECTED) {
                        a2dp -> a2dp
                        headset -> headset
                        health -> health
                        else -> -1
                    }
            if (state != -1) {
                earphoneState.value = true
                return
            }
        }
        earphoneState.value = false
    }


    fun setContext(context: Context) {
        this.context = context
        webServer = LPWebServer(context, baseUrl)
    }

    fun setTestStep(step: TestStep) {
        testStep.value = step
    }

    /**
     * The mutable object itself is returned, so callers can both observe and set it.
     */
    fun getTestStepChange(): MutableLiveData<TestStep> {
        return testStep
    }

    fun uploadNetTest(filePath: String) {
        var startTime = System.currentTimeMillis()
        Observable.create(ObservableOnSubscribe<File> {
            val file = File(filePath)
            // Create a 10 MB file of zeros to upload if it is not there whole yet
            if (file.length() != 10L * 1024 * 1024) {
                val blockSize = 8 * 1024
                val fileSize = 10 * 1024 * 1024
                val zeroBlock = ByteArray(blockSize)
                file.sink().buffer().use { sink ->
                    for (i in 0 until fileSize step blockSize) {
                        sink.write(zeroBlock)
                    }
                }
            }
            it.onNext(file)
        }).flatMap {
                    // Timed from here, so writing the file is not counted as upload time.
                    startTime = System.currentTimeMillis()
                    webServer.testUploadNetSpeed(it)
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    val endTime = System.currentTimeMillis()
                    uploadSpeed.postValue(getSpeed(startTime, endTime, 10))
                    // Whatever string the upload call emits is posted as the network IP.
                    netIp.postValue(it)

                }, {
                    // The failure values the screen checks for.
                    uploadSpeed.postValue(0f)
                    netIp.postValue(context.getString(R.string.bjy_base_device_testing_ip_unknown))
                })

    }
}
