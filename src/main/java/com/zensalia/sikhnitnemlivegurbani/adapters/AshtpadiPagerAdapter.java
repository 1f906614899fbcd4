package com.zensalia.sikhnitnemlivegurbani.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zensalia.sikhnitnemlivegurbani.fragments.SukhmaniSahibFragment;

/**
 * PagerAdapter to adapt Fragment pages for Ashtpadi
 */
public final class AshtpadiPagerAdapter extends FragmentPagerAdapter
{
	// Number of Fragment pages to display
	private static int pageCount = 24;

	/**
	 * Fragment manager for Ashtpadi Pager
	 *
	 * @param fm Fragment manager
	 */
	public AshtpadiPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	/**
	 * Gets the Ashtpadi Fragment based on the selected position
	 *
	 * @param position Selected position in the Pager
	 * @return Ashtpadi Fragment for the selected position
	 */
	@Override
	public final Fragment getItem(int position)
	{
		return SukhmaniSahibFragment.newInstance(position + 1);
	}

	/**
	 * Gets number of Ashtpadi pages
	 *
	 * @return Number of Ashtpadi pages
	 */
	@Override
	public final int getCount()
	{
		return pageCount;
	}

	/**
	 * Gets the title of the selected Ashtpadi page
	 *
	 * @param position Selected position in the Pager
	 * @return Page title
	 */
	@Override
	public final CharSequence getPageTitle(int position)
	{
		return "Ashtpadi " + (position + 1);
	}
}
