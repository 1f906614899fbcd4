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

import com.squareup.picasso.Picasso;
import com.zensalia.sikhnitnemlivegurbani.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter to adapt Channel information in a grid
 */
public final class ChannelGridAdapter extends BaseAdapter
{
	// Context of the hosting Activity
	private Context context;

	// Array of Channel information
	private JSONArray channels;

	/**
	 * Constructor to create a new Grid Adapter for Channel
	 *
	 * @param context  Context of the hosting Activity
	 * @param channels Array of Channel information
	 */
	public ChannelGridAdapter(Context context, JSONArray channels)
	{
		// Set Context
		this.context = context;

		// Set Data
		this.channels = channels;
	}

	/**
	 * Gets number of items to show in the grid
	 *
	 * @return Number of items
	 */
	@Override
	public final int getCount()
	{
		return this.channels.length();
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
	 * @param position Selected position of the grid
	 * @param convertView Recycled view (not reused)
	 * @param parent Parent View
	 * @return Selected item view
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Get selected item
		JSONObject nextObject = null;

		try {
			nextObject = this.channels.getJSONObject(position);
		}
		catch (Exception ex) {
		}

		// Inflate layout for the grid item
		LayoutInflater inflater = (
			(Activity)this.context).getLayoutInflater();
		View rowView = inflater.inflate(R.layout.launcher_grid_layout, null);

		// Find the image and title views
		ImageView imgChannel = (ImageView)rowView.findViewById(R.id.img2);
		TextView txtName = (TextView)rowView.findViewById(R.id.txtName);

		// Display Channel Image
		try {
			Picasso.with(this.context).load(
				nextObject.getString("img"))
			.into(imgChannel, null);
		}
		catch (Exception ex) {
		}

		// Display Channel Title
		try {
			txtName.setText(nextObject.getString("name"));
		}
		catch (Exception ex) {
		}

		// Do not display Title in Punjabi
		TextView txtPunjabiName = (TextView)
			rowView.findViewById(R.id.txtPunjabiName);
		Typeface faceNew = Typeface.createFromAsset(
			this.context.getAssets(), "fonts/AnmolUniHeavy.ttf");
		txtPunjabiName.setTypeface(faceNew);

		txtPunjabiName.setVisibility(View.GONE);

		try {
			txtPunjabiName.setText("");
		}
		catch (Exception ex) {
		}

		// Display Channel location
		TextView txtComposedBy = (TextView)rowView.findViewById(R.id.txtComposedBy);

		try {
			txtComposedBy.setText(nextObject.getString("loc"));
		}
		catch (Exception ex) {
		}

		// Return the generated item view
		return rowView;
	}
}
