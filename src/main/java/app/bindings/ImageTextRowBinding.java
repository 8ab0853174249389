/*
 * Holds four views of an image-and-text row as final fields set once by the constructor: an
 * AppCompat icon, a plain image thumbnail, a title and an AppCompat subtitle.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ImageTextRowBinding {
    public final AppCompatImageView icon;

    public final ImageView thumbnail;

    public final TextView title;

    public final AppCompatTextView subtitle;

    public ImageTextRowBinding(AppCompatImageView icon, ImageView thumbnail,
            TextView title, AppCompatTextView subtitle) {
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
    }
}
