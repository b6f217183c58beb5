/*
 * Builds the share popup. It inflates share_menu, gives each of the six target views the click
 * listener and shows only the targets that shareto names. It returns a focusable full-screen
 * PopupWindow, which the caller must show and dismiss.
 */
package cn.anyradio.widget;

import InternetRadio.all.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.List;

public class CustomMenu {
	/**
	 * Target n is ITEMS[n-1]: 1 is livelayout1, 2 is livelayout3, 3 is livelayout10, 4 is
	 * livelayout2, 5 is livelayout4 and 6 is livelayout7.
	 */
	private static final int[] ITEMS = { R.id.livelayout1, R.id.livelayout3,
			R.id.livelayout10, R.id.livelayout2, R.id.livelayout4, R.id.livelayout7 };

	// shareto names the targets 1-6 to offer, e.g. "1,6"; when it names none, all show
	public static PopupWindow getMenu(Activity activity,
			View.OnClickListener click, View.OnTouchListener touch,
			View.OnKeyListener key, String shareto) {
		View view = activity.getLayoutInflater().inflate(R.layout.share_menu, null);
		// shareto must not be null. Entries are matched exactly, so " 2" with a space names
		// nothing.
		List<String> targets = Arrays.asList(shareto.split(","));
		// all stays true only if no number from 1 to 6 is named. For example, "2,4" shows
		// livelayout3 and livelayout2 only, while "" or "9" shows every target.
		boolean all = true;
		for (int i = 1; i <= ITEMS.length; i++) {
			all &= !targets.contains(String.valueOf(i));
		}
		for (int i = 0; i < ITEMS.length; i++) {
			View item = view.findViewById(ITEMS[i]);
			item.setOnClickListener(click);
			item.setVisibility(all || targets.contains(String.valueOf(i + 1))
					? View.VISIBLE : View.GONE);
		}
		view.setOnTouchListener(touch);
		view.setOnKeyListener(key);
		// true makes the popup focusable, so the key listener receives key presses such as back.
		return new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
	}
}
