/*
 * Describes a widget by its view type, its component details and a list of actions, with an int id
 * held by the superclass. Equality ignores the id and compares only the type, the component and
 * the actions. toString includes the id.
 */
package inapp.model;

import common.JobRepositoryCompanion;
import common.StringUtils;

import app.di.ComponentInfo;

import dimensions.WidgetType;

import java.util.ArrayList;
import java.util.List;

public final class InAppWidget extends JobRepositoryCompanion {
    public final List<Object> actions;
    public final ComponentInfo component;
    public final WidgetType viewType;

    public InAppWidget(int i, WidgetType widgetType, ComponentInfo componentInfo, ArrayList arrayList) {
        // The int goes to the JobRepositoryCompanion constructor and is read back later as
        // this.id.
        super(i);
        this.viewType = widgetType;
        this.component = componentInfo;
        // The list reference is stored as given, so later changes made by the caller show through
        // here.
        this.actions = arrayList;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || InAppWidget.class != obj.getClass()) {
            return false;
        }
        InAppWidget inAppWidget = (InAppWidget) obj;
        // viewType is compared by reference, so two widgets match only when they hold the same
        // instance.
        if (this.viewType != inAppWidget.viewType || !this.component.equals(inAppWidget.component)) {
            return false;
        }
        List<Object> list = this.actions;
        List<Object> list2 = inAppWidget.actions;
        // Two null action lists count as equal. A null list never equals a non-null one.
        return list != null ? list.equals(list2) : list2 == null;
    }

    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("InAppWidget{viewType=");
        sb.append(this.viewType);
        sb.append(", component=");
        sb.append(this.component);
        sb.append(", actions=");
        sb.append(this.actions);
        sb.append(", id=");
        // The closing brace is appended by StringUtils.appendAndBuild after the inherited id.
        return StringUtils.appendAndBuild(sb, this.id, '}');
    }
}
