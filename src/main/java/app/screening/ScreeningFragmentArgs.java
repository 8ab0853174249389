/*
 * Turns a navigation argument Bundle into a typed value object for the screening screen.
 * fromBundle copies seventeen named arguments into the shared values map. Each one comes from the
 * bundle when its key is present and from a fixed default otherwise, and the typed getters read
 * the same map back by key. equals, hashCode and toString all go through those getters in one
 * fixed key order, so adding an argument means changing fromBundle, a getter and all three methods
 * with the same key string.
 */
package app.screening;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.lanletra.jobs.data.entities.QuestionAnswerParcel;

import java.io.Serializable;
import java.util.HashMap;

public final class ScreeningFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to its boxed value (String, Boolean, Integer,
     * QuestionAnswerParcel or Bundle). fromBundle fills it and every other method only reads it,
     * so the key strings here and in the getters must stay identical.
     */
    public final HashMap values = new HashMap();

    /**
     * Reads every argument in a fixed order, so the returned object always holds all seventeen
     * keys, some possibly mapped to null. A key that is present overrides its default; a missing
     * key gets false, 1, an empty string or null, depending on the argument.
     */
    @NonNull
    public static ScreeningFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuestionAnswerParcel questionAnswerParcel;
        Bundle bundle2;
        ScreeningFragmentArgs screeningFragmentArgs = new ScreeningFragmentArgs();
        // Parcelable values such as the nested Bundle and the QuestionAnswerParcel are
        // unmarshalled on first access, so the app's class loader must be set before any get call,
        // or their classes may not be found.
        bundle.setClassLoader(ScreeningFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("cta")) {
            String string = bundle.getString("cta");
            // cta is the only argument that rejects a key present with a null value; a missing key
            // instead falls back to an empty string.
            if (string == null) {
                throw new IllegalArgumentException("Argument \"cta\" is marked as non-null but was passed a null value.");
            }
            screeningFragmentArgs.values.put("cta", string);
        } else {
            screeningFragmentArgs.values.put("cta", "");
        }
        // getBoolean returns false for a present key whose value is not a boolean, so a wrong type
        // looks the same as an explicit false.
        if (bundle.containsKey("upfrontApplyOrCall")) {
            screeningFragmentArgs.values.put("upfrontApplyOrCall", Boolean.valueOf(bundle.getBoolean("upfrontApplyOrCall")));
        } else {
            screeningFragmentArgs.values.put("upfrontApplyOrCall", Boolean.FALSE);
        }
        if (bundle.containsKey("screeningQuestionsList")) {
            // The branch throws only if the declared type is neither Parcelable nor Serializable.
            // A stored null passes through as null, and a stored value of another class fails the
            // cast with ClassCastException.
            if (Parcelable.class.isAssignableFrom(QuestionAnswerParcel.class) || Serializable.class.isAssignableFrom(QuestionAnswerParcel.class)) {
                questionAnswerParcel = (QuestionAnswerParcel) bundle.get("screeningQuestionsList");
            } else {
                throw new UnsupportedOperationException(QuestionAnswerParcel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            screeningFragmentArgs.values.put("screeningQuestionsList", questionAnswerParcel);
        } else {
            screeningFragmentArgs.values.put("screeningQuestionsList", null);
        }
        if (bundle.containsKey("bundleFromPreviousPage")) {
            // Bundle implements Parcelable, so this check always passes and the throw below is not
            // reached.
            if (Parcelable.class.isAssignableFrom(Bundle.class) || Serializable.class.isAssignableFrom(Bundle.class)) {
                bundle2 = (Bundle) bundle.get("bundleFromPreviousPage");
            } else {
                throw new UnsupportedOperationException(Bundle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            screeningFragmentArgs.values.put("bundleFromPreviousPage", bundle2);
        } else {
            screeningFragmentArgs.values.put("bundleFromPreviousPage", null);
        }
        if (bundle.containsKey("isSalaryScreening")) {
            screeningFragmentArgs.values.put("isSalaryScreening", Boolean.valueOf(bundle.getBoolean("isSalaryScreening")));
        } else {
            screeningFragmentArgs.values.put("isSalaryScreening", Boolean.FALSE);
        }
        if (bundle.containsKey("isLcsScreening")) {
            screeningFragmentArgs.values.put("isLcsScreening", Boolean.valueOf(bundle.getBoolean("isLcsScreening")));
        } else {
            screeningFragmentArgs.values.put("isLcsScreening", Boolean.FALSE);
        }
        if (bundle.containsKey("isTncEligible")) {
            screeningFragmentArgs.values.put("isTncEligible", Boolean.valueOf(bundle.getBoolean("isTncEligible")));
        } else {
            screeningFragmentArgs.values.put("isTncEligible", Boolean.FALSE);
        }
        // Unlike cta, the string arguments from here on accept a present null and store it as is.
        if (bundle.containsKey("lcsUrl")) {
            screeningFragmentArgs.values.put("lcsUrl", bundle.getString("lcsUrl"));
        } else {
            screeningFragmentArgs.values.put("lcsUrl", null);
        }
        if (bundle.containsKey("tncList")) {
            screeningFragmentArgs.values.put("tncList", bundle.getString("tncList"));
        } else {
            screeningFragmentArgs.values.put("tncList", null);
        }
        // getInt returns 0 for a present key of the wrong type, but a missing key yields 1 here.
        // So an absent impressionCount and a mistyped one differ: 1 versus 0.
        if (bundle.containsKey("impressionCount")) {
            screeningFragmentArgs.values.put("impressionCount", Integer.valueOf(bundle.getInt("impressionCount")));
        } else {
            screeningFragmentArgs.values.put("impressionCount", 1);
        }
        if (bundle.containsKey("campaignId")) {
            screeningFragmentArgs.values.put("campaignId", Integer.valueOf(bundle.getInt("campaignId")));
        } else {
            screeningFragmentArgs.values.put("campaignId", 1);
        }
        // A missing jobId becomes an empty string, while a present null is stored as null;
        // getJobId can therefore return either.
        if (bundle.containsKey("jobId")) {
            screeningFragmentArgs.values.put("jobId", bundle.getString("jobId"));
        } else {
            screeningFragmentArgs.values.put("jobId", "");
        }
        if (bundle.containsKey("lcsText")) {
            screeningFragmentArgs.values.put("lcsText", bundle.getString("lcsText"));
        } else {
            screeningFragmentArgs.values.put("lcsText", null);
        }
        if (bundle.containsKey("lcsTitle")) {
            screeningFragmentArgs.values.put("lcsTitle", bundle.getString("lcsTitle"));
        } else {
            screeningFragmentArgs.values.put("lcsTitle", null);
        }
        if (bundle.containsKey("lcsRedirectUrl")) {
            screeningFragmentArgs.values.put("lcsRedirectUrl", bundle.getString("lcsRedirectUrl"));
        } else {
            screeningFragmentArgs.values.put("lcsRedirectUrl", null);
        }
        if (bundle.containsKey("skipQuestion")) {
            screeningFragmentArgs.values.put("skipQuestion", Boolean.valueOf(bundle.getBoolean("skipQuestion")));
        } else {
            screeningFragmentArgs.values.put("skipQuestion", Boolean.FALSE);
        }
        // Despite its name, redirectionUrl is read and stored as a Boolean, defaulting to false,
        // and isRedirectionUrl unboxes it the same way.
        if (bundle.containsKey("redirectionUrl")) {
            screeningFragmentArgs.values.put("redirectionUrl", Boolean.valueOf(bundle.getBoolean("redirectionUrl")));
        } else {
            screeningFragmentArgs.values.put("redirectionUrl", Boolean.FALSE);
        }
        return screeningFragmentArgs;
    }

    /**
     * Returns null when the argument was absent, since fromBundle stores null for a missing key.
     */
    public final Bundle getBundleFromPreviousPage() {
        return (Bundle) this.values.get("bundleFromPreviousPage");
    }

    /**
     * Unboxing needs an Integer under this key. fromBundle always stores one, but a map without
     * the key would throw NullPointerException here.
     */
    public final int getCampaignId() {
        return ((Integer) this.values.get("campaignId")).intValue();
    }

    public final String getCta() {
        return (String) this.values.get("cta");
    }

    public final int getImpressionCount() {
        return ((Integer) this.values.get("impressionCount")).intValue();
    }

    public final String getJobId() {
        return (String) this.values.get("jobId");
    }

    public final String getLcsRedirectUrl() {
        return (String) this.values.get("lcsRedirectUrl");
    }

    public final String getLcsText() {
        return (String) this.values.get("lcsText");
    }

    public final String getLcsTitle() {
        return (String) this.values.get("lcsTitle");
    }

    public final String getLcsUrl() {
        return (String) this.values.get("lcsUrl");
    }

    /**
     * Returns the parcel as read from the bundle, or null if the key was absent or held null.
     */
    public final QuestionAnswerParcel getScreeningQuestionsList() {
        return (QuestionAnswerParcel) this.values.get("screeningQuestionsList");
    }

    public final String getTncList() {
        return (String) this.values.get("tncList");
    }

    /**
     * Like the other boolean getters, this unboxes the stored Boolean, which fromBundle never
     * leaves null.
     */
    public final boolean isLcsScreening() {
        return ((Boolean) this.values.get("isLcsScreening")).booleanValue();
    }

    public final boolean isRedirectionUrl() {
        return ((Boolean) this.values.get("redirectionUrl")).booleanValue();
    }

    public final boolean isSalaryScreening() {
        return ((Boolean) this.values.get("isSalaryScreening")).booleanValue();
    }

    public final boolean isSkipQuestion() {
        return ((Boolean) this.values.get("skipQuestion")).booleanValue();
    }

    public final boolean isTncEligible() {
        return ((Boolean) this.values.get("isTncEligible")).booleanValue();
    }

    public final boolean isUpfrontApplyOrCall() {
        return ((Boolean) this.values.get("upfrontApplyOrCall")).booleanValue();
    }

    /**
     * Requires the exact same class, then for each argument in fromBundle's order compares key
     * presence first and the value second. Objects are compared null-safely through their own
     * equals, and booleans and ints with ==.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ScreeningFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ScreeningFragmentArgs screeningFragmentArgs = (ScreeningFragmentArgs) obj;
        // On instances built by fromBundle every key is present, so these presence checks only
        // matter when the map has been filled some other way.
        if (this.values.containsKey("cta") != screeningFragmentArgs.values.containsKey("cta")) {
            return false;
        }
        if (getCta() == null ? screeningFragmentArgs.getCta() != null : !getCta().equals(screeningFragmentArgs.getCta())) {
            return false;
        }
        if (this.values.containsKey("upfrontApplyOrCall") != screeningFragmentArgs.values.containsKey("upfrontApplyOrCall")) {
            return false;
        }
        if (isUpfrontApplyOrCall() != screeningFragmentArgs.isUpfrontApplyOrCall()) {
            return false;
        }
        if (this.values.containsKey("screeningQuestionsList") != screeningFragmentArgs.values.containsKey("screeningQuestionsList")) {
            return false;
        }
        if (getScreeningQuestionsList() == null ? screeningFragmentArgs.getScreeningQuestionsList() != null : !getScreeningQuestionsList().equals(screeningFragmentArgs.getScreeningQuestionsList())) {
            return false;
        }
        if (this.values.containsKey("bundleFromPreviousPage") != screeningFragmentArgs.values.containsKey("bundleFromPreviousPage")) {
            return false;
        }
        // The nested Bundle is compared through Bundle's own equals, not key by key.
        if (getBundleFromPreviousPage() == null ? screeningFragmentArgs.getBundleFromPreviousPage() != null : !getBundleFromPreviousPage().equals(screeningFragmentArgs.getBundleFromPreviousPage())) {
            return false;
        }
        if (this.values.containsKey("isSalaryScreening") != screeningFragmentArgs.values.containsKey("isSalaryScreening")) {
            return false;
        }
        if (isSalaryScreening() != screeningFragmentArgs.isSalaryScreening()) {
            return false;
        }
        if (this.values.containsKey("isLcsScreening") != screeningFragmentArgs.values.containsKey("isLcsScreening")) {
            return false;
        }
        if (isLcsScreening() != screeningFragmentArgs.isLcsScreening()) {
            return false;
        }
        if (this.values.containsKey("isTncEligible") != screeningFragmentArgs.values.containsKey("isTncEligible")) {
            return false;
        }
        if (isTncEligible() != screeningFragmentArgs.isTncEligible()) {
            return false;
        }
        if (this.values.containsKey("lcsUrl") != screeningFragmentArgs.values.containsKey("lcsUrl")) {
            return false;
        }
        if (getLcsUrl() == null ? screeningFragmentArgs.getLcsUrl() != null : !getLcsUrl().equals(screeningFragmentArgs.getLcsUrl())) {
            return false;
        }
        if (this.values.containsKey("tncList") != screeningFragmentArgs.values.containsKey("tncList")) {
            return false;
        }
        if (getTncList() == null ? screeningFragmentArgs.getTncList() != null : !getTncList().equals(screeningFragmentArgs.getTncList())) {
            return false;
        }
        if (this.values.containsKey("impressionCount") != screeningFragmentArgs.values.containsKey("impressionCount")) {
            return false;
        }
        if (getImpressionCount() != screeningFragmentArgs.getImpressionCount()) {
            return false;
        }
        if (this.values.containsKey("campaignId") != screeningFragmentArgs.values.containsKey("campaignId")) {
            return false;
        }
        if (getCampaignId() != screeningFragmentArgs.getCampaignId()) {
            return false;
        }
        if (this.values.containsKey("jobId") != screeningFragmentArgs.values.containsKey("jobId")) {
            return false;
        }
        if (getJobId() == null ? screeningFragmentArgs.getJobId() != null : !getJobId().equals(screeningFragmentArgs.getJobId())) {
            return false;
        }
        if (this.values.containsKey("lcsText") != screeningFragmentArgs.values.containsKey("lcsText")) {
            return false;
        }
        if (getLcsText() == null ? screeningFragmentArgs.getLcsText() != null : !getLcsText().equals(screeningFragmentArgs.getLcsText())) {
            return false;
        }
        if (this.values.containsKey("lcsTitle") != screeningFragmentArgs.values.containsKey("lcsTitle")) {
            return false;
        }
        if (getLcsTitle() == null ? screeningFragmentArgs.getLcsTitle() != null : !getLcsTitle().equals(screeningFragmentArgs.getLcsTitle())) {
            return false;
        }
        if (this.values.containsKey("lcsRedirectUrl") != screeningFragmentArgs.values.containsKey("lcsRedirectUrl")) {
            return false;
        }
        if (getLcsRedirectUrl() == null ? screeningFragmentArgs.getLcsRedirectUrl() != null : !getLcsRedirectUrl().equals(screeningFragmentArgs.getLcsRedirectUrl())) {
            return false;
        }
        if (this.values.containsKey("skipQuestion") != screeningFragmentArgs.values.containsKey("skipQuestion")) {
            return false;
        }
        if (isSkipQuestion() != screeningFragmentArgs.isSkipQuestion()) {
            return false;
        }
        if (this.values.containsKey("redirectionUrl") != screeningFragmentArgs.values.containsKey("redirectionUrl")) {
            return false;
        }
        // The last argument's value check is returned directly instead of being followed by return
        // true.
        return isRedirectionUrl() == screeningFragmentArgs.isRedirectionUrl();
    }

    /**
     * Starts from 1 and, for each argument in equals' order, multiplies by 31 and adds that
     * argument's hash. Null objects count as 0, booleans as 1 or 0, and ints as their own value,
     * and int overflow simply wraps. For example, with only isSalaryScreening true and every other
     * term 0, the result is 31 raised to the power of 13.
     */
    @Override
    public final int hashCode() {
        // Every field compared in equals contributes here, so instances that equals accepts
        // produce the same hash as long as the component hashCodes agree with their equals.
        return (((((((((((((((((((((((((((((((((getCta() != null ? getCta().hashCode() : 0) + 31) * 31) + (isUpfrontApplyOrCall() ? 1 : 0)) * 31) + (getScreeningQuestionsList() != null ? getScreeningQuestionsList().hashCode() : 0)) * 31) + (getBundleFromPreviousPage() != null ? getBundleFromPreviousPage().hashCode() : 0)) * 31) + (isSalaryScreening() ? 1 : 0)) * 31) + (isLcsScreening() ? 1 : 0)) * 31) + (isTncEligible() ? 1 : 0)) * 31) + (getLcsUrl() != null ? getLcsUrl().hashCode() : 0)) * 31) + (getTncList() != null ? getTncList().hashCode() : 0)) * 31) + getImpressionCount()) * 31) + getCampaignId()) * 31) + (getJobId() != null ? getJobId().hashCode() : 0)) * 31) + (getLcsText() != null ? getLcsText().hashCode() : 0)) * 31) + (getLcsTitle() != null ? getLcsTitle().hashCode() : 0)) * 31) + (getLcsRedirectUrl() != null ? getLcsRedirectUrl().hashCode() : 0)) * 31) + (isSkipQuestion() ? 1 : 0)) * 31) + (isRedirectionUrl() ? 1 : 0);
    }

    /**
     * Lists all seventeen arguments in fromBundle's order, with null values printed as the text
     * null.
     */
    @Override
    public final String toString() {
        return "ScreeningFragmentArgs{cta=" + getCta() + ", upfrontApplyOrCall=" + isUpfrontApplyOrCall() + ", screeningQuestionsList=" + getScreeningQuestionsList() + ", bundleFromPreviousPage=" + getBundleFromPreviousPage() + ", isSalaryScreening=" + isSalaryScreening() + ", isLcsScreening=" + isLcsScreening() + ", isTncEligible=" + isTncEligible() + ", lcsUrl=" + getLcsUrl() + ", tncList=" + getTncList() + ", impressionCount=" + getImpressionCount() + ", campaignId=" + getCampaignId() + ", jobId=" + getJobId() + ", lcsText=" + getLcsText() + ", lcsTitle=" + getLcsTitle() + ", lcsRedirectUrl=" + getLcsRedirectUrl() + ", skipQuestion=" + isSkipQuestion() + ", redirectionUrl=" + isRedirectionUrl() + "}";
    }
}
