/*
 * Pops a gift image in and out with a rotating light behind it. startAnim cancels any earlier run,
 * starts an endless light rotation, scales the view from 0 to full size, and posts animtorRunnable
 * for 2000 ms later. That runnable shrinks the view to 0, then stops and drops the rotation and
 * scale-in animators. Detaching calls destroyAnim, which clears all three animators, removes the
 * pending runnable and hides the view.
 */
package com.baijiayun.videoplayer.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutAwardBinding

class CustomerGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by startAnim and cleared by the scale-out listener or destroyAnim, so null means no such
     * animation is held.
     */
    internal var rotationAnimator: ObjectAnimator? = null
    internal var scaleInAnimatorSet: AnimatorSet? = null
    private var scaleOutAnimatorSet: AnimatorSet? = null
    private lateinit var binding: BjyPbLayoutAwardBinding

    /**
     * A new AnimatorSet is built on each run. It leaves scaleX and scaleY at 0, so the view stays
     * shrunk until startAnim scales it in again.
     */
    private val animtorRunnable = Runnable {
        //缩小
        scaleOutAnimatorSet = AnimatorSet()
        val outScaleXAnimator = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleX", 1.0f, 0f)
        val outScaleYAnimator = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleY", 1.0f, 0f)
        scaleOutAnimatorSet!!.duration = 300
        scaleOutAnimatorSet!!.interpolator = DecelerateInterpolator()
        scaleOutAnimatorSet!!.play(outScaleXAnimator).with(outScaleYAnimator)
        scaleOutAnimatorSet!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (rotationAnimator != null) {
                    rotationAnimator!!.cancel()
                }
                rotationAnimator = null
                if (scaleInAnimatorSet != null) {
                    scaleInAnimatorSet!!.cancel()
                }
                if (scaleInAnimatorSet != null) {
                    scaleInAnimatorSet!!.removeAllListeners()
                }
                scaleInAnimatorSet = null
            }
        })
        scaleOutAnimatorSet!!.start()
    }
    private var userName: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.bjy_pb_layout_award, this)
        binding = BjyPbLayoutAwardBinding.bind(this)
        // FrameLayout skips its own drawing by default; turning that off lets invalidate from
        // setUserName redraw this view.
        setWillNotDraw(false)
    }

    /**
     * Cancels but keeps listeners, references and visibility. startAnim calls it so a restart
     * neither overlaps the last run nor gets shrunk by its pending runnable.
     */
    private fun cancelAnim() {
        if (scaleOutAnimatorSet != null) {
            scaleOutAnimatorSet!!.cancel()
        }
        if (scaleInAnimatorSet != null) {
            scaleInAnimatorSet!!.cancel()
        }
        if (rotationAnimator != null) {
            rotationAnimator!!.cancel()
        }
        removeCallbacks(animtorRunnable)
    }

    /**
     * Ends by setting GONE, and startAnim does not change visibility, so the view must be made
     * visible again before a later animation shows.
     */
    private fun destroyAnim() {
        if (scaleOutAnimatorSet != null) {
            scaleOutAnimatorSet!!.cancel()
        }
        if (scaleOutAnimatorSet != null) {
            scaleOutAnimatorSet!!.removeAllListeners()
        }
        scaleOutAnimatorSet = null
        if (scaleInAnimatorSet != null) {
            scaleInAnimatorSet!!.cancel()
        }
        if (scaleInAnimatorSet != null) {
            scaleInAnimatorSet!!.removeAllListeners()
        }
        scaleInAnimatorSet = null
        if (rotationAnimator != null) {
            rotationAnimator!!.cancel()
        }
        if (rotationAnimator != null) {
            rotationAnimator!!.removeAllListeners()
        }
        rotationAnimator = null
        removeCallbacks(animtorRunnable)
        visibility = GONE
    }

    fun loadImage(url: String) {
        Glide.with(context).load(url).into(binding.ivGift)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyAnim()
    }

    fun setImageResource(resId: Int) {
        binding.ivGift.setImageResource(resId)
    }

    fun setUserName(userName: String) {
        this.userName = userName
        invalidate()
    }

    fun startAnim() {
        cancelAnim()
        // With REVERSE and INFINITE repeats, the light swings from 0 to 360 degrees and back, each
        // pass taking 2600 ms.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLight, "rotation", 0f, 360f)
        rotationAnimator?.apply {
            duration = 2600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }

        //放大
        scaleInAnimatorSet = AnimatorSet()
        // Keyframes 0, 0.8 and 1.0 run over 300 ms, with deceleration applied across the whole
        // run.
        val scaleXAnimator = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleX", 0.0f, 0.8f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(this@CustomerGiftView, "scaleY", 0.0f, 0.8f, 1.0f)
        scaleInAnimatorSet?.apply {

            duration = 300
            interpolator = DecelerateInterpolator()
            playTogether(scaleXAnimator, scaleYAnimator)
            // The 2000 ms delay counts from this start, so the view holds full size for about 1700
            // ms before the 300 ms shrink.
            start()
        }

        //两秒后缩小动画
        postDelayed(animtorRunnable, 2000)
    }

}
