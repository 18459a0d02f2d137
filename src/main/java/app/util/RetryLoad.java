/*
 * Runnable that loads the target's placeholder resource into its image view with no callback.
 */
package app.util;

public class RetryLoad implements Runnable {

    public final ImageTarget target;

    public RetryLoad(ImageTarget target){
        this.target = target;
    }


    @Override
    public void run() {
        ImageLoader.loadDrawableById(this.target.placeholderId, target.imageView, null);
    }
}
