/*
 * Static helpers that move data between org.json objects and Java beans using Gson. Each
 * conversion builds a new Gson through newGson, so DateDeserializer is always registered for Date
 * fields. Objects are serialized to a JSON string and parsed back on the other side, for example
 * JSONObject to string to bean in toObject, and bean to string to JSONObject in toJsonObject.
 */
package it.samsung.smart.mobile.common.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Appends to the caller's list rather than replacing it, one entry per array index. An element
     * that is not a JSON object adds null, so positions stay aligned; for example [{...}, 5] adds
     * a bean and then null.
     */
    public static <T> void list(JSONArray jsonArray, List<T> result, Class<T> itemClass) {
        Gson gson = newGson();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                T item = gson.fromJson(jsonObject.toString(), itemClass);
                result.add(item);
            } else {
                result.add(null);
            }
        }
    }

    public static <T> T toObject(String jsonString, Class<T> resultClass) {
        Gson gson = newGson();
        return gson.fromJson(jsonString, resultClass);
    }

    public static <T> T toObject(JSONObject jsonObject, Class<T> resultClass) {
        return toObject(jsonObject.toString(), resultClass);
    }

    /**
     * The object must serialize to a JSON object; a string, number or array makes the JSONObject
     * constructor throw a JSONException.
     */
    public static JSONObject toJsonObject(Object object) throws JSONException {
        Gson gson = newGson();
        String jsonString = gson.toJson(object);

        JSONObject jsonObject = new JSONObject(jsonString);
        return jsonObject;
    }

    private static Gson newGson() {
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(Date.class, new DateDeserializer());
        return gb.create();
    }

    /**
     * Any failure is printed and swallowed, and the method returns the strings read up to that
     * point, so a partial list is possible.
     */
    public static ArrayList<String> decodeStringArray(JSONArray jsonArray) {
        ArrayList<String> arrayList = new ArrayList<String>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                String s = jsonArray.getString(i);
                arrayList.add(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
