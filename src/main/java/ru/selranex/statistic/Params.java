/*
 * Holds string constants naming event statistic parameters, so code can refer to each key through
 * a field instead of a literal.
 */
package ru.selranex.statistic;

/**
     Event statistic params
 */
public class Params {
    public final static String CONTENT_TYPE = "content_type";
    public final static String ITEM_CATEGORY = "item_category";
    public final static String ITEM_ID = "item_id";
    public final static String ITEM_NAME = "item_name";
    public final static String VALUE = "value";
}
