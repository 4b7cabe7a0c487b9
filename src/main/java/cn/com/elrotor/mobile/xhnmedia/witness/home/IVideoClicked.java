/*
 * Callback for a click on a video, given only its list position.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

public interface IVideoClicked {
    void onVideoClicked(int position);
}
