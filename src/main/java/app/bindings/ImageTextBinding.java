/*
 * Holds an image view and two text views passed to the constructor in public final fields, with no
 * root view and no lookup logic.
 */
package app.bindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ImageTextBinding {
  public final AppCompatImageView imageView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public ImageTextBinding(AppCompatImageView imageView,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
