// Stand-in for LikeButton's com.like.OnLikeListener (jd-alexander LikeButton 0.2.x) under the names
// the app calls: a liked, b unLiked.
package com.like;

public interface OnLikeListener {
    void a(LikeButton likeButton);

    void b(LikeButton likeButton);
}
