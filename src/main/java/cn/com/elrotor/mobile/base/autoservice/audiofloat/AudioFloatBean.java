/*
 * Plain data for one item of the floating audio player, filled by one of two constructors.
 */
package cn.com.elrotor.mobile.base.autoservice.audiofloat;

/**
 * What the floating audio player plays: a news read aloud (type 1: its text) or an audio file
 * (type 2: its url).
 */
public class AudioFloatBean {
    public int type;
    public String id;
    public String pic;
    public String title;
    public String content;
    public String audioUrl;

    /**
     * A news read aloud.
     */
    public AudioFloatBean(int type, String id, String pic, String title, String content) {
        // Fields that a constructor does not set stay null: audioUrl here, and pic and content in
        // the other constructor. type is stored as given and is not checked against the
        // constructor used.
        this.type = type;
        this.id = id;
        this.pic = pic;
        this.title = title;
        this.content = content;
    }

    /**
     * An audio file.
     */
    public AudioFloatBean(int type, String id, String title, String audioUrl) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.audioUrl = audioUrl;
    }
}
