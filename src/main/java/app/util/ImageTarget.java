package app.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import oOOoOooO.oo00O00o;

import oOOoo0O0.oOOOooO0_2;

public class ImageTarget extends oOOOooO0_2<oo00O00o> {
    public final ImageView imageView;
    public final ImageLoader.LoadCallback callback;
    public final int placeholderId;

    public ImageTarget(ImageView view, ImageView imageView, ImageLoader.LoadCallback callback, int placeholderId) {
        super(view);
        this.imageView = imageView;
        this.callback = callback;
        this.placeholderId = placeholderId;
    }

    @Override
    public void oOOOoo(Drawable errorDrawable) {
        super.oOOOoo(errorDrawable);
        if (callback != null) {
            callback.onFailed(null);
        }

        // Shows the placeholder resource instead of the failed image
        ThreadHelper.postOnMain(new RetryLoad(this));
    }

    @Override
    public void oOOo000O(Drawable placeholder) {
        super.oOOo000O(placeholder);
        imageView.setImageDrawable(placeholder);
    }

    @Override
    public void oOOo000o(oo00O00o resource) {
        imageView.setImageDrawable(resource);
    }
}
