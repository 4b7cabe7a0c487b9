/*
 * Never returns null: trimmed text starting with a brace is read as JSON, anything else becomes
 * the address.
 */
package cn.com.elrotor.mobile.video.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the video of a news article: JSON with its address (url) and cover (pic), or the
 * address alone.
 */
public class VideoInfoParser {

    public static VideoInfo parse(String video) {
        VideoInfo info = new VideoInfo();
        if (video == null) {
            return info;
        }
        if (video.trim().startsWith("{")) {
            try {
                JSONObject json = new JSONObject(video);
                // optString gives an empty string for a missing key; example:
                // {"url":"a","pic":"b"} gives url a and cover b, and JSON without pic leaves cover
                // empty.
                info.url = json.optString("url");
                info.cover = json.optString("pic");
            } catch (JSONException e) {
                info.url = "";
            }
        } else {
            info.url = video.trim();
        }
        return info;
    }
}
