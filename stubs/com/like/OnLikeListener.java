/*
 * Stand-in for LikeButton (com.like), not served by any registry: hears a like button's taps.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
