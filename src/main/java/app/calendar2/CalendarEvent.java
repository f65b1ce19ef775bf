/*
 * Holds one calendar event for Gson, with the JSON key of each field given by its SerializedName
 * annotation.
 */
package app.calendar2;

import com.google.gson.annotations.SerializedName;

public final class CalendarEvent {
    /**
     * allDay is an int rather than a boolean, so the JSON must carry a number for it.
     */
    @SerializedName("allDay")
    private final int allDay;
    @SerializedName("color")
    private final int color;

    /**
     * Unlike the other keys, this one is capitalized, and the field has no getter.
     */
    @SerializedName("Description")
    private final String description;

    @SerializedName("endDate")
    private final long endDate;

    @SerializedName("startDate")
    private final long startDate;

    @SerializedName("title")
    private final String title;

    public final int getAllDay() {
        return this.allDay;
    }

    public final int getColor() {
        return this.color;
    }

    public final long getEndDate() {
        return this.endDate;
    }

    public final long getStartDate() {
        return this.startDate;
    }

    public final String getTitle() {
        return this.title;
    }

    public CalendarEvent(String title, String description, long startDate, long endDate, int allDay, int color) {
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.allDay = allDay;
        this.color = color;
    }
}
