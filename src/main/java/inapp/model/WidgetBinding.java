/*
 * Pairs a WidgetConfig with a widget typed as its JobRepositoryCompanion base, such as an
 * InAppWidget. Both fields are set once.
 */
package inapp.model;

import common.JobRepositoryCompanion;

import dimensions.WidgetConfig;

public final class WidgetBinding {
    public final WidgetConfig config;
    public final JobRepositoryCompanion widget;

    public WidgetBinding(WidgetConfig widgetConfig, JobRepositoryCompanion jobRepositoryCompanion) {
        this.config = widgetConfig;
        this.widget = jobRepositoryCompanion;
    }
}
