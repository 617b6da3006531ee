/*
 * Draws a dial for the booster screen: a grey 270-degree arc, a red needle and the rounded value
 * as text. setTargetValue stores the value and asks for a redraw, and onDraw sizes every part from
 * the view's current width and height.
 */
package us.ixrotor.smartboosters.prank.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// The booster's dial: a 0-100 scale whose needle and number show the last value given.
public class GaugeView extends View {
	/**
	 * Tests read this directly. It is stored unclamped, so the text can show a number outside
	 * 0-100 while the needle stays on the scale.
	 */
	float	value;
	private final Paint	paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GaugeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTargetValue(float value) {
		this.value = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is 90% of the smaller half-side, so a 200x100 view gets r = 45.
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(r / 10);
		paint.setColor(Color.DKGRAY);
		canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), 135, 270, false, paint);
		// Maps 0-100 onto the arc from 135 to 405 degrees, with y growing downward. For example 50
		// gives 270 degrees, so the needle points straight up.
		double angle = Math.toRadians(135 + 270 * Math.max(0, Math.min(100, value)) / 100);
		paint.setColor(Color.RED);
		canvas.drawLine(cx, cy, cx + (float)(Math.cos(angle) * r * 0.8), cy + (float)(Math.sin(angle) * r * 0.8), paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setTextSize(r / 3);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(String.valueOf(Math.round(value)), cx, cy + r * 0.6f, paint);
	}
}
