/*
 * Turns a list of profile section keys into navigation from the notifications fragment to the
 * matching bottom sheet. The list goes through e0_2.B and then e0_2.X, and each resulting key is
 * checked against a fixed set of names, with one navigate call per match in list order.
 * Basic-detail keys share one sheet and pass a scroll_to argument naming the section, while
 * skills, experience and other details each open their own sheet. Null lists, null keys and
 * unmatched keys are skipped.
 */
package app.notifications;

import com.lanletra.jobs.R;
import com.lanletra.jobs.ui.notifications.NotificationsFragment;

import il.e0_2;

import app.models.AnalyticsScreen;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class NotificationSectionNavigator implements SectionNavigator {
    public final NotificationsFragment fragment;

    public NotificationSectionNavigator(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public void navigateToSections(List list) {
        List listX;
        List listB = list != null ? e0_2.B(list) : null;
        // If the input is null, or either step returns null, no navigation happens.
        List list2 = (listB == null || (listX = e0_2.X(listB)) == null) ? null : listX;
        if (list2 != null) {
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                String str = (String) it2.next();
                if (str != null) {
                    // The hash only narrows down the case and equals confirms the key, so a
                    // different string with the same hash leads to no navigation.
                    int iHashCode = str.hashCode();
                    NotificationsFragment notificationsFragment = this.fragment;
                    switch (iHashCode) {
                        case -1613589672:
                            if (str.equals("language")) {
                                // scroll_to names the section for the sheet to scroll to, and
                                // source is the NC value of AnalyticsScreen.
                                androidx.navigation.fragment.NavHostFragment.findNavController(notificationsFragment).navigate(R.id.basicDetailsBottomSheet, androidx.core.os.BundleKt.bundleOf(new Pair("scroll_to", "language"), new Pair("source", AnalyticsScreen.NC.getValue())), null);
                            }
                            break;
                        case -1257043949:
                            if (str.equals("other_details")) {
                                // Unlike the other sheets, other details opens with no arguments,
                                // so it gets no source value.
                                androidx.navigation.fragment.NavHostFragment.findNavController(notificationsFragment).navigate(R.id.otherDetailsBottomSheet, null, null);
                            }
                            break;
                        case -909719094:
                            if (str.equals("salary")) {
                                // Salary opens the same basic details sheet, scrolled to salary.
                                androidx.navigation.fragment.NavHostFragment.findNavController(notificationsFragment).navigate(R.id.basicDetailsBottomSheet, androidx.core.os.BundleKt.bundleOf(new Pair("scroll_to", "salary"), new Pair("source", AnalyticsScreen.NC.getValue())), null);
                            }
                            break;
                        case -900562878:
                            if (str.equals("skills")) {
                                // The skills and experience sheets get only the source, with no
                                // scroll_to.
                                androidx.navigation.fragment.NavHostFragment.findNavController(notificationsFragment).navigate(R.id.userSkillsBottomSheet, androidx.core.os.BundleKt.bundleOf(new Pair("source", AnalyticsScreen.NC.getValue())), null);
                            }
                            break;
                        case -290756696:
                            if (str.equals("education")) {
                                // Education follows the same basic details pattern.
                                androidx.navigation.fragment.NavHostFragment.findNavController(notificationsFragment).navigate(R.id.basicDetailsBottomSheet, androidx.core.os.BundleKt.bundleOf(new Pair("scroll_to", "education"), new Pair("source", AnalyticsScreen.NC.getValue())), null);
                            }
                            break;
                        case -85567126:
                            if (str.equals("experience")) {
                                androidx.navigation.fragment.NavHostFragment.findNavController(notificationsFragment).navigate(R.id.profileCategoryExperienceBottomSheet, androidx.core.os.BundleKt.bundleOf(new Pair("source", AnalyticsScreen.NC.getValue())), null);
                            }
                            break;
                        case 93166550:
                            str.equals("audio");
                            break;
                        case 96511:
                            if (str.equals("age")) {
                                // Age and email follow the same basic details pattern as language.
                                androidx.navigation.fragment.NavHostFragment.findNavController(notificationsFragment).navigate(R.id.basicDetailsBottomSheet, androidx.core.os.BundleKt.bundleOf(new Pair("scroll_to", "age"), new Pair("source", AnalyticsScreen.NC.getValue())), null);
                            }
                            break;
                        case 96619420:
                            if (str.equals("email")) {
                                androidx.navigation.fragment.NavHostFragment.findNavController(notificationsFragment).navigate(R.id.basicDetailsBottomSheet, androidx.core.os.BundleKt.bundleOf(new Pair("scroll_to", "email"), new Pair("source", AnalyticsScreen.NC.getValue())), null);
                            }
                            break;
                    }
                }
            }
        }
    }
}
