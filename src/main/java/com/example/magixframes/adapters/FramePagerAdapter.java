/*
 * Shows the frame thumbnails as swipeable pages, each a grid of 12 images in 4 rows of 3, and
 * opens the crop screen when one is tapped. getCount and instantiateItem both read the frame image
 * array in EditActivity and split it into blocks of 12. Each image view is tagged with the
 * matching entry of the frame id array, and the one shared click listener reads that tag back to
 * build the launch intent.
 */
package com.example.magixframes.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.magixframes.activities.CropActivity;
import com.example.magixframes.activities.EditActivity;
import com.wonder.magic.frame.R;

public class FramePagerAdapter extends PagerAdapter {

	private Activity activity;
	private LayoutInflater inflater;

	public FramePagerAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}
	
	/**
	 * One listener serves all 12 views on every page, so the chosen frame comes only from the
	 * tapped view's Integer tag, set in instantiateItem, and is sent to CropActivity as the "id"
	 * extra.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			activity.startActivity(new Intent(activity, CropActivity.class).putExtra("id", (Integer)view.getTag()));
		}
	};

	/**
	 * Integer division gives one page per full block of 12, so leftover frames get no page; for
	 * example 30 frames give 2 pages, and frames 24 to 29 are never shown.
	 */
	@Override
	public int getCount() {
		return EditActivity.frameImages.length / 12;
	}

	/**
	 * Removes the page view that instantiateItem added and returned as the page's key object.
	 */
	@Override
	public void destroyItem(View container, int position, Object obj) {
		((ViewPager) container).removeView((View) obj);
	}
	
	/**
	 * instantiateItem returns the inflated page view itself as the key, so a plain identity check
	 * is enough.
	 */
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.item_grid_frames, container, false);
		
		// The id suffixes give row then column, so these twelve views fill the grid row by row,
		// matching the order of the offsets below.
		ImageView item_img_1 = view.findViewById(R.id.img_item_sub_category_00);
		ImageView item_img_2 = view.findViewById(R.id.img_item_sub_category_01);
		ImageView item_img_3 = view.findViewById(R.id.img_item_sub_category_02);
		ImageView item_img_4 = view.findViewById(R.id.img_item_sub_category_10);
		ImageView item_img_5 = view.findViewById(R.id.img_item_sub_category_11);
		ImageView item_img_6 = view.findViewById(R.id.img_item_sub_category_12);
		ImageView item_img_7 = view.findViewById(R.id.img_item_sub_category_20);
		ImageView item_img_8 = view.findViewById(R.id.img_item_sub_category_21);
		ImageView item_img_9 = view.findViewById(R.id.img_item_sub_category_22);
		ImageView item_img_10 = view.findViewById(R.id.img_item_sub_category_30);
		ImageView item_img_11= view.findViewById(R.id.img_item_sub_category_31);
		ImageView item_img_12 = view.findViewById(R.id.img_item_sub_category_32);
		
		// Turns the page index into the index of its first frame, so page 2 shows frames 24 to 35.
		position *= 12;
		
		int[] frames = EditActivity.frameImages;
		// frameIds is read with the same indexes as frameImages, so both arrays have to list
		// frames in the same order and cover every index used here.
		int ids[] = EditActivity.frameIds;

		item_img_1.setImageResource(frames[position]);
		item_img_2.setImageResource(frames[position + 1]);
		item_img_3.setImageResource(frames[position + 2]);
		item_img_4.setImageResource(frames[position + 3]);
		item_img_5.setImageResource(frames[position + 4]);
		item_img_6.setImageResource(frames[position + 5]);
		item_img_7.setImageResource(frames[position + 6]);
		item_img_8.setImageResource(frames[position + 7]);
		item_img_9.setImageResource(frames[position + 8]);
		item_img_10.setImageResource(frames[position + 9]);
		item_img_11.setImageResource(frames[position + 10]);
		item_img_12.setImageResource(frames[position + 11]);
		
		item_img_1.setTag(ids[position]);
		item_img_2.setTag(ids[position + 1]);
		item_img_3.setTag(ids[position + 2]);
		item_img_4.setTag(ids[position + 3]);
		item_img_5.setTag(ids[position + 4]);
		item_img_6.setTag(ids[position + 5]);
		item_img_7.setTag(ids[position + 6]);
		item_img_8.setTag(ids[position + 7]);
		item_img_9.setTag(ids[position + 8]);
		item_img_10.setTag(ids[position + 9]);
		item_img_11.setTag(ids[position + 10]);
		item_img_12.setTag(ids[position + 11]);
		
		item_img_1.setOnClickListener(clickListener);
		item_img_2.setOnClickListener(clickListener);
		item_img_3.setOnClickListener(clickListener);
		item_img_4.setOnClickListener(clickListener);
		item_img_5.setOnClickListener(clickListener);
		item_img_6.setOnClickListener(clickListener);
		item_img_7.setOnClickListener(clickListener);
		item_img_8.setOnClickListener(clickListener);
		item_img_9.setOnClickListener(clickListener);
		item_img_10.setOnClickListener(clickListener);
		item_img_11.setOnClickListener(clickListener);
		item_img_12.setOnClickListener(clickListener);


		// The layout was inflated with attachToRoot false, so the page is added to the pager here
		// before being returned.
		container.addView(view);

		return view;
	}
}
