/*
 * Resolves image references to bundled drawables, locale-specific asset paths or remote URLs, and
 * loads them into views with Glide. resolveUrl and getResourceIdFromUrl both take the last path
 * segment of a URL. For the asset route, the id is hashed with the package name through HashUtil
 * and placed in a locale path by assembleFileName and buildFileName, which fall back to the
 * default locale when AssetUtils reports the asset missing. The static drawableIdMap, filled once
 * at class load, is checked before a runtime resource-name lookup. The load methods differ in GIF
 * versus plain decoding, caching, placeholders and how results reach the LoadCallback.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galnofen.aty.opuvuyy.R;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Pattern;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.localize.LocaleStrings;

import app.model.NavIcons;

import app.crypto.HashUtil;

import app.strings.StringDecryptor;

import app.core.AppContext;

public class ImageLoader {

    /**
     * Receives load outcomes. Some loaders pass null to onFailed instead of the error drawable,
     * and the GIF loaders never call onResourceReady.
     */
    public interface LoadCallback {
        void onFailed(Drawable errorDrawable);
        void onResourceReady(Drawable resource);
    }

    // Looks up a drawable of the app package by its resource name
    public static int findResourceId(String imageName) {
        Context context = AppContext.getInstance().getContext();

        // getIdentifier returns 0 when no resource of that name and type exists, and
        // getResourceIdFromUrl passes that 0 on as its no-match value.
        return AppContext.getInstance().getContext().getResources().getIdentifier(imageName, StringDecryptor.decrypt(""), context.getPackageName());
    }
    /**
     * Used both as the log tag and as resolveUrl's no-result value, which callers test with
     * TextUtils.isEmpty.
     */
    public static final String EMPTY = "";

    /**
     * Public and mutable. getResourceIdFromUrl consults it before falling back to findResourceId,
     * and because HashMap.put replaces, a later entry with an equal key would win.
     */
    public static HashMap<String, Integer> drawableIdMap = new HashMap<>();


    /**
     * Builds a label from the id plus one of two suffixes, picking the second when imageKey
     * contains a marker string (a null imageKey keeps the first). It then scans NavIcons.navLabels
     * linearly for an exact match and logs only on a hit.
     */
    public static boolean matchesKnownImage(String imageId, String imageKey) {
        String resourceKey = imageId + StringDecryptor.decrypt("");

        if (imageKey != null && imageKey.contains(StringDecryptor.decrypt(""))) {
            resourceKey = imageId + StringDecryptor.decrypt("");
        }

        boolean result = false;
        for (String label : NavIcons.navLabels) {
            if (label.equals(resourceKey)) {
                result = true;
                Logger.logInfoWithCaller(EMPTY, resourceKey + StringDecryptor.decrypt("") + result);
                break;
            }
        }
        return result;
    }

    static {
        // Static initializers run in textual order, so drawableIdMap is already non-null here, and
        // these entries are in place before any static method of the class runs.
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.d3a3f54593e);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.d7e4723d67a);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.d111cc6617d);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.d503a78fe14);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.d809ba438ac);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.d7319ba873a);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.d83675cd2ce);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.dd16b6013c5);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.dd3795f0afb);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.de941064b67);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.dfc61260a29);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.b315e0d8);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.bd8923f99);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.b1d73334e);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.b2b85acc2);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.b9fab150b);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.b67bd96b4);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.bb907f2ef);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.bb5519460);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.b1b4ad6ff);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.a456aa34b);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.a51275f75);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ae5f722d7);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ac37b8f8c);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.a0b67ff0e);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ac1e40854);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.a19a15431);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ac3f66a25);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.a9d08222b);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.a4e5c4f1e);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.a3a50b785);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.a07f02f6b);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.af4086a53);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.binding_your_phone);

        // Nav icon and category drawables are keyed the same way as the entries above, so
        // getResourceIdFromUrl finds them by file name.
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ic_nav_fish);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ic_nav_hot);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ic_nav_live);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ic_nav_poker);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ic_nav_slot);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ic_nav_sport);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.ic_nav_star);

        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.class1_fish);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.class1_hot);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.class1_live);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.class1_poker);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.class1_slot);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.class1_sport);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.class1_star);
        drawableIdMap.put(StringDecryptor.decrypt(""), R.drawable.class1_web);

    }

    /**
     * Receives the unhashed id and builds a path under the cached locale, which buildFileName may
     * then swap for the default-locale path. For imageId "x" with mirroring off, the id becomes
     * the hex digest of "x" plus the package name before either candidate path is built.
     */
    public static String assembleFileName(String imageId, String imageKey) {
        // Without mirroring the id is hashed together with the package name
        if (!isMirrorEnabled()) {
            imageId = HashUtil.digestHex(imageId + AppContext.getInstance().getContext().getPackageName());
        }

        // Both candidate paths share this cached-locale prefix and differ only in the strings
        // around the id.
        String localePrefix = StringDecryptor.decrypt("") + LocaleStrings.getCachedLocale();
        String normalPath = localePrefix + StringDecryptor.decrypt("") + imageId + StringDecryptor.decrypt("");
        String highDensityPath = localePrefix + StringDecryptor.decrypt("") + imageId + StringDecryptor.decrypt("");

        // The high-density path is taken only when imageKey is non-null and contains the marker,
        // the same test that picks the suffix in matchesKnownImage.
        String resolvedPath = (imageKey != null && imageKey.contains(StringDecryptor.decrypt("")))
                ? highDensityPath : normalPath;

        // imageId is the hashed value here, which is also the name buildFileName checks with
        // AssetUtils.
        return buildFileName(imageId, resolvedPath);
    }



    /**
     * Returns false, so every hashing branch in this class runs.
     */
    public static boolean isMirrorEnabled() {
        return false;
    }

    /**
     * Returns defaultPath unchanged when the asset for imageId exists under the cached locale;
     * otherwise it builds a path under the default locale. imageId must already be in the form
     * AssetUtils stores, which the callers here produce by hashing.
     */
    public static String buildFileName(String imageId, String defaultPath) {

        // Falls back to the default locale when the asset is missing for the cached one
        if (AssetUtils.assetExists(imageId, LocaleStrings.getCachedLocale()) == false) {
            String fallbackPrefix = StringDecryptor.decrypt("") + LocaleStrings.getDefaultText();
            String fallbackPath;

            // TextUtils.isEmpty guards against a null defaultPath. The first form is chosen when
            // defaultPath contains either of two marker strings, otherwise the second.
            if ((!TextUtils.isEmpty(defaultPath) && defaultPath.contains(StringDecryptor.decrypt("")))
                    || (!TextUtils.isEmpty(defaultPath) && defaultPath.contains(StringDecryptor.decrypt("")))) {
                fallbackPath = fallbackPrefix + StringDecryptor.decrypt("") + imageId + StringDecryptor.decrypt("");
            } else {
                fallbackPath = fallbackPrefix + StringDecryptor.decrypt("") + imageId + StringDecryptor.decrypt("");
            }

            return fallbackPath;
        } else {
            return defaultPath;
        }
    }


    /**
     * Returns {name, extension}, taken from the last separator and the last dot. For
     * "img/icon.png" this gives {"icon.png", "png"}, so the name keeps its extension. A null or
     * empty url yields two nulls, while a missing or trailing separator or dot yields empty
     * strings. The dot is searched over the whole string, so "a.b/c" gives the extension "b/c".
     */
    public static String[] splitNameAndExtension(String url) {
        String[] parts = new String[2];
        if (TextUtils.isEmpty(url)) {
            return parts;
        }
        int sep = url.lastIndexOf(File.separator);
        if (sep >= 0 && sep < url.length() - 1) {
            parts[0] = url.substring(sep + 1);
        } else {
            parts[0] = "";
        }
        int dot = url.lastIndexOf('.');
        if (dot >= 0 && dot < url.length() - 1) {
            parts[1] = url.substring(dot + 1);
        } else {
            parts[1] = "";
        }
        return parts;
    }

    /**
     * Maps an image URL to a local locale path when its file name names a known nav image or an
     * existing asset, and returns EMPTY otherwise. tryLoadUrlDrawable treats EMPTY as no match.
     */
    public static String resolveUrl(String url) {
        try {
            // Lower-casing before parsing means the lookups and the returned path use the
            // lower-case id. A null url, or a URI without a path, throws here and ends in the
            // catch, giving EMPTY.
            Uri uri = Uri.parse(url.toLowerCase());
            String fileName = new File(uri.getPath()).getName();
            // String.split takes a regular expression. At least two parts are needed: the id, and
            // a key that selects the path variant.
            String[] segments = fileName.split(StringDecryptor.decrypt(""));

            if (segments.length > 1) {
                String lookupKey = segments[0];

                if (!isMirrorEnabled()) {
                    String hashedLookup = HashUtil.digestHex(segments[0] + AppContext.getInstance().getContext().getPackageName());
                    lookupKey = hashedLookup;
                }

                // The nav-label check uses the raw id while the asset check uses the hashed one.
                // Either match leads to a locale path built from the raw id and key.
                if (matchesKnownImage(segments[0], segments[1]) ||
                        AssetUtils.assetExists(lookupKey, LocaleStrings.getCachedLocale())) {
                    return assembleFileName(segments[0], segments[1]);
                }
            }

        } catch (Throwable t) {
            Logger.logInfoWithCaller(EMPTY, StringDecryptor.decrypt("") + t.getMessage());
        }
        return EMPTY;
    }

    /**
     * Takes the first part of the lower-cased file name as a resource key, checks drawableIdMap
     * first, then resolves the key by name through findResourceId. Returns 0 when nothing matches
     * or parsing throws.
     */
    public static int getResourceIdFromUrl(String url) {
        try {
            Uri uri = Uri.parse(url.toLowerCase());
            String fileName = new File(uri.getPath()).getName();
            String[] parts = fileName.split(StringDecryptor.decrypt(""));

            // Splitting on a pattern that does not occur still returns the whole name as one part,
            // so a name with no separator is looked up as is.
            if (parts.length > 0) {
                String key = parts[0];

                if (drawableIdMap.get(key) != null) {
                    return drawableIdMap.get(key);
                }

                return findResourceId(key);
            }
        } catch (Throwable t) {
            Logger.logInfoWithCaller(EMPTY, t.getMessage());
        }

        return 0;
    }


    /**
     * Loads a GIF into view, with a transparent drawable as placeholder, error and null-model
     * fallback. Only onFailed is ever called on callback, and always with null. Any exception
     * before the request starts is logged, and then nothing is loaded.
     */
    public static void loadImage(String url, final ImageView view, final LoadCallback callback) {
        try {

            if (!isMirrorEnabled()) {
                // Cuts out the id between the last occurrences of two marker strings; if either is
                // absent or they are out of order, substring throws and the catch ends the call.
                // Pattern.quote makes replaceFirst swap the id literally for its hash, and
                // buildFileName may then replace the whole url with a default-locale path.
                String start = url.substring(url.lastIndexOf(StringDecryptor.decrypt("")) + 1, url.lastIndexOf(StringDecryptor.decrypt("")));
                String hashStart = HashUtil.digestHex(start + AppContext.getInstance().getContext().getPackageName());
                url = buildFileName(hashStart, url.replaceFirst(Pattern.quote(start), hashStart));
            }


            // asGif means data that is not a GIF fails to decode and ends in onLoadFailed.
            Glide.with(AppContext.getInstance().getContext())
                    .asGif()
                    .load(url)
                    .error(R.drawable.transparent)
                    .placeholder(R.drawable.transparent)
                    .fallback(R.drawable.transparent)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(new ImageViewTarget<GifDrawable>(view) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            view.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) {
                                callback.onFailed(null);
                            }
                        }

                        @Override
                        public void setResource(GifDrawable resource) {
                            view.setImageDrawable(resource);
                        }
                    });
        } catch (Throwable t) {
            Logger.logErrorWithTag(EMPTY, StringDecryptor.decrypt("") + t.toString());
        }
    }


    /**
     * Loads a drawable resource as a GIF with no placeholder or error drawable of its own. It is
     * used for bundled ids and by RetryLoad, and its target never schedules a retry, so a failing
     * id is tried only once.
     */
    public static void loadDrawableById(int resourceId, final ImageView view, final LoadCallback callback) {
        try {
            Glide.with(AppContext.getInstance().getContext())
                    .asGif()
                    .load(resourceId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(new ImageViewTarget<GifDrawable>(view) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            view.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) {
                                callback.onFailed(null);
                            }
                        }

                        @Override
                        public void setResource(GifDrawable resource) {
                            view.setImageDrawable(resource);
                        }
                    });
        } catch (Throwable t) {
            Logger.logErrorWithTag(EMPTY, StringDecryptor.decrypt("") + t.toString());
        }
    }

    /**
     * Tries a bundled drawable matching the URL's file name first, and only when none is found
     * loads the URL itself. That URL load goes through ImageTarget, which on failure reloads
     * placeholderResId via RetryLoad. For a file name whose key is in drawableIdMap, resId is
     * positive and no URL request is made.
     */
    public static void loadImageOrResource(String url, final ImageView view, int placeholderResId, final LoadCallback callback) {
        try {
            int resId = ImageLoader.getResourceIdFromUrl(url);
            if (resId > 0) {
                loadDrawableById(resId, view, callback);
            } else {
                Glide.with(AppContext.getInstance().getContext())
                        .asGif()
                        .load(url)
                        .error(placeholderResId)
                        .placeholder(placeholderResId)
                        .fallback(placeholderResId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(new ImageTarget(view, view, callback, placeholderResId));
            }
        } catch (Throwable t) {
            Logger.logErrorWithTag(EMPTY, StringDecryptor.decrypt("") + t.toString());
        }
    }

    /**
     * Tries, in order, a resolved locale asset path, a bundled drawable, then url itself. Each try
     * method returns true as soon as its request starts, not when it succeeds, so a failing asset
     * load never falls through to the later sources. An empty url returns without touching view or
     * callback.
     */
    public static void loadImageWithScale(String url, final ImageView view, int placeholderResId, ImageView.ScaleType scaleType, final LoadCallback callback) {
        if (TextUtils.isEmpty(url)) return;

        if (ImageLoader.tryLoadUrlDrawable(url, placeholderResId, view, scaleType, callback)) return;
        if (ImageLoader.tryLoadResourceDrawable(url, placeholderResId, view, scaleType, callback)) return;

        // URL loads time out after 10000 ms and show placeholderResId both while loading and on
        // error.
        RequestBuilder<Drawable> builder = Glide.with(AppContext.getInstance().getContext())
                .load(url)
                .dontAnimate()
                .skipMemoryCache(false)
                .timeout(10000)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // Only CENTER_INSIDE adds a transformation here; other scale types, FIT_CENTER included,
        // load untransformed on this path. Comparing ordinals gives the same result as comparing
        // the enum constants.
        if (scaleType != null && scaleType.ordinal() == ImageView.ScaleType.CENTER_INSIDE.ordinal()) {
            builder = builder.centerInside();
        }

        builder.into(new ImageViewTarget<Drawable>(view) {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
                // When Glide clears this request, such as when the view is reused for another
                // load, the view shows the placeholder resource instead of staying empty.
                view.setImageResource(placeholderResId);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) callback.onFailed(errorDrawable);
            }

            @Override
            public void setResource(Drawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (callback != null) callback.onResourceReady(resource);
            }
        });
    }

    /**
     * Nothing in this target sets a drawable on the TextView. The loaded or error drawable reaches
     * only the callback, so the caller must apply it, and with a null callback the load has no
     * visible effect.
     */
    public static void loadTextViewDrawable(String url, final TextView view, int placeholderResId, final LoadCallback callback) {
        Glide.with(AppContext.getInstance().getContext())
                .load(url)
                .dontAnimate()
                .skipMemoryCache(false)
                .timeout(10000)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(new CustomViewTarget<TextView, Drawable>(view) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onFailed(errorDrawable);
                        }
                    }

                    @Override
                    public void onResourceCleared(Drawable placeholder) {}

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (callback != null) {
                            callback.onResourceReady(resource);
                        }
                    }
                });
    }

    /**
     * A null scale type means no extra transformation is applied on any of the paths.
     */
    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholderResId, LoadCallback callback) {
        loadImageWithScale(url, view, placeholderResId, null, callback);
    }

    /**
     * Returns false only when resolveUrl finds no local path; otherwise it starts the load and
     * returns true whatever the outcome. The disk cache is off for this request. FIT_CENTER and
     * CENTER_INSIDE select the matching transformation, and other scale types use none.
     */
    public static boolean tryLoadUrlDrawable(String url, int placeholderResId, final ImageView view, ImageView.ScaleType scaleType, final LoadCallback callback) {
        String mappedUrl = ImageLoader.resolveUrl(url);
        if (TextUtils.isEmpty(mappedUrl)) return false;

        RequestBuilder<Drawable> builder = Glide.with(AppContext.getInstance().getContext())
                .asDrawable()
                .load(mappedUrl)
                .placeholder(placeholderResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);

        if (scaleType != null && scaleType.ordinal() == ImageView.ScaleType.CENTER_INSIDE.ordinal()) {
            builder = builder.centerInside();
        } else if (scaleType != null && scaleType.ordinal() == ImageView.ScaleType.FIT_CENTER.ordinal()) {
            builder = builder.fitCenter();
        }

        builder.into(new ImageViewTarget<Drawable>(view) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFailed(errorDrawable);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

            @Override
            public void setResource(Drawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
            }
        });

        return true;
    }

    /**
     * Works like tryLoadUrlDrawable but with a bundled resource id. A 0 from getResourceIdFromUrl
     * means no match and returns false.
     */
    public static boolean tryLoadResourceDrawable(String url, int placeholderResId, final ImageView view, ImageView.ScaleType scaleType, final LoadCallback callback) {
        int resId = ImageLoader.getResourceIdFromUrl(url);
        if (resId == 0) return false;

        RequestBuilder<Drawable> builder = Glide.with(AppContext.getInstance().getContext())
                .load(resId)
                .placeholder(placeholderResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);

        if (scaleType != null && scaleType.ordinal() == ImageView.ScaleType.CENTER_INSIDE.ordinal()) {
            builder = builder.centerInside();
        } else if (scaleType != null && scaleType.ordinal() == ImageView.ScaleType.FIT_CENTER.ordinal()) {
            builder = builder.fitCenter();
        }

        builder.into(new ImageViewTarget<Drawable>(view) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFailed(errorDrawable);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

            @Override
            public void setResource(Drawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
            }
        });

        return true;
    }

    /**
     * Treats baseUrl as a bare image id: it is hashed with the package name and placed in a
     * cached-locale path, which buildFileName swaps for the default-locale path when the asset is
     * missing. Unlike the other try methods it never returns false, and it keeps Glide's automatic
     * disk caching.
     */
    public static boolean tryLoadCachedDrawable(String baseUrl, int placeholderResId, final ImageView view, ImageView.ScaleType scaleType, final LoadCallback callback) {
        String id = baseUrl;
        if (!isMirrorEnabled()) {
            id = HashUtil.digestHex(baseUrl + AppContext.getInstance().getContext().getPackageName());
        }

        String cacheUrl = id;
        // The id is passed already hashed, so AssetUtils is asked about the same name that appears
        // in the path.
        cacheUrl = buildFileName(cacheUrl, StringDecryptor.decrypt("") + LocaleStrings.getCachedLocale() + StringDecryptor.decrypt("") + id + StringDecryptor.decrypt(""));

        RequestBuilder<Drawable> builder = Glide.with(AppContext.getInstance().getContext())
                .asDrawable()
                .load(cacheUrl)
                .placeholder(placeholderResId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);

        if (scaleType != null && scaleType.ordinal() == ImageView.ScaleType.CENTER_INSIDE.ordinal()) {
            builder = builder.centerInside();
        } else if (scaleType != null && scaleType.ordinal() == ImageView.ScaleType.FIT_CENTER.ordinal()) {
            builder = builder.fitCenter();
        }

        builder.into(new ImageViewTarget<Drawable>(view) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFailed(errorDrawable);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

            @Override
            public void setResource(Drawable resource) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (callback != null) {
                    callback.onResourceReady(resource);
                }
            }
        });

        return true;
    }

    /**
     * Loads by image id rather than by URL, with no scale type and no callback. The result of
     * tryLoadCachedDrawable is ignored, since it is always true.
     */
    public static void loadImageSimple(String url, int placeholderResId, ImageView view) {
        tryLoadCachedDrawable(url, placeholderResId, view, null, null);
    }
}
