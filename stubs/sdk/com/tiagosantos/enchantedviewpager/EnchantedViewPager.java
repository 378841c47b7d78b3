// Stand-in for EnchantedViewPager's com.tiagosantos.enchantedviewpager.EnchantedViewPager (TMSantos):
// a ViewPager whose side pages fade and/or shrink the farther they are from the centre.
package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class EnchantedViewPager extends ViewPager {

    private static final float SIDE_ALPHA = 0.5f;
    private static final float SIDE_SCALE = 0.85f;

    private boolean useAlpha;
    private boolean useScale;

    public EnchantedViewPager(Context context) {
        super(context);
        init();
    }

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // the pager measures a page's position from its left padding edge
                int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                if (clientWidth > 0)
                    position -= (float) getPaddingLeft() / clientWidth;
                float offset = Math.min(Math.abs(position), 1f);
                if (useAlpha)
                    page.setAlpha(1f - offset * (1f - SIDE_ALPHA));
                if (useScale) {
                    float scale = 1f - offset * (1f - SIDE_SCALE);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            }
        });
    }

    public void useAlpha() {
        useAlpha = true;
    }

    public void useScale() {
        useScale = true;
    }
}
