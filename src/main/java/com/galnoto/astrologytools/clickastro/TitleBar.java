package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import av.ephemeris.BirthData;

/**
 * Title bar of a screen: the caption, and below it the current person and birth time. A tap on it opens the
 * file list through the listener that the screens set (the saved-person list itself is a layout button calling
 * the activity's ShowList).
 */
public class TitleBar extends View {
	public ScreenNavigationListener listener;
	private String caption;
	private String time = "";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		caption = context.getString(R.string.app_name);
		setBackgroundColor(0xff1a3c78);
		setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
		setTime();
		setOnClickListener(view -> {
			if (listener != null) listener.openFileChooser();
		});
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/** Takes the name, date and time of the current profile. */
	public void setTime() {
		BirthData p = AppSettings.currentProfile;
		time = p == null ? "" : String.format(Locale.ROOT, "%s  %04d-%02d-%02d %02d:%02d", p.name, p.year, p.month,
				p.day, p.hour, p.minute);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		paint.setColor(Color.WHITE);
		paint.setTextSize(h * 0.36f);
		canvas.drawText(caption, h * 0.2f, h * 0.45f, paint);
		paint.setTextSize(h * 0.26f);
		canvas.drawText(time, h * 0.2f, h * 0.85f, paint);
	}
}
