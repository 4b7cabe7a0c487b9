/*
 * ID is what SoundManager compares with the player's playId to tell whether an item of this list
 * is playing; getID returns it unchanged.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio.bean;

/**
 * A news of the audio list: read aloud from its text, or played from its audio file when it has
 * one.
 */
public class TodayNews {
    public String ID;
    public String Title;
    public String pic;
    /**
     * The text read aloud.
     */
    public String Content;
    /**
     * The MP3 of the news ("" when it is read aloud).
     */
    public String AudioUrl;

    public String getID() {
        return ID;
    }
}
