package it.samsung.smart.mobile.common.messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A text shown to the user with its level, which gives the banner colour.
 */
public class SmartMobileMessage {

    private final MessageLevel level;

    private final String message;

    public SmartMobileMessage(MessageLevel level, String message) {
        this.level = level;
        this.message = message;
    }

    /**
     * Reads the "messages" array of a reply, each element {"level": 0|1|2, "message": "..."}. A
     * reply without the array (the batch tasks' own success result) gives an empty list.
     */
    public static List<SmartMobileMessage> parseWSMessages(JSONObject response) throws JSONException {
        List<SmartMobileMessage> result = new ArrayList<SmartMobileMessage>();
        // optJSONArray gives null for a missing key or a value that is not an array.
        JSONArray array = response.optJSONArray("messages");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // getInt and getString throw on a missing key, so one bad element fails the whole
            // parse.
            result.add(new SmartMobileMessage(MessageLevel.parse(item.getInt("level")), item.getString("message")));
        }
        return result;
    }

    public MessageLevel getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
