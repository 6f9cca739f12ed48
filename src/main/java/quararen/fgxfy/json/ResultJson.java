/*
 * Reads errorCode and errorMessage from a reply's nested result object into a Result bean, through
 * one shared instance.
 */
package quararen.fgxfy.json;

import android.content.Context;

import quararen.fgxfy.bean.Result;

import org.json.JSONObject;

public class ResultJson extends JsonPacket {
	public Result result;

	public static ResultJson resultJson;

	public ResultJson(Context context) {
		super(context);
	}
	
	
	public static ResultJson instance(Context context) {
		// Later calls return the first instance and ignore their context argument.
		if (null == resultJson) {
			resultJson = new ResultJson(context);
		}
		return resultJson;
	}

	public Result readJsonResultModles(String json) {
		try {
			if (json != null && !json.equals("")) {
				// Null or empty input returns null. A failure after this line is dropped, and the
				// Result returned holds only the fields set before it.
				result = new Result();
				JSONObject j = new JSONObject(json);
				JSONObject jsonObject = j.getJSONObject("result");
				result.setErrorCode(jsonObject.getInt("errorCode"));
				result.setErrorMessage(jsonObject.getString("errorMessage"));
			} else {
				return null;
			}

		} catch (Exception e) {

		} finally {
			System.gc();
		}
		return result;
	}
}
