/*
 * Callback that receives two lists together, one of required sections and one of missing sections.
 */
package app.config;

import java.util.List;

public interface ListCallback {
    void onLists(List requiredSections, List missingSections);
}
