package com.microblink.barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class FixedViewGroup extends ViewGroup {

    public FixedViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedViewGroup(Context context) {
        super(context);
    }

    /**
     * Always forces every child view to have exactly the same size as this parent
     * and lays it out over the whole area.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int height = b - t;
        int width = r - l;
        // Every child is placed at the origin over the same area, so later children draw on top of
        // earlier ones.
        for (int i = 0; i < count; i++) {
            View my = getChildAt(i);
            // Children are measured here, during layout, with EXACTLY specs. Each gets this
            // group's final size regardless of its own layout params or margins.
            int wspec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int hspec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            my.measure(wspec, hspec);
            my.layout(0, 0, width, height);
        }
    }
}
