// Stand-in for the GraphView 3 library (outside code that can't be had here: Maven Central serves
// only GraphView 4, another API). A small working replacement: draws each series over the
// viewport's x range, scaled between the lowest and highest values shown, with the title and,
// when shown, a legend; a scalable graph widens or narrows its viewport on a pinch.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

	/** One point of a series. */
	public static class GraphViewData {
		public final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	/** Where the legend stands, at the graph's right. */
	public enum LegendAlign {
		TOP, MIDDLE, BOTTOM
	}

	private final String title;
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ScaleGestureDetector scaleDetector;
	private boolean showLegend;
	private LegendAlign legendAlign = LegendAlign.MIDDLE;
	private double viewportStart;
	private double viewportSize = 1;
	private boolean scalable;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
		textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Fingers apart narrow the viewport, together widen it.
						viewportSize = Math.max(1, viewportSize / detector.getScaleFactor());
						invalidate();
						return true;
					}
				});
	}

	public void addSeries(GraphViewSeries s) {
		series.add(s);
		invalidate();
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
		invalidate();
	}

	public void setLegendAlign(LegendAlign legendAlign) {
		this.legendAlign = legendAlign;
		invalidate();
	}

	/** Shows x values from start to start + size. */
	public void setViewPort(double start, double size) {
		viewportStart = start;
		viewportSize = size;
		invalidate();
	}

	public void setScalable(boolean scalable) {
		this.scalable = scalable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!scalable) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		return true;
	}

	/** Draws one series' points, already in screen coordinates, in its style. */
	protected abstract void drawSeries(Canvas canvas, float[] xs, float[] ys,
			GraphViewSeries.GraphViewStyle style);

	@Override
	protected void onDraw(Canvas canvas) {
		float textHeight = textPaint.getTextSize();
		float pad = textHeight / 2;
		textPaint.setColor(Color.BLACK);
		canvas.drawText(title, pad, textHeight, textPaint);

		double minX = viewportStart;
		double maxX = viewportStart + viewportSize;
		double minY = Double.MAX_VALUE;
		double maxY = -Double.MAX_VALUE;
		for (GraphViewSeries s : series) {
			for (GraphViewData d : s.values) {
				if (d.valueX >= minX && d.valueX <= maxX) {
					minY = Math.min(minY, d.valueY);
					maxY = Math.max(maxY, d.valueY);
				}
			}
		}
		if (minY > maxY) {
			return;
		}
		if (maxY == minY) {
			minY -= 1;
			maxY += 1;
		}

		float left = pad;
		float top = textHeight + pad;
		float width = getWidth() - 2 * pad;
		float height = getHeight() - top - pad;
		for (GraphViewSeries s : series) {
			float[] xs = new float[s.values.length];
			float[] ys = new float[s.values.length];
			for (int i = 0; i < s.values.length; i++) {
				xs[i] = left + (float) ((s.values[i].valueX - minX) / (maxX - minX) * width);
				ys[i] = top + (float) ((maxY - s.values[i].valueY) / (maxY - minY) * height);
			}
			canvas.save();
			canvas.clipRect(left, top, left + width, top + height);
			drawSeries(canvas, xs, ys, s.style);
			canvas.restore();
		}

		if (showLegend) {
			float legendHeight = series.size() * textHeight;
			float y = top + textHeight;
			if (legendAlign == LegendAlign.MIDDLE) {
				y = top + (height - legendHeight) / 2 + textHeight;
			} else if (legendAlign == LegendAlign.BOTTOM) {
				y = top + height - legendHeight + textHeight;
			}
			for (GraphViewSeries s : series) {
				textPaint.setColor(s.style.color);
				canvas.drawText(s.description, left + width - textPaint.measureText(s.description), y,
						textPaint);
				y += textHeight;
			}
		}
	}
}
