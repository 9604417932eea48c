// Stand-in for the GraphView 3 library (see GraphView): draws each series as a line.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LineGraphView extends GraphView {
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void drawSeries(Canvas canvas, float[] xs, float[] ys,
			GraphViewSeries.GraphViewStyle style) {
		linePaint.setColor(style.color);
		linePaint.setStrokeWidth(style.thickness);
		for (int i = 1; i < xs.length; i++) {
			canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], linePaint);
		}
		if (xs.length == 1) {
			canvas.drawCircle(xs[0], ys[0], style.thickness, linePaint);
		}
	}
}
