/*
 * Groups a purchase section's title, its description lines and its selectable items. toString
 * expands the desc array with Arrays.toString, so its elements are printed instead of the array
 * reference.
 */
package com.dravibex.v.model;

import java.util.Arrays;
import java.util.List;

public class PurchaseOption {
    public String title;
    public String[] desc;
    public List<VideoInfoPurchaseinfoButtomItem> items;

    @Override
    public String toString() {
        return "PurchaseOption{" +
                "title=\'" + title + '\'' +
                ", desc=" + Arrays.toString(desc) +
                ", items="  + items +
                '}';
    }
}
