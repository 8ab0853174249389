/*
 * Holds a static HashMap from display labels to section names, where several labels (Age, Email
 * ID, Education, Salary, Languages) share BASIC. Lookups are by exact, case-sensitive label.
 */
package app.models;

import kotlin.collections.MapsKt;

import java.util.HashMap;

import kotlin.Pair;

public abstract class ProfileFieldSectionMap {
    public static final HashMap<String, String> sectionByField = MapsKt.hashMapOf(new Pair("Age", "BASIC"), new Pair("Other details", "OTHER DETAILS"), new Pair("Email ID", "BASIC"), new Pair("Education", "BASIC"), new Pair("Salary", "BASIC"), new Pair("Languages", "BASIC"), new Pair("Experience", "EXPERIENCE"), new Pair("Skills", "SKILLS"), new Pair("Photo", "PHOTO"));
}
