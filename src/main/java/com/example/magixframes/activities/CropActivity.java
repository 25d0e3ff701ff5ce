package com.example.magixframes.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.magixframes.adapters.ImageListAdapter;
import com.lordavik.gestures.DoubleTouchListener;
import com.lordavik.gestures.GestureView;
import com.wonder.magic.frame.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Puts a picked photo under the chosen frame, where fingers move, scale and turn it.
 */
public class CropActivity extends Activity
		implements DoubleTouchListener, EditActivity.ItemSelectionListener, AdapterView.OnItemClickListener {
	private FrameLayout area;
	private ImageView frame;
	private GestureView photo;
	private float rotation = 0f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		area = findViewById(R.id.area);
		frame = findViewById(R.id.frame);
		frame.setImageResource(getIntent().getIntExtra("id", 0));

		ImageListAdapter adapter = new ImageListAdapter(this);
		adapter.setItems(EditActivity.frameImages, this);
		ListView list = findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);

		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without a photo there is nothing to frame: back to the gallery
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			photo = new GestureView(this, bitmap, 0, 0, area.getHeight(), area.getWidth(), true);
			area.addView(photo, 0);
		} catch (IOException e) {
			finish();
		}
	}

	@Override
	public void onItemSelected(int position) {
		frame.setImageResource(EditActivity.frameIds[position]);
	}

	/**
	 * A tapped row goes to the listener that the adapter hands out for it.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((EditActivity.ItemSelectionListener) parent.getItemAtPosition(position)).onItemSelected(position);
	}

	/**
	 * Each double tap turns the photo a further quarter turn.
	 */
	@Override
	public void DoubleTouchState() {
		rotation += 90f;
		photo.rotateSetting(rotation);
		photo.invalidate();
	}
}
