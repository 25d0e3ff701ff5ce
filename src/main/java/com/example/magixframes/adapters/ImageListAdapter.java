/*
 * Backs a list of image rows built from an array of drawable resource ids. setItems swaps in a new
 * array and listener together and refreshes the list. getView inflates a fresh row for each
 * position.
 */
package com.example.magixframes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.magixframes.activities.EditActivity;
import com.wonder.magic.frame.R;

public class ImageListAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private EditActivity.ItemSelectionListener listener;
	private int[] images;
	
	public ImageListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reports zero rows until setItems has supplied an array, so getView is never asked to
		// read a null array.
		return images == null ? 0 : images.length;
	}

	@Override
	public Object getItem(int index) {
		// Returns the listener from setItems for every index, not the image at that index.
		return listener;
	}

	public void setItems(int[] images, EditActivity.ItemSelectionListener listener) {
		this.images = images;
		this.listener = listener;
		notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int index) {
		return 0;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		// The recycled view argument is not reused, so every call inflates a new row.
		View v = inflater.inflate(R.layout.item_image, viewgroup, false);
        ((ImageView) v.findViewById(R.id.item_img)).setImageResource(images[position]);

		return v;
	}

}
