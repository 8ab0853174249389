/*
 * Immutable snapshot of a campaign's show count, last show time and click flag. toString lists the
 * fields in parentheses and hands the builder, the click flag and the closing ')' to
 * ErrorDialogUtils.appendAndClose to finish the text.
 */
package app.campaign;

import app.errors.ErrorDialogUtils;

public final class CampaignState {

  public final long showCount;
  public final long lastShowTime;

  public final boolean isClicked;

  public CampaignState(long showCount, long lastShowTime, boolean isClicked) {
    this.showCount = showCount;
    this.lastShowTime = lastShowTime;
    this.isClicked = isClicked;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("CampaignState(showCount=");
    sb.append(this.showCount);
    sb.append(", lastShowTime=");
    sb.append(this.lastShowTime);
    sb.append(", isClicked=");
    return ErrorDialogUtils.appendAndClose(sb, this.isClicked, ')');
  }
}
