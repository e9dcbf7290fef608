/*
 * Builds on the full-height grid and draws light grey divider lines over the cells once the
 * children are drawn.
 */
package com.quavario.hongniang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * NoScrollGridView that draws thin divider lines between its cells.
 */
public class NoScrollLineGridView extends NoScrollGridView {

	private final Paint linePaint = new Paint();

	public NoScrollLineGridView(Context context) {
		this(context, null);
	}

	public NoScrollLineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(0xffe5e5e5);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int columns = getNumColumns();
		for (int i = 0; i < getChildCount(); i++) {
			View cell = getChildAt(i);
			// Every cell except the last in its row gets a right edge line; with 3 columns, cells
			// 2, 5 and 8 get none. If the column count is not positive, no right lines are drawn.
			// Every cell gets a bottom line.
			if (columns > 0 && (i + 1) % columns != 0) {
				canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
			}
			canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
		}
	}
}
