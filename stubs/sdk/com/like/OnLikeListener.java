// Stand-in for LikeButton's com.like.OnLikeListener (jd-alexander LikeButton 0.2.x).
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
