/*
 * GIF target for loadImageOrResource. It draws into imageView, reports failures to the callback
 * with null, then posts a RetryLoad on the main thread to show the placeholder resource.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.target.ImageViewTarget;

public class ImageTarget extends ImageViewTarget<GifDrawable> {
    public final ImageView imageView;
    public final ImageLoader.LoadCallback callback;
    public final int placeholderId;

    /**
     * view is the one Glide binds the request to, and imageView the one drawn into;
     * loadImageOrResource passes the same view for both.
     */
    public ImageTarget(ImageView view, ImageView imageView, ImageLoader.LoadCallback callback, int placeholderId) {
        super(view);
        this.imageView = imageView;
        this.callback = callback;
        this.placeholderId = placeholderId;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (callback != null) {
            callback.onFailed(null);
        }

        // Shows the placeholder resource instead of the failed image
        ThreadHelper.postOnMain(new RetryLoad(this));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        imageView.setImageDrawable(placeholder);
    }

    @Override
    public void setResource(GifDrawable resource) {
        imageView.setImageDrawable(resource);
    }
}
