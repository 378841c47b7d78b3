// Stand-in for EnchantedViewPager's com.tiagosantos.enchantedviewpager.EnchantedViewPagerAdapter
// (TMSantos): a PagerAdapter whose subclass gives the pages and their count.
package com.tiagosantos.enchantedviewpager;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class EnchantedViewPagerAdapter extends PagerAdapter {

    // the library keeps the list for its carrousel count; here the subclass's getCount() counts the pages
    public EnchantedViewPagerAdapter(List<?> list) {
    }

    // the carrousel only changes the library's own getCount, which the subclass replaces: nothing to switch on
    public void enableCarrousel() {
    }
}
