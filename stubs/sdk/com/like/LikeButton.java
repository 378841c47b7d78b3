// Stand-in for LikeButton's com.like.LikeButton (jd-alexander LikeButton 0.2.x): a heart that shows
// whether it is liked (like_heart_on / like_heart_off, without the library's animation). A tap flips
// it and tells the OnLikeListener; a click listener set on it replaces the tap, as in the library.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lannero.narotothemes.R;

public class LikeButton extends ImageView implements View.OnClickListener {

    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        super(context);
        init();
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        setImageResource(R.drawable.like_heart_off);
        setOnClickListener(this);
    }

    public void setLiked(Boolean status) {
        liked = status;
        setImageResource(liked ? R.drawable.like_heart_on : R.drawable.like_heart_off);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void onClick(View view) {
        setLiked(!liked);
        if (likeListener != null) {
            if (liked)
                likeListener.liked(this);
            else
                likeListener.unLiked(this);
        }
    }
}
