/*
 * Checks the getViewModel and getActivityViewModel extensions by adding two fragments to one
 * FragmentActivity and counting how often the creator lambdas run.
 */
package com.baijiayun.live

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.baijiayun.livebase.base.getActivityViewModel
import com.baijiayun.livebase.base.getViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** getViewModel / getActivityViewModel: one instance per scope, the creator run once each. */
@RunWith(RobolectricTestRunner::class)
class ViewModelHelpersTest {
    /**
     * An empty ViewModel that serves only as the type key for the helpers.
     */
    class Counter : ViewModel()

    @Test
    fun createdOncePerScope() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val a = Fragment()
        val b = Fragment()
        activity.supportFragmentManager.beginTransaction().add(a, "a").add(b, "b").commitNow()
        var made = 0
        /**
         * Both fragments ask for the activity-scoped model, so b gets the same instance and its
         * lambda never runs.
         */
        val shared = a.getActivityViewModel { made++; Counter() }
        assertSame(shared, b.getActivityViewModel { made++; Counter() })
        val own = a.getViewModel { made++; Counter() }
        assertNotSame(shared, own)
        assertSame(own, a.getViewModel { made++; Counter() })
        /**
         * Without a creator, the activity's getViewModel returns the instance that a stored. Only
         * a's first activity call and a's first fragment call ran a creator, so made is 2.
         */
        assertSame(shared, activity.getViewModel<Counter>())
        assertEquals(2, made)
    }
}
