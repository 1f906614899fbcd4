package com.zensalia.sikhnitnemlivegurbani.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensalia.sikhnitnemlivegurbani.R;
import com.zensalia.sikhnitnemlivegurbani.model.Bani;
import com.zensalia.sikhnitnemlivegurbani.util.Helper;

/**
 * Adapter to show the Bani items in a grid
 */
public final class BaniGridAdapter extends BaseAdapter
{
	// Context of the hosting Activity
	private Context context;

	// Array of Bani images
	private Integer[] imageIds =
		{
			R.drawable.japjisahib,
			R.drawable.jaapsahib,
			R.drawable.tavprasadsavaiye,
			R.drawable.shabadhazaarai,
			R.drawable.anandsahib,
			R.drawable.chaupaisahib,
			R.drawable.rehrassahib,
			R.drawable.ardaas,
			R.drawable.kirtansohila,
			R.drawable.sukhmanisahib};

	/**
	 * Constructor to create a new Grid Adapter for Bani
	 *
	 * @param context Context of the hosting Activity
	 */
	public BaniGridAdapter(Context context)
	{
		// Set Context
		this.context = context;
	}

	/**
	 * Gets number of items to show in the grid
	 *
	 * @return Number of items
	 */
	@Override
	public final int getCount()
	{
		return Helper.baniById.values().size();
	}

	/**
	 * Gets the item in a position
	 *
	 * @param position Selected position of the grid
	 * @return Always null
	 */
	@Override
	public final Object getItem(int position)
	{
		return null;
	}

	/**
	 * Gets the Id of the selected position
	 *
	 * @param position Selected position of the grid
	 * @return Always 0
	 */
	@Override
	public final long getItemId(int position)
	{
		return 0;
	}

	/**
	 * Builds the view of the grid item at a position
	 *
	 * @param position    Selected position of the grid
	 * @param convertView Recycled view (not reused)
	 * @param parent      Parent View
	 * @return Selected item view
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Get selected item
		Bani bani = Helper.getBaniAt(position);

		// Inflate layout for the grid item
		LayoutInflater inflater = (
			(Activity)this.context).getLayoutInflater();
		View rowView = inflater.inflate(R.layout.launcher_grid_layout, null);

		// Find the title view
		TextView txtName = (TextView)rowView.findViewById(R.id.txtName);

		// Display Bani Image
		ImageView imageView = (ImageView)rowView.findViewById(R.id.img2);
		imageView.setImageResource(bani.imageRes);

		// Display Bani Title
		txtName.setText(bani.title);

		TextView txtPunjabiName = (TextView)rowView.findViewById(R.id.txtPunjabiName);
		Typeface faceNew = Typeface.createFromAsset(
			this.context.getAssets(), "fonts/AnmolUniHeavy.ttf");
		txtPunjabiName.setTypeface(faceNew);

		// Display Bani Title in Punjabi
		txtPunjabiName.setText(bani.punjabiSubtitle == "" ? bani.punjabiName
			: bani.punjabiName + " | " + bani.punjabiSubtitle);

		// Display Bani Composer
		TextView txtComposedBy = (TextView)rowView.findViewById(R.id.txtComposedBy);
		txtComposedBy.setText(bani.composer);

		// Return the generated item view
		return rowView;
	}
}
