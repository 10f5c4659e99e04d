/*
 * Stand-in for JazzyViewPager, which no registry here serves: a small replacement written from
 * this project's callers, with the plain default and the Tablet transition only.
 */
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

public class JazzyViewPager extends ViewPager {

	/** How far, in degrees, a page turns when it has scrolled a whole page width. */
	private static final float TABLET_ANGLE = 30f;

	public enum TransitionEffect {
		Standard,
		Tablet
	}

	private TransitionEffect mEffect = TransitionEffect.Standard;
	private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}

	/** The adapter hands each page here, so that the transition finds the page's view. */
	public void setObjectForPosition(Object obj, int position) {
		mObjs.put(position, obj);
	}

	private View findViewFromObject(int position) {
		Object obj = mObjs.get(position);
		if (obj instanceof Fragment) {
			return ((Fragment) obj).getView();
		}
		return obj instanceof View ? (View) obj : null;
	}

	/**
	 * Tablet: the leaving page (position) and the entering one (position + 1) turn about their
	 * vertical axis in proportion to the offset; at offset 0 the scroll is over and all stand flat.
	 */
	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		if (mEffect == TransitionEffect.Tablet) {
			if (offset == 0) {
				for (Integer page : mObjs.keySet()) {
					turn(page, 0);
				}
			} else {
				turn(position, TABLET_ANGLE * offset);
				turn(position + 1, -TABLET_ANGLE * (1 - offset));
			}
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	private void turn(int position, float angle) {
		View view = findViewFromObject(position);
		if (view != null) {
			view.setRotationY(angle);
		}
	}
}
