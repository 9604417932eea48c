// Stand-in for the GraphView 3 library (see GraphView): a named series of points and its style.
package com.jjoe64.graphview;

public class GraphViewSeries {

	/** The colour and line thickness of a series. */
	public static class GraphViewStyle {
		public final int color;
		public final int thickness;

		public GraphViewStyle(int color, int thickness) {
			this.color = color;
			this.thickness = thickness;
		}
	}

	final String description;
	final GraphViewStyle style;
	final GraphView.GraphViewData[] values;

	public GraphViewSeries(String description, GraphViewStyle style, GraphView.GraphViewData[] values) {
		this.description = description;
		this.style = style;
		this.values = values;
	}
}
