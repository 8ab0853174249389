/*
 * Exposes the post-call feedback sheet's arguments as zero-argument functions chosen by index.
 * Index 0 returns the job; 1 to 4 return the job id, title, company name and source; any other
 * index returns the screen.
 */
package jobdetails;

import com.lanletra.jobs.ui.talrara.jobdescription.PostCallFeedbackBottomSheet;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PostCallFeedbackLambda extends Lambda implements Function0 {
  public final int index;
  public final PostCallFeedbackBottomSheet sheet;

  public PostCallFeedbackLambda(final PostCallFeedbackBottomSheet sheet, final int index) {
    super(0);
    this.index = index;
    this.sheet = sheet;
  }

  public final Object invoke() {
    switch (this.index) {
      case 0: return PostCallFeedbackBottomSheet.access$getArgs(sheet).getJob();
      // Every index except 0 reads a String through invokeString, whose default branch covers 5
      // and any unlisted index.
      default: return invokeString();
    }
  }

  public final String invokeString() {
    switch (this.index) {
      case 1: return PostCallFeedbackBottomSheet.access$getArgs(sheet).getJobId();
      case 2: return PostCallFeedbackBottomSheet.access$getArgs(sheet).getJobTitle();
      case 3: return PostCallFeedbackBottomSheet.access$getArgs(sheet).getCompanyName();
      case 4: return PostCallFeedbackBottomSheet.access$getArgs(sheet).getSource();
      default: return PostCallFeedbackBottomSheet.access$getArgs(sheet).getScreen();
    }
  }
}
