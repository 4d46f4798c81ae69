package unnamed;

/**
 * Intent-extra keys the text art screen reads. Each key is a distinct string.
 */
public class ex5 {
    public static final String a = "TEXT_ART_LIST_SELECTED_COLOR";
    public static final String b = "TEXT_ART_HIDE_TEXT_INPUT";
    public static final String c = "TEXT_ART_SAMPLE_TEXT";
    public static final String d = "TEXT_ART_HAS_SAVED_ART";
    public static final String e = "TEXT_ART_RETURN_SELECTED";
    public static final String f = "TEXT_ART_BACK_ICON";
    public static final String g = "TEXT_ART_SAVE_ICON";
    public static final String h = "TEXT_ART_TAB_TOP_DRAWABLE";
    public static final String i = "TEXT_ART_TAB_SELECTED_DRAWABLE";
    public static final String j = "TEXT_ART_BACKGROUND_TILE";
    public static final String k = "TEXT_ART_LANDSCAPE";
    public static final String l = "TEXT_ART_TAB_BOTTOM_DRAWABLE";
    public static final String m = "TEXT_ART_SEEKBAR_LAYOUT_BACKGROUND";
    public static final String n = "TEXT_ART_TICK_DRAWABLE";
    public static final String o = "TEXT_ART_EDIT_TEXT_BACKGROUND";
    public static final String p = "TEXT_ART_LIST_NORMAL_DRAWABLE";
    public static final String q = "TEXT_ART_LIST_SELECTED_DRAWABLE";
    public static final String r = "TEXT_ART_SEEKBAR_THUMB";
    public static final String s = "TEXT_ART_SEEKBAR_PROGRESS";
    public static final String t = "TEXT_ART_MAIN_LAYOUT_BACKGROUND";
    public static final String u = "TEXT_ART_TITLE_LAYOUT_COLOR";
    public static final String v = "TEXT_ART_TITLE_LAYOUT_BACKGROUND";
    public static final String w = "TEXT_ART_SEEKBAR_LAYOUT_COLOR";
    public static final String x = "TEXT_ART_EDIT_TEXT_COLOR";
    public static final String y = "TEXT_ART_TAB_TOP_COLOR";
    public static final String z = "TEXT_ART_TAB_BOTTOM_COLOR";
    public static final String A = "TEXT_ART_LIST_NORMAL_COLOR";
}
