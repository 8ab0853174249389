/*
 * Holds three AppCompatTextView references given to the constructor in public final fields; there
 * is no root field and no lookup.
 */
package app.bindings;

import androidx.appcompat.widget.AppCompatTextView;

public final class ThreeTextViewsBinding {
  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView actionView;

  public ThreeTextViewsBinding(AppCompatTextView titleView,
      AppCompatTextView subtitleView, AppCompatTextView actionView) {
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
  }
}
