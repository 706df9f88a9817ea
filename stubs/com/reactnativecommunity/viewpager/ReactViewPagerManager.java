// Stand-in for @react-native-community/viewpager's view manager (npm only, no Maven artifact).
// An androidx ViewPager whose pages are the React children; sends the app's own viewpager.Page*Event
// events and takes the setPage / setPageWithoutAnimation commands.
package com.reactnativecommunity.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import viewpager.PageScrollEvent;
import viewpager.PageScrollStateEvent;
import viewpager.PageSelectedEvent;

public class ReactViewPagerManager extends ViewGroupManager<ViewPager> {

    @Override
    public String getName() {
        return "RNCViewPager";
    }

    @Override
    protected ViewPager createViewInstance(ThemedReactContext context) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                send(context, new PageScrollEvent(pager.getId(), position, offset));
            }

            @Override
            public void onPageSelected(int position) {
                send(context, new PageSelectedEvent(pager.getId(), position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                String name = state == ViewPager.SCROLL_STATE_DRAGGING ? "dragging"
                        : state == ViewPager.SCROLL_STATE_SETTLING ? "settling" : "idle";
                send(context, new PageScrollStateEvent(pager.getId(), name));
            }
        });
        return pager;
    }

    private static void send(ThemedReactContext context, Event<?> event) {
        event.dispatch(context.getJSModule(RCTEventEmitter.class));
    }

    /**
     * Only initialPage is taken here. The library's view manager also has props such as
     * scrollEnabled and pageMargin, which this stub ignores.
     */
    @ReactProp(name = "initialPage")
    public void setInitialPage(ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
    }

    @Override
    public void addView(ViewPager parent, View child, int index) {
        Pages pages = (Pages) parent.getAdapter();
        pages.views.add(index, child);
        pages.notifyDataSetChanged();
    }

    @Override
    public int getChildCount(ViewPager parent) {
        return ((Pages) parent.getAdapter()).views.size();
    }

    @Override
    public View getChildAt(ViewPager parent, int index) {
        return ((Pages) parent.getAdapter()).views.get(index);
    }

    @Override
    public void removeViewAt(ViewPager parent, int index) {
        Pages pages = (Pages) parent.getAdapter();
        pages.views.remove(index);
        pages.notifyDataSetChanged();
    }

    @Override
    public boolean needsCustomLayoutForChildren() {
        return true;
    }

    @Override
    public void receiveCommand(ViewPager pager, String commandId, ReadableArray args) {
        if ("setPage".equals(commandId)) {
            pager.setCurrentItem(args.getInt(0), true);
        } else if ("setPageWithoutAnimation".equals(commandId)) {
            pager.setCurrentItem(args.getInt(0), false);
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(
                PageScrollEvent.EVENT_NAME, MapBuilder.of("registrationName", "onPageScroll"),
                PageScrollStateEvent.EVENT_NAME, MapBuilder.of("registrationName", "onPageScrollStateChanged"),
                PageSelectedEvent.EVENT_NAME, MapBuilder.of("registrationName", "onPageSelected"));
    }

    static class Pages extends PagerAdapter {
        final List<View> views = new ArrayList<>();

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public int getItemPosition(Object object) {
            int i = views.indexOf(object);
            return i < 0 ? POSITION_NONE : i;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view, 0, new ViewPager.LayoutParams());
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
