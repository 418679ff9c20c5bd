/*
 * Replaces TextView's size and drawing: width is the widest single character plus horizontal
 * padding, height is one font line per character plus vertical padding, and onDraw writes each
 * character centred on its own line. Characters are counted by code point, so a surrogate pair
 * stays one character.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its text as one vertical column, one character under the other, with the
 * TextView's own size, colour and padding.
 */
public class TextViewVertical extends TextView {

	public TextViewVertical(Context context) {
		super(context);
	}

	public TextViewVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float getLineHeight(TextPaint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative, so descent minus ascent spans the font's full extent without extra
		// leading.
		return fm.descent - fm.ascent;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The TextView still builds its own layout; only the size is replaced.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		TextPaint paint = getPaint();
		String text = getText().toString();
		float columnWidth = 0;
		int chars = 0;
		// Stepping by code points keeps a surrogate pair as one character instead of two halves.
		for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
			columnWidth = Math.max(columnWidth, paint.measureText(text, i, text.offsetByCodePoints(i, 1)));
			chars++;
		}
		int width = (int) Math.ceil(columnWidth) + getPaddingLeft() + getPaddingRight();
		// Example: 4 characters with a 20 px line and 5 px padding top and bottom give a height of
		// 90.
		int height = (int) Math.ceil(getLineHeight(paint) * chars) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		// The paint takes the colour for the current state, since this method draws the text
		// itself.
		paint.setColor(getCurrentTextColor());
		String text = getText().toString();
		float lineHeight = getLineHeight(paint);
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		// Subtracting the negative ascent places the first baseline so the glyph tops meet the top
		// padding.
		float y = getPaddingTop() - paint.getFontMetrics().ascent;
		for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
			int end = text.offsetByCodePoints(i, 1);
			// Each character is centred by subtracting half its own width from the centre line.
			canvas.drawText(text, i, end, centerX - paint.measureText(text, i, end) / 2, y, paint);
			y += lineHeight;
		}
	}
}
