/*
 * Names the Intent keys as constants. A sender and the text art screen match only when both use
 * the same value, so changing a value breaks any caller that still uses the old one.
 */
package unnamed;

/**
 * Intent-extra keys the text art screen reads. Each key is a distinct string.
 */
public class TextArtExtras {
    /**
     * Each value is "TEXT_ART_" followed by the field's own name, which keeps the keys apart from
     * one another and from other extras in the same Intent. A new key should follow this pattern
     * to keep every value distinct.
     */
    public static final String LIST_SELECTED_COLOR = "TEXT_ART_LIST_SELECTED_COLOR";
    public static final String HIDE_TEXT_INPUT = "TEXT_ART_HIDE_TEXT_INPUT";
    public static final String SAMPLE_TEXT = "TEXT_ART_SAMPLE_TEXT";
    public static final String HAS_SAVED_ART = "TEXT_ART_HAS_SAVED_ART";
    public static final String RETURN_SELECTED = "TEXT_ART_RETURN_SELECTED";
    public static final String BACK_ICON = "TEXT_ART_BACK_ICON";
    public static final String SAVE_ICON = "TEXT_ART_SAVE_ICON";
    public static final String TAB_TOP_DRAWABLE = "TEXT_ART_TAB_TOP_DRAWABLE";
    public static final String TAB_SELECTED_DRAWABLE = "TEXT_ART_TAB_SELECTED_DRAWABLE";
    public static final String BACKGROUND_TILE = "TEXT_ART_BACKGROUND_TILE";
    public static final String LANDSCAPE = "TEXT_ART_LANDSCAPE";
    public static final String TAB_BOTTOM_DRAWABLE = "TEXT_ART_TAB_BOTTOM_DRAWABLE";
    public static final String SEEKBAR_LAYOUT_BACKGROUND = "TEXT_ART_SEEKBAR_LAYOUT_BACKGROUND";
    public static final String TICK_DRAWABLE = "TEXT_ART_TICK_DRAWABLE";
    public static final String EDIT_TEXT_BACKGROUND = "TEXT_ART_EDIT_TEXT_BACKGROUND";
    public static final String LIST_NORMAL_DRAWABLE = "TEXT_ART_LIST_NORMAL_DRAWABLE";
    public static final String LIST_SELECTED_DRAWABLE = "TEXT_ART_LIST_SELECTED_DRAWABLE";
    public static final String SEEKBAR_THUMB = "TEXT_ART_SEEKBAR_THUMB";
    public static final String SEEKBAR_PROGRESS = "TEXT_ART_SEEKBAR_PROGRESS";
    public static final String MAIN_LAYOUT_BACKGROUND = "TEXT_ART_MAIN_LAYOUT_BACKGROUND";
    public static final String TITLE_LAYOUT_COLOR = "TEXT_ART_TITLE_LAYOUT_COLOR";
    public static final String TITLE_LAYOUT_BACKGROUND = "TEXT_ART_TITLE_LAYOUT_BACKGROUND";
    public static final String SEEKBAR_LAYOUT_COLOR = "TEXT_ART_SEEKBAR_LAYOUT_COLOR";
    public static final String EDIT_TEXT_COLOR = "TEXT_ART_EDIT_TEXT_COLOR";
    public static final String TAB_TOP_COLOR = "TEXT_ART_TAB_TOP_COLOR";
    public static final String TAB_BOTTOM_COLOR = "TEXT_ART_TAB_BOTTOM_COLOR";
    public static final String LIST_NORMAL_COLOR = "TEXT_ART_LIST_NORMAL_COLOR";
}
