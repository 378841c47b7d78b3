// Stand-in for EnchantedViewPager's EnchantedViewPagerAdapter (TMSantos; R8 name
// com.tiagosantos.enchantedviewpager.a): a PagerAdapter whose subclass implements, under their R8
// names, d getCount, h isViewFromObject, e getItemPosition, a destroyItem, g instantiateItem, and
// calls i notifyDataSetChanged, q enableCarrousel.
package com.tiagosantos.enchantedviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class a extends PagerAdapter {

    // the library keeps the list for its carrousel count; here the subclass's d() counts the pages
    public a(List<?> list) {
    }

    public abstract int d();

    public abstract boolean h(View view, Object object);

    public abstract int e(Object object);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract Object g(ViewGroup container, int position);

    @Override
    public int getCount() {
        return d();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return h(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return e(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return g(container, position);
    }

    public void i() {
        notifyDataSetChanged();
    }

    // the carrousel only changes the library's own getCount, which d() replaces: nothing to switch on
    public void q() {
    }
}
