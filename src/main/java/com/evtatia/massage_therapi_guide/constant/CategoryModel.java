/*
 * Immutable guide entry, Serializable so a list of them can travel as an Intent extra; Gson maps
 * its field names, such as categoryTitle, to and from saved JSON.
 */
package com.evtatia.massage_therapi_guide.constant;

import java.io.Serializable;

public class CategoryModel implements Serializable {

    private final int id;
    private final String categoryTitle;
    private final String categoryDesc;

    public CategoryModel(int id, String categoryTitle, String categoryDesc) {
        this.id = id;
        this.categoryTitle = categoryTitle;
        this.categoryDesc = categoryDesc;
    }

    public int getId() {
        return id;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }
}
