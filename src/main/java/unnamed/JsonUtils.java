/*
 * Moves ExtraDataObject values in and out of GotyeMessage extra data as JSON text using
 * Constants.jsonConverter, and turns a string map into a JSON object string. attachExtraData and
 * parseExtraData are counterparts: one stores the JSON as bytes and the other decodes them, both
 * with the platform default charset. Each of the two swallows conversion errors.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavario.hongniang.model.ExtraDataObject;
import com.quavario.hongniang.util.Constants;
import com.gotye.api.GotyeMessage;

import java.util.Map;
import java.util.Set;

public class JsonUtils {
	public static ExtraDataObject parseExtraData(GotyeMessage message) {
		ExtraDataObject result = null;
		byte[] extraData = message.getExtraData();
		// Returns null when the message has no extra data or conversion fails.
		if (extraData != null && extraData.length > 0) {
			String jsonStr = new String(extraData);
			JsonObject rp = StringUtils.parseJsonObject(jsonStr);
			try {
				result = Constants.jsonConverter.fromJson(rp,
						ExtraDataObject.class);
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static void attachExtraData(final GotyeMessage gotyeMessage,
			final ExtraDataObject extraDataObject) {
		String jsonText;
		try {
			jsonText = Constants.jsonConverter.toJson(extraDataObject);
			// Nothing is attached when conversion fails or yields null.
			if (jsonText != null) {
				gotyeMessage.putExtraData(jsonText.getBytes());
			}
		} catch (Exception e) {
		}
	}

	public static String mapToJson(final Map<String, String> valuesMap) {
		Gson parser = new Gson();
		JsonObject obj = new JsonObject();
		// A null map serializes an empty JsonObject.
		if (valuesMap != null) {
			Set<String> keys = valuesMap.keySet();
			for (String key : keys) {
				String value = valuesMap.get(key);
				try {
					obj.addProperty(key, value);
				} catch (Exception e) {
				}
			}
		}
		String jsonStr = parser.toJson(obj);
		return jsonStr;
	}
}
