/*
 * VideoPlayerView calls onFavorite on every tap; setFavImage sets its picture separately.
 */
package cn.com.elrotor.mobile.video.listener;

/**
 * Told of a tap on the player's favourite button.
 */
public interface OnFavoriteListener {
    void onFavorite();
}
