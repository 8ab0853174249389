/*
 * Navigation action from the job details screen to the screening screen, carrying its arguments in
 * a map keyed by argument name. Setters put values into the map, and getArguments turns it into a
 * Bundle, writing a default for each key that was never set except source, which is written only
 * when present. equals, hashCode and toString read the same map, mostly through the typed getters,
 * and the int and boolean getters unbox without a null check, so those methods need every such key
 * present.
 */
package jobdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanletra.jobs.R;
import com.lanletra.jobs.data.entities.QuestionAnswerParcel;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionJobDetailsFragmentToScreeningFragment implements NavDirections {
    /**
     * Presence matters as well as value: equals compares which keys are set, and getArguments
     * falls back to defaults for the missing ones.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Builds a new Bundle on each call, one entry per argument in a fixed order. A missing key
     * gets its default rather than being left out: for example an action with only jobId set
     * yields cta as the empty string, impressionCount and campaignId as 1, every flag false and
     * the url and text strings null.
     */
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("cta")) {
            bundle.putString("cta", (String) this.arguments.get("cta"));
        } else {
            // The default is the empty string, not null, the same as for jobId; a cta set to null
            // through setCta is still written as null.
            bundle.putString("cta", "");
        }
        if (this.arguments.containsKey("upfrontApplyOrCall")) {
            // A key present with a null value would throw NullPointerException on unboxing;
            // setUpfrontApplyOrCall cannot cause that, since it boxes a primitive.
            bundle.putBoolean("upfrontApplyOrCall", ((Boolean) this.arguments.get("upfrontApplyOrCall")).booleanValue());
        } else {
            bundle.putBoolean("upfrontApplyOrCall", false);
        }
        if (this.arguments.containsKey("screeningQuestionsList")) {
            QuestionAnswerParcel screeningQuestionsList = (QuestionAnswerParcel) this.arguments.get("screeningQuestionsList");
            // The test depends only on the declared class, so it gives the same answer on every
            // call; a null value also takes this branch and is stored as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(QuestionAnswerParcel.class) || screeningQuestionsList == null) {
                bundle.putParcelable("screeningQuestionsList", (Parcelable) Parcelable.class.cast(screeningQuestionsList));
            } else if (Serializable.class.isAssignableFrom(QuestionAnswerParcel.class)) {
                bundle.putSerializable("screeningQuestionsList", (Serializable) Serializable.class.cast(screeningQuestionsList));
            } else {
                // Reached only when the declared class is neither Parcelable nor Serializable and
                // the value is not null.
                throw new UnsupportedOperationException(QuestionAnswerParcel.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // An unset list still puts the key, with a null value, so the receiver finds the key
            // present.
            bundle.putSerializable("screeningQuestionsList", null);
        }
        if (this.arguments.containsKey("bundleFromPreviousPage")) {
            Bundle bundleFromPreviousPage = (Bundle) this.arguments.get("bundleFromPreviousPage");
            // Bundle is itself Parcelable, so this test holds and the Serializable and exception
            // branches below are not taken.
            if (Parcelable.class.isAssignableFrom(Bundle.class) || bundleFromPreviousPage == null) {
                bundle.putParcelable("bundleFromPreviousPage", (Parcelable) Parcelable.class.cast(bundleFromPreviousPage));
            } else if (Serializable.class.isAssignableFrom(Bundle.class)) {
                bundle.putSerializable("bundleFromPreviousPage", (Serializable) Serializable.class.cast(bundleFromPreviousPage));
            } else {
                throw new UnsupportedOperationException(Bundle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            bundle.putSerializable("bundleFromPreviousPage", null);
        }
        if (this.arguments.containsKey("isSalaryScreening")) {
            bundle.putBoolean("isSalaryScreening", ((Boolean) this.arguments.get("isSalaryScreening")).booleanValue());
        } else {
            bundle.putBoolean("isSalaryScreening", false);
        }
        if (this.arguments.containsKey("isLcsScreening")) {
            bundle.putBoolean("isLcsScreening", ((Boolean) this.arguments.get("isLcsScreening")).booleanValue());
        } else {
            bundle.putBoolean("isLcsScreening", false);
        }
        if (this.arguments.containsKey("isTncEligible")) {
            bundle.putBoolean("isTncEligible", ((Boolean) this.arguments.get("isTncEligible")).booleanValue());
        } else {
            bundle.putBoolean("isTncEligible", false);
        }
        if (this.arguments.containsKey("lcsUrl")) {
            // lcsUrl and the other url and text strings default to null, unlike cta and jobId,
            // which default to the empty string.
            bundle.putString("lcsUrl", (String) this.arguments.get("lcsUrl"));
        } else {
            bundle.putString("lcsUrl", null);
        }
        if (this.arguments.containsKey("tncList")) {
            bundle.putString("tncList", (String) this.arguments.get("tncList"));
        } else {
            bundle.putString("tncList", null);
        }
        if (this.arguments.containsKey("impressionCount")) {
            // Counts default to 1 rather than 0 when unset; the same holds for campaignId below.
            bundle.putInt("impressionCount", ((Integer) this.arguments.get("impressionCount")).intValue());
        } else {
            bundle.putInt("impressionCount", 1);
        }
        if (this.arguments.containsKey("campaignId")) {
            bundle.putInt("campaignId", ((Integer) this.arguments.get("campaignId")).intValue());
        } else {
            bundle.putInt("campaignId", 1);
        }
        if (this.arguments.containsKey("jobId")) {
            bundle.putString("jobId", (String) this.arguments.get("jobId"));
        } else {
            bundle.putString("jobId", "");
        }
        if (this.arguments.containsKey("lcsText")) {
            bundle.putString("lcsText", (String) this.arguments.get("lcsText"));
        } else {
            bundle.putString("lcsText", null);
        }
        if (this.arguments.containsKey("lcsTitle")) {
            bundle.putString("lcsTitle", (String) this.arguments.get("lcsTitle"));
        } else {
            bundle.putString("lcsTitle", null);
        }
        if (this.arguments.containsKey("lcsRedirectUrl")) {
            bundle.putString("lcsRedirectUrl", (String) this.arguments.get("lcsRedirectUrl"));
        } else {
            bundle.putString("lcsRedirectUrl", null);
        }
        if (this.arguments.containsKey("skipQuestion")) {
            bundle.putBoolean("skipQuestion", ((Boolean) this.arguments.get("skipQuestion")).booleanValue());
        } else {
            bundle.putBoolean("skipQuestion", false);
        }
        if (this.arguments.containsKey("redirectionUrl")) {
            // Stored as a boolean like the other flags, and defaults to false.
            bundle.putBoolean("redirectionUrl", ((Boolean) this.arguments.get("redirectionUrl")).booleanValue());
        } else {
            bundle.putBoolean("redirectionUrl", false);
        }
        // source has no default: when it was never set, the Bundle has no source key at all,
        // unlike every other argument.
        if (this.arguments.containsKey("source")) {
            bundle.putString("source", (String) this.arguments.get("source"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // The navigation action resource id; it is also added as the last term of hashCode.
        return R.id.action_jobDetailsFragment_to_screeningFragment;
    }

    /**
     * Returns null both when the key is unset and when it was set to null; equals tells these
     * apart by also checking containsKey.
     */
    public Bundle getBundleFromPreviousPage() {
        return (Bundle) this.arguments.get("bundleFromPreviousPage");
    }

    public int getCampaignId() {
        // Unboxes directly, so a never-set campaignId throws NullPointerException even though
        // getArguments would have sent 1.
        return ((Integer) this.arguments.get("campaignId")).intValue();
    }

    public String getCta() {
        // Returns null when unset, although getArguments would send the empty string.
        return (String) this.arguments.get("cta");
    }

    public int getImpressionCount() {
        return ((Integer) this.arguments.get("impressionCount")).intValue();
    }

    public String getJobId() {
        return (String) this.arguments.get("jobId");
    }

    public String getLcsRedirectUrl() {
        return (String) this.arguments.get("lcsRedirectUrl");
    }

    public String getLcsText() {
        return (String) this.arguments.get("lcsText");
    }

    public String getLcsTitle() {
        return (String) this.arguments.get("lcsTitle");
    }

    public String getLcsUrl() {
        return (String) this.arguments.get("lcsUrl");
    }

    public boolean getRedirectionUrl() {
        // Throws NullPointerException if redirectionUrl was never put, as every boolean getter
        // here does.
        return ((Boolean) this.arguments.get("redirectionUrl")).booleanValue();
    }

    public QuestionAnswerParcel getScreeningQuestionsList() {
        return (QuestionAnswerParcel) this.arguments.get("screeningQuestionsList");
    }

    public String getTncList() {
        return (String) this.arguments.get("tncList");
    }

    public boolean getUpfrontApplyOrCall() {
        return ((Boolean) this.arguments.get("upfrontApplyOrCall")).booleanValue();
    }

    public boolean isLcsScreening() {
        return ((Boolean) this.arguments.get("isLcsScreening")).booleanValue();
    }

    public boolean isSalaryScreening() {
        return ((Boolean) this.arguments.get("isSalaryScreening")).booleanValue();
    }

    public boolean isTncEligible() {
        return ((Boolean) this.arguments.get("isTncEligible")).booleanValue();
    }

    public boolean isSkipQuestion() {
        return ((Boolean) this.arguments.get("skipQuestion")).booleanValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class match; a null argument returns false here.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionJobDetailsFragmentToScreeningFragment that = (ActionJobDetailsFragmentToScreeningFragment) object;
        if (this.arguments.containsKey("cta") != that.arguments.containsKey("cta")) {
            return false;
        }
        if (getCta() != null ? !getCta().equals(that.getCta()) : that.getCta() != null) {
            return false;
        }
        if (this.arguments.containsKey("upfrontApplyOrCall") != that.arguments.containsKey("upfrontApplyOrCall")) {
            return false;
        }
        if (getUpfrontApplyOrCall() != that.getUpfrontApplyOrCall()) {
            return false;
        }
        if (this.arguments.containsKey("screeningQuestionsList") != that.arguments.containsKey("screeningQuestionsList")) {
            return false;
        }
        if (getScreeningQuestionsList() != null ? !getScreeningQuestionsList().equals(that.getScreeningQuestionsList()) : that.getScreeningQuestionsList() != null) {
            return false;
        }
        if (this.arguments.containsKey("bundleFromPreviousPage") != that.arguments.containsKey("bundleFromPreviousPage")) {
            return false;
        }
        if (getBundleFromPreviousPage() != null ? !getBundleFromPreviousPage().equals(that.getBundleFromPreviousPage()) : that.getBundleFromPreviousPage() != null) {
            return false;
        }
        if (this.arguments.containsKey("isSalaryScreening") != that.arguments.containsKey("isSalaryScreening")) {
            return false;
        }
        if (isSalaryScreening() != that.isSalaryScreening()) {
            return false;
        }
        if (this.arguments.containsKey("isLcsScreening") != that.arguments.containsKey("isLcsScreening")) {
            return false;
        }
        if (isLcsScreening() != that.isLcsScreening()) {
            return false;
        }
        if (this.arguments.containsKey("isTncEligible") != that.arguments.containsKey("isTncEligible")) {
            return false;
        }
        if (isTncEligible() != that.isTncEligible()) {
            return false;
        }
        if (this.arguments.containsKey("lcsUrl") != that.arguments.containsKey("lcsUrl")) {
            return false;
        }
        if (getLcsUrl() != null ? !getLcsUrl().equals(that.getLcsUrl()) : that.getLcsUrl() != null) {
            return false;
        }
        if (this.arguments.containsKey("tncList") != that.arguments.containsKey("tncList")) {
            return false;
        }
        if (getTncList() != null ? !getTncList().equals(that.getTncList()) : that.getTncList() != null) {
            return false;
        }
        if (this.arguments.containsKey("impressionCount") != that.arguments.containsKey("impressionCount")) {
            return false;
        }
        if (getImpressionCount() != that.getImpressionCount()) {
            return false;
        }
        if (this.arguments.containsKey("campaignId") != that.arguments.containsKey("campaignId")) {
            return false;
        }
        if (getCampaignId() != that.getCampaignId()) {
            return false;
        }
        if (this.arguments.containsKey("jobId") != that.arguments.containsKey("jobId")) {
            return false;
        }
        if (getJobId() != null ? !getJobId().equals(that.getJobId()) : that.getJobId() != null) {
            return false;
        }
        if (this.arguments.containsKey("lcsText") != that.arguments.containsKey("lcsText")) {
            return false;
        }
        if (getLcsText() != null ? !getLcsText().equals(that.getLcsText()) : that.getLcsText() != null) {
            return false;
        }
        if (this.arguments.containsKey("lcsTitle") != that.arguments.containsKey("lcsTitle")) {
            return false;
        }
        if (getLcsTitle() != null ? !getLcsTitle().equals(that.getLcsTitle()) : that.getLcsTitle() != null) {
            return false;
        }
        if (this.arguments.containsKey("lcsRedirectUrl") != that.arguments.containsKey("lcsRedirectUrl")) {
            return false;
        }
        if (getLcsRedirectUrl() != null ? !getLcsRedirectUrl().equals(that.getLcsRedirectUrl()) : that.getLcsRedirectUrl() != null) {
            return false;
        }
        if (this.arguments.containsKey("skipQuestion") != that.arguments.containsKey("skipQuestion")) {
            return false;
        }
        if (isSkipQuestion() != that.isSkipQuestion()) {
            return false;
        }
        if (this.arguments.containsKey("redirectionUrl") != that.arguments.containsKey("redirectionUrl")) {
            return false;
        }
        if (getRedirectionUrl() != that.getRedirectionUrl()) {
            return false;
        }
        if (this.arguments.containsKey("source") != that.arguments.containsKey("source")) {
            return false;
        }
        // source has no typed getter, so it is read straight from the map and compared with a
        // null-safe equals.
        Object source = this.arguments.get("source");
        return source != null ? source.equals(that.arguments.get("source")) : that.arguments.get("source") == null;
    }

    /**
     * Folds every argument except source in the same order as equals: it starts from the cta hash
     * plus 31, then for each later argument multiplies by 31 and adds its term, with true as 1 and
     * false as 0, wrapping on int overflow, and ends by adding the action id. For example, a null
     * cta gives 31, and a true upfrontApplyOrCall then gives 31 * 31 + 1 = 962. Leaving source out
     * keeps the hash consistent with equals. Like equals, it throws NullPointerException while a
     * boolean or int key is unset.
     */
    public int hashCode() {
        return (((((((((((((((((((((((((((((((((((getCta() != null ? getCta().hashCode() : 0) + 31) * 31) + (getUpfrontApplyOrCall() ? 1 : 0)) * 31) + (getScreeningQuestionsList() != null ? getScreeningQuestionsList().hashCode() : 0)) * 31) + (getBundleFromPreviousPage() != null ? getBundleFromPreviousPage().hashCode() : 0)) * 31) + (isSalaryScreening() ? 1 : 0)) * 31) + (isLcsScreening() ? 1 : 0)) * 31) + (isTncEligible() ? 1 : 0)) * 31) + (getLcsUrl() != null ? getLcsUrl().hashCode() : 0)) * 31) + (getTncList() != null ? getTncList().hashCode() : 0)) * 31) + getImpressionCount()) * 31) + getCampaignId()) * 31) + (getJobId() != null ? getJobId().hashCode() : 0)) * 31) + (getLcsText() != null ? getLcsText().hashCode() : 0)) * 31) + (getLcsTitle() != null ? getLcsTitle().hashCode() : 0)) * 31) + (getLcsRedirectUrl() != null ? getLcsRedirectUrl().hashCode() : 0)) * 31) + (isSkipQuestion() ? 1 : 0)) * 31) + (getRedirectionUrl() ? 1 : 0)) * 31) + R.id.action_jobDetailsFragment_to_screeningFragment;
    }

    /**
     * Stores the bundle as given; getArguments writes it with putParcelable, so null is allowed
     * and sent as null.
     */
    public void setBundleFromPreviousPage(Bundle bundle) {
        this.arguments.put("bundleFromPreviousPage", bundle);
    }

    /** The arguments set so far, by name. */
    public HashMap getArgumentMap() {
        // Returns the map itself, not a copy, so puts through it change getArguments, equals and
        // hashCode; it is the only way to set keys such as campaignId or skipQuestion that have no
        // setter here.
        return this.arguments;
    }

    /** Where the screening was started from. */
    public void setSource(String source) {
        // Unlike the other arguments, source is sent only once this has been called; setting it to
        // null still sends the key with a null value.
        this.arguments.put("source", source);
    }

    public void setCta(String cta) {
        this.arguments.put("cta", cta);
    }

    public void setJobId(String jobId) {
        this.arguments.put("jobId", jobId);
    }

    public void setUpfrontApplyOrCall(boolean upfrontApplyOrCall) {
        // Boxes the primitive so the map never holds null for this key, which keeps
        // getUpfrontApplyOrCall from throwing once this was called.
        this.arguments.put("upfrontApplyOrCall", Boolean.valueOf(upfrontApplyOrCall));
    }

    public String toString() {
        // Reads every argument except source through the typed getters, so it throws
        // NullPointerException while any boolean or int key is unset, just as hashCode does.
        return "ActionJobDetailsFragmentToScreeningFragment(actionId=" + getActionId() + "){cta=" + getCta() + ", upfrontApplyOrCall=" + getUpfrontApplyOrCall() + ", screeningQuestionsList=" + getScreeningQuestionsList() + ", bundleFromPreviousPage=" + getBundleFromPreviousPage() + ", isSalaryScreening=" + isSalaryScreening() + ", isLcsScreening=" + isLcsScreening() + ", isTncEligible=" + isTncEligible() + ", lcsUrl=" + getLcsUrl() + ", tncList=" + getTncList() + ", impressionCount=" + getImpressionCount() + ", campaignId=" + getCampaignId() + ", jobId=" + getJobId() + ", lcsText=" + getLcsText() + ", lcsTitle=" + getLcsTitle() + ", lcsRedirectUrl=" + getLcsRedirectUrl() + ", skipQuestion=" + isSkipQuestion() + ", redirectionUrl=" + getRedirectionUrl() + "}";
    }
}
