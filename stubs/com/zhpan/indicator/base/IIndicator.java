// Stand-in for BannerViewPager's indicator type (com.zhpan, not served on Maven Central).
// An indicator is a View that BannerViewPager shows over its pages and tells the page count and the page in front.
package com.zhpan.indicator.base;

public interface IIndicator {

    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
