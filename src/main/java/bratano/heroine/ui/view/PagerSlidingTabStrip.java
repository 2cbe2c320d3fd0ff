/*
 * Each call to setViewPager rebuilds the tabs from the pager's adapter, wires each tab's click to
 * setCurrentItem on its page, and registers the strip as the pager's page-change listener.
 * onPageSelected marks the matching tab selected and paints it primary_dark while clearing the
 * rest. It is called once directly, so the starting page is highlighted before any swipe.
 */
package bratano.heroine.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bratano.heroine.R;

/**
 * A row of tabs, one per page title of the ViewPager given to setViewPager. Tapping a tab shows
 * its page, and the selected tab follows the pager as it is swiped.
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager pager) {
        // Clearing first keeps an earlier set of tabs from staying next to the new ones.
        removeAllViews();
        // The pager's adapter must be set before this call; its count and titles are read once
        // here, so pages added later get no tab.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy per pass lets each click listener capture its own page index rather
            // than the changing loop variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip evenly: with two pages, each tab takes half
            // the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(this);
        // The listener only fires on later page changes, so the current page is highlighted here
        // by hand.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        int selectedColor = ContextCompat.getColor(getContext(), R.color.primary_dark);
        // A child's index equals its page index because the tabs were added in page order after
        // removeAllViews.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setBackgroundColor(i == position ? selectedColor : Color.TRANSPARENT);
        }
    }

    /**
     * Scroll progress is not tracked; only a settled page change moves the highlight.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
