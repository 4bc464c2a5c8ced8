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
	public BirthDataListener listener;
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
		BirthData profile = AppSettings.currentProfile;
		time = profile == null ? "" : String.format(Locale.ROOT, "%s  %04d-%02d-%02d %02d:%02d", profile.name,
				profile.year, profile.month, profile.day, profile.hour, profile.minute);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();
		paint.setColor(Color.WHITE);
		paint.setTextSize(height * 0.36f);
		canvas.drawText(caption, height * 0.2f, height * 0.45f, paint);
		paint.setTextSize(height * 0.26f);
		canvas.drawText(time, height * 0.2f, height * 0.85f, paint);
	}
}
