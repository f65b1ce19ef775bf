/*
 * Immutable value: the id and name are set once in the constructor and only read through the
 * getters, so instances can be shared freely.
 */
package app.launcher.category;

/**
 * One App Library category: its id (the apps' category; -2 suggestions, -1 other) and the shown
 * name.
 */
public class CategoryItem {
    private final int id;
    private final String categoryName;

    public CategoryItem(int id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
