/*
 * Base for screens with a shared title bar. initTitleBar must run after setContentView: it makes
 * the left image close the screen, copies the activity title into title_text and builds a detector
 * that closes the screen on a rightward fling. The detector only gets events when a subclass
 * registers this class as some view's touch listener, and onTouch needs initTitleBar to have run
 * first. The options menu inflates R.menu.main but shows only the items whose ids a subclass has
 * put in mCurActivityShowMenu.
 */
package InternetRadio.all.lib;

import InternetRadio.all.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class BaseSecondFragmentActivity extends Activity implements
		View.OnClickListener, View.OnTouchListener {
	/**
	 * This list starts empty, so every item of the main menu stays hidden until a subclass adds
	 * ids.
	 */
	protected ArrayList<Integer> mCurActivityShowMenu = new ArrayList<Integer>();
	protected View mRight2Btn;
	private TextView mTitleText;
	private boolean mRightFlingExit = true;
	private GestureDetector mGestureDetector;

	protected void initTitleBar() {
		findViewById(R.id.title_left_img).setOnClickListener(this);
		mTitleText = findViewById(R.id.title_text);
		mTitleText.setText(getTitle());
		mRight2Btn = findViewById(R.id.title_right2_btn);
		mGestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// Example: a touch that goes down at x=50 and up at x=300 moves 250, which
						// is more than 200. If horizontal speed also beats vertical speed, the
						// screen finishes. e1 can be null when the down event was not seen.
						if (mRightFlingExit && e1 != null
								&& e2.getX() - e1.getX() > 200
								&& Math.abs(velocityX) > Math.abs(velocityY)) {
							finish();
						}
						// Returning false leaves the fling unconsumed.
						return false;
					}
				});
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// The title can change before initTitleBar has found the view.
		if (mTitleText != null) {
			mTitleText.setText(title);
		}
	}

	public void setRightFlingExit(boolean rightFlingExit) {
		mRightFlingExit = rightFlingExit;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mGestureDetector.onTouchEvent(event);
		// Returning false lets the view still handle the touch itself, for example to scroll.
		return false;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.title_left_img) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			item.setVisible(mCurActivityShowMenu.contains(item.getItemId()));
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_exit) {
			finish();
		} else if (item.getItemId() == R.id.menu_set) {
			// Opens the system details page of this app through a "package:<name>" URI.
			startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", getPackageName(), null)));
		}
		// Returns true for every item, whether it was handled or not.
		return true;
	}
}
