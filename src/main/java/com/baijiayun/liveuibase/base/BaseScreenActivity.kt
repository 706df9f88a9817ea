/*
 * A base activity that can lock the screen orientation by device type and then inflates the layout
 * the subclass supplies. It also offers thin wrappers over `supportFragmentManager` transactions
 * and toast helpers. Every `addFragment` overload passes its call on to the four-argument version.
 * Each fragment helper opens and commits its own transaction. Only `switchFragment` uses
 * `commitAllowingStateLoss`; the rest use `commit`.
 */
package com.baijiayun.liveuibase.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.bjyutils.toast.ToastCompat

abstract class BaseScreenActivity : AppCompatActivity() {
    /**
     * 强制横竖屏，如果为pad则强制横屏，其他强制竖屏
     */
    open val isDefaultOrientation = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass can override `isDefaultOrientation` to false to skip the forced orientation.
        // Otherwise the orientation is set before `setContentView`.
        if (isDefaultOrientation) {
            initScreenOrientation()
        }
        // `layoutId` is read once here, so the subclass must be able to supply it by the time
        // `onCreate` runs.
        setContentView(layoutId)
    }

    /**
     * 页面布局资源id
     */
    abstract val layoutId: Int

    /**
     * 强制横竖屏，如果为pad则强制横屏，其他强制竖屏
     */
    private fun initScreenOrientation() {
        // Tablets are forced to landscape and everything else to portrait. The annotation only
        // silences the lint warning about locked orientation.
        @SuppressLint("SourceLockedOrientationActivity")
        requestedOrientation =
            if (DisplayUtils.isPad(this)) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 添加fragment
     *
     * @param containerViewId
     * @param fragment
     * @param backStack
     * @param tag
     */
    open fun addFragment(
        containerViewId: Int,
        fragment: Fragment?,
        backStack: Boolean,
        tag: String?
    ) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // A null tag adds the fragment untagged. `fragment!!` throws `NullPointerException` for a
        // null fragment in both branches.
        if (tag == null) {
            fragmentTransaction.add(containerViewId, fragment!!)
        } else {
            fragmentTransaction.add(containerViewId, fragment!!, tag)
        }
        if (backStack) {
            // The tag doubles as the back-stack entry name, so it may be null here.
            fragmentTransaction.addToBackStack(tag)
        }
        // A plain `commit` throws `IllegalStateException` if the activity has already saved its
        // state.
        fragmentTransaction.commit()
    }

    /**
     * 添加fragment，不指定tag
     *
     * @param containerViewId
     * @param fragment
     * @param backStack
     */
    open fun addFragment(containerViewId: Int, fragment: Fragment?, backStack: Boolean) {
        addFragment(containerViewId, fragment, backStack, null)
    }

    /**
     * 添加无返回栈的fragment
     *
     * @param containerViewId
     * @param fragment
     * @param tag
     */
    open fun addFragment(containerViewId: Int, fragment: Fragment?, tag: String?) {
        addFragment(containerViewId, fragment, false, tag)
    }

    /**
     * 添加无返回栈的fragment
     *
     * @param containerViewId
     * @param fragment
     */
    open fun addFragment(containerViewId: Int, fragment: Fragment?) {
        // Goes through the three-argument overload, which ends at the four-argument one with
        // `backStack = false` and a null tag.
        addFragment(containerViewId, fragment, false)
    }

    /**
     * 显示指定fragment
     *
     * @param fragment
     */
    open fun showFragment(fragment: Fragment?) {
        // Unlike `removeFragment`, a null fragment throws here.
        supportFragmentManager.beginTransaction().show(fragment!!).commit()
    }

    /**
     * 根据id查找fragment
     * @param layoutId
     * @return
     */
    open fun findFragment(layoutId: Int): Fragment? {
        // Returns the fragment currently in that container, or null if there is none.
        return supportFragmentManager.findFragmentById(layoutId)
    }

    /**
     * 移除指定fragment
     *
     * @param fragment
     */
    open fun removeFragment(fragment: Fragment?) {
        // A null fragment is ignored silently.
        if (fragment == null) {
            return
        }
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    /**
     * 替换某一个布局位置的fragment
     *
     * @param containerViewId
     * @param fragment
     */
    open fun replaceFragment(containerViewId: Int, fragment: Fragment?) {
        // `replace` removes the fragments already in the container before adding this one, and it
        // does not add to the back stack.
        supportFragmentManager.beginTransaction().replace(containerViewId, fragment!!).commit()
    }

    /**
     * 隐藏指定fragment
     *
     * @param fragment
     */
    open fun hideFragment(fragment: Fragment) {
        // A fragment that isn't added is skipped, so the hide transaction never targets a detached
        // fragment.
        if (!fragment.isAdded) {
            return
        }
        supportFragmentManager.beginTransaction().hide(fragment).commit()
    }

    /**
     * 切换fragment
     *
     * @param from 旧的fragment
     * @param to 新的fragment
     * @param container 要装载的容器
     */
    open fun switchFragment(
        from: Fragment,
        to: Fragment,
        container: Int
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        // The first switch adds `to`, and later switches only show it. `from` is hidden, not
        // removed, so it keeps its state. `commitAllowingStateLoss` lets the switch run even after
        // state is saved.
        if (!to.isAdded) {
            transaction.hide(from).add(container, to).commitAllowingStateLoss()
        } else {
            transaction.hide(from).show(to).commitAllowingStateLoss()
        }
    }

    /**
     * 移除所有在这个activity中添加的所有fragment
     */
    open fun removeAllFragment() {
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            if (fragment != null) {
                // Each fragment gets its own transaction and commit. Null entries in the list are
                // skipped.
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    open fun showToastMessage(message: String?) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return
        }
        // Posting to the UI thread lets callers use this from background threads. The check that
        // follows drops the toast if the activity is finishing or destroyed when the runnable
        // runs.
        runOnUiThread {
            if (isFinishing || isDestroyed) {
                return@runOnUiThread
            }
            ToastCompat.showToastCenter(this, message, Toast.LENGTH_SHORT)
        }
    }

    open fun showToastMessage(@StringRes message: Int) {
        // Resolves the resource to text and reuses the String overload, including its empty check.
        showToastMessage(resources.getString(message))
    }
}
