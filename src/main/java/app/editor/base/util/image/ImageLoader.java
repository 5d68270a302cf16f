package app.editor.base.util.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads a picture from an address with Glide; request is then put into a view.
 */
public class ImageLoader {
    public RequestBuilder<Drawable> request;

    public ImageLoader load(Context context, String url) {
        // Glide.with ties the load to the context's lifecycle; nothing is fetched until into() is
        // called on request.
        request = Glide.with(context).load(url);
        return this;
    }
}
