package av.util.text;

import android.content.Context;
import android.content.res.Configuration;

import com.galnoto.astrologytools.clickastro.AppGlobals;
import com.galnoto.astrologytools.clickastro.AppSettings;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Localized labels from the asset strings.txt (key, then ENG MAL TAM TEL HIN KAN MAR, tab-separated;
 * "-" or a missing column falls back to English), plus small text helpers.
 */
public class StringLookup {
	private static Map<String, String[]> labels;

	/** The label of key in AppSettings.language; the key itself when the file has no such key. */
	public static String lookup(Context source, String key) {
		if (labels == null) {
			Map<String, String[]> map = new HashMap<>();
			try (Reader in = new InputStreamReader(source.getAssets().open("strings.txt"), "UTF-8")) {
				for (String line; (line = readLine(in)) != null;) {
					String[] columns = line.split("\t");
					if (columns.length > 1) {
						map.put(columns[0], columns);
					}
				}
			} catch (IOException e) {
				return key;
			}
			labels = map;
		}
		String[] columns = labels.get(key);
		if (columns == null) {
			return key;
		}
		int column = AppSettings.languageIndex() + 1;
		return column < columns.length && !columns[column].equals("-") ? columns[column] : columns[1];
	}

	/** Left-pads a stored place value with zeros to width, e.g. "5.30E" to "05.30E". */
	public static String format(String value, int width) {
		if (value == null || value.length() == 0) {
			return value;
		}
		StringBuilder padded = new StringBuilder(value);
		while (padded.length() < width) {
			padded.insert(0, '0');
		}
		return padded.toString();
	}

	/** One line without its line end; null at the end of input. */
	public static String readLine(Reader reader) throws IOException {
		StringBuilder line = new StringBuilder();
		int c;
		while ((c = reader.read()) != -1 && c != '\n') {
			line.append((char) c);
		}
		if (c == -1 && line.length() == 0) {
			return null;
		}
		int end = line.length();
		return end > 0 && line.charAt(end - 1) == '\r' ? line.substring(0, end - 1) : line.toString();
	}

	/** To the nearest whole number. */
	public static double round(double value) {
		return Math.round(value);
	}

	/** Applies locale to the app's resources. */
	public void setLocale(Locale locale) {
		Context context = AppGlobals.appContext;
		if (context != null) {
			Configuration config = context.getResources().getConfiguration();
			config.setLocale(locale);
			context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
		}
	}
}
