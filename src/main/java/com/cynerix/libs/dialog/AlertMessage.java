package com.cynerix.libs.dialog;

import com.cynerix.libs.views.config.ActionConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A server-sent notification. ServerNotificationDialog picks its layout by name; texts a message
 * lacks are empty, and a message without buttons has an empty list.
 */
public final class AlertMessage {

	public String name;

	public String title;

	public String body;

	public String footnote;

	public List<ActionConfig> buttons = new ArrayList<ActionConfig>();

	/**
	 * The "type" text of the message.
	 */
	public String messageType;

	public AlertMessage(JSONObject json) {
		name = json.optString("name", "");
		title = json.optString("title", "");
		body = json.optString("body", "");
		footnote = json.optString("footnote", "");
		messageType = json.optString("type", "");
		JSONArray array = json.optJSONArray("buttons");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject button = array.optJSONObject(i);
				if (button != null) {
					buttons.add(new ActionConfig(button));
				}
			}
		}
	}
}
