/*
 * A ViewPager that requests a new layout pass each time a page becomes selected, so it is measured
 * again for that page.
 */
package com.lormetia.zhaohuan.shop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutofitViewPager extends ViewPager {

    public AutofitViewPager(Context context) {
        // Delegates with null attributes so the listener is added in one constructor.
        this(context, null);
    }

    public AutofitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(new OnPageChangeListener() {


            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                requestLayout();
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
