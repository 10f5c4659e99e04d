/*
 * Feeds a JazzyViewPager with one PackFragment per entry in the packs list. getCount sizes the
 * pager from that list, and getItem builds each page from its position alone. instantiateItem
 * registers every page object with the pager, so the Tablet transition can find its view.
 */
package com.fenvazo.quiztriviabasketball.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.fenvazo.quiztriviabasketball.fragments.PackFragment;
import com.fenvazo.quiztriviabasketball.models.ColumnModel;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import java.util.ArrayList;

/**
 * One page per pack. Each page is handed to the pager by position for its transition.
 */
public class PacksPagerAdapter extends FragmentStatePagerAdapter {

	private JazzyViewPager viewPager;
	private ArrayList<ColumnModel> packs;

	public PacksPagerAdapter(FragmentManager fm, JazzyViewPager viewPager, ArrayList<ColumnModel> packs, Activity mActivity) {
		super(fm);
		this.viewPager = viewPager;
		this.packs = packs;
	}

	@Override
	public Fragment getItem(int position) {
		// Only the position reaches the page, which reads its pack from
		// CommonStateParams.masterDataArray and not from the packs list here, so the two lists
		// must hold the same packs in the same order.
		return PackFragment.newInstance(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super either returns a page the FragmentManager still holds or builds one through
		// getItem; registering the result in both cases lets restored pages turn too.
		Object obj = super.instantiateItem(container, position);
		viewPager.setObjectForPosition(obj, position);
		return obj;
	}

	@Override
	public int getCount() {
		return packs.size();
	}
}
