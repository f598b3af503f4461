package com.evlavan.errorbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.evlavan.errorbook.R;

/**
 * RadioGroup drawn as one row of joined segments: once inflated, its first child gets the left
 * segment background, its last child the right one and the others the middle one. The children
 * stay its direct children, so callers can find the checked one by index.
 */
public class SegmentedRadioGroup extends RadioGroup {

	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		changeButtonsImages();
	}

	private void changeButtonsImages() {
		int count = getChildCount();
		if (count > 1) {
			getChildAt(0).setBackgroundResource(R.drawable.segment_radio_left);
			for (int i = 1; i < count - 1; i++) {
				getChildAt(i).setBackgroundResource(R.drawable.segment_radio_mid);
			}
			getChildAt(count - 1).setBackgroundResource(R.drawable.segment_radio_right);
		}
	}
}
