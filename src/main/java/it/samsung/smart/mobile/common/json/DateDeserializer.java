/*
 * Converts Gson date values into java.util.Date. It accepts three forms: a date only, a date with
 * time separated by a space, or a plain run of digits read as epoch milliseconds. The literal
 * string "null" and empty strings give null, and any other form throws JsonParseException.
 */
package it.samsung.smart.mobile.common.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import it.samsung.smart.mobile.common.string.StringUtil;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		// getAsString turns a JSON number into its text, so numeric timestamps also reach the
		// digits branch.
		String date = element.getAsString();
		Date result;
		if ("null".equals(date)){
			result = null;
		}else if (StringUtil.isEmpty(date)) {
			result = null;
		} else {

			DateFormat df = null;
			Long time = null;

			// The patterns are tested from the most specific to the least, and matches requires
			// the whole string to fit, so a trailing time zone or fractional seconds falls through
			// to the exception.
			if (date.matches("\\d\\d\\d\\d-\\d\\d-\\d\\d")) {
				df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			} else if (date.matches("\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) {
				// Both formats parse in the device's default time zone; Locale.US only fixes the
				// locale rules. They are lenient by default, so a month value of 13 rolls into the
				// next year instead of failing.
				df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			} else if (date.matches("\\d+")) {
				// plain digits are taken as epoch milliseconds
				time = Long.parseLong(date);
			} else {
				throw new JsonParseException("Unknown date format");
			}

			if (time != null) {
				result = new Date(time);
			} else {
				try {
					result = df.parse(date);
				} catch (ParseException e) {
					throw new JsonParseException(e);
				}
			}

		}
		return result;
	}

}
