// Stand-in for android-image-cropper's com.theartofdev.edmodo.cropper.CropImageView (2.8.x): shows an
// image loaded from a Uri off the main thread, scaled to fill the view, and crops the part the view
// shows: the centred region with the view's aspect ratio (the whole image before the view has a
// size). There is no movable crop window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    private Bitmap bitmap;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageUriAsync(final Uri uri) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try {
                    InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
                    loaded = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = loaded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = result;
                        setImageBitmap(result);
                    }
                });
            }
        }).start();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null)
            return null;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth == 0 || viewHeight == 0)
            return bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((long) width * viewHeight > (long) height * viewWidth) {
            // wider than the view: keep the full height, cut the sides
            int cropWidth = Math.max(1, Math.round((float) height * viewWidth / viewHeight));
            return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, 0, cropWidth, height);
        } else {
            int cropHeight = Math.max(1, Math.round((float) width * viewHeight / viewWidth));
            return Bitmap.createBitmap(bitmap, 0, (height - cropHeight) / 2, width, cropHeight);
        }
    }
}
