/* Stand-in for AndEngine (no renderer): a typeface at a size, measuring text with android.graphics.Paint. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mSize;
	/** False where the host's Paint gives no real metrics (Robolectric's legacy graphics): plain figures from the size are used. */
	private final boolean mMetrics;

	public Font(final Typeface pTypeface, final float pSize) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mSize = pSize;
		mMetrics = mPaint.measureText("0") > pSize / 4;
	}

	public void load() {
	}

	public float getLineHeight() {
		return mMetrics ? mPaint.getFontSpacing() : mSize * 1.2f;
	}

	public float measureText(final String pText) {
		return mMetrics ? mPaint.measureText(pText) : pText.length() * mSize * 0.6f;
	}
}
