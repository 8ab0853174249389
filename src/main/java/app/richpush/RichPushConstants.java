package app.richpush;

import app.collections.SetUtils;
import app.collections.SingleSetUtils;

import java.util.Set;

/**
 * Fixed sets of template type names and a single-entry brand set. Every basic type is also a
 * carousel type, and the carousel set adds imageCarousel and imageBannerText.
 */
public abstract class RichPushConstants {
    public static final Set basicTemplateTypes = SetUtils.setOf(new String[]{"stylizedBasic", "imageBanner", "timer", "timerWithProgressbar"});
    public static final Set carouselTemplateTypes = SetUtils.setOf(new String[]{"stylizedBasic", "imageCarousel", "imageBanner", "imageBannerText", "timer", "timerWithProgressbar"});
    public static final Set vivoBrands = SingleSetUtils.setOf("VIVO");
}
