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
     * Reads the "messages" array of a reply envelope, each element {"level": 0|1|2, "message": "..."}.
     * A missing array gives an empty list; a missing or unknown level counts as INFO. An element
     * without "message" throws JSONException.
     */
    public static List<SmartMobileMessage> parseWSMessages(JSONObject response) throws JSONException {
        List<SmartMobileMessage> result = new ArrayList<SmartMobileMessage>();
        JSONArray array = response.optJSONArray("messages");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                MessageLevel level = MessageLevel.parse(item.optInt("level", MessageLevel.INFO.getLevel()));
                if (level == null) {
                    level = MessageLevel.INFO;
                }
                result.add(new SmartMobileMessage(level, item.getString("message")));
            }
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
