/*
 * Holds generated integer resource tables. Class b pairs int arrays of attribute IDs with int
 * index constants that give each attribute's position in its array. Class a_2 is a flat set of
 * named int IDs. Some fields are assigned in static blocks instead of where they are declared, so
 * they are fixed only when the class is initialized. Code reads a value by taking an array from b
 * and indexing it with the matching constant.
 */
package android.support.v7.f;

public final class a {

    /**
     * Each array here has index constants named after it. For every array, the indexes run from
     * zero up to the array length minus one.
     */
    public static final class b {

        /**
         * Holds six IDs, assigned in the static block. The FontFamily_* indexes cover 0 to 5 with
         * no gaps.
         */
        public static final int[] FontFamily;
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * Holds three entries, and the FontFamilyFont_* indexes 0 to 2 point into it.
         */
        public static final int[] FontFamilyFont;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Holds eleven entries, so the RecyclerView_* indexes span 0 to 10.
         */
        public static final int[] RecyclerView;
        /**
         * These indexes are declared blank and set in the static block, so they are not
         * compile-time constants. Other classes read them at run time instead of copying the
         * numbers in.
         */
        public static final int RecyclerView_android_descendantFocusability;
        public static final int RecyclerView_android_orientation;
        public static final int RecyclerView_fastScrollEnabled;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable;
        public static final int RecyclerView_layoutManager;
        public static final int RecyclerView_reverseLayout;
        public static final int RecyclerView_spanCount;
        public static final int RecyclerView_stackFromEnd;

        static {
            // For example, RecyclerView_spanCount is 3, so it selects the entry at position 3 of
            // the RecyclerView array, which is assigned below. The positions here and the array
            // order must change together.
            RecyclerView_android_descendantFocusability = 1;
            RecyclerView_android_orientation = 0;
            RecyclerView_fastScrollEnabled = 6;
            RecyclerView_fastScrollHorizontalThumbDrawable = 9;
            RecyclerView_fastScrollHorizontalTrackDrawable = 10;
            RecyclerView_fastScrollVerticalThumbDrawable = 7;
            RecyclerView_fastScrollVerticalTrackDrawable = 8;
            RecyclerView_layoutManager = 2;
            RecyclerView_reverseLayout = 4;
            RecyclerView_spanCount = 3;
            RecyclerView_stackFromEnd = 5;
            // One local variable is reused for all three arrays. Each array is stored in its field
            // before iArr points to a new array, so every field keeps its own array.
            int[] iArr = new int[6];
            iArr[0] = 2130772291;
            iArr[1] = 2130772292;
            iArr[2] = 2130772293;
            iArr[3] = 2130772294;
            iArr[4] = 2130772295;
            iArr[5] = 2130772296;
            FontFamily = iArr;
            iArr = new int[3];
            iArr[0] = 2130772297;
            iArr[1] = 2130772298;
            iArr[2] = 2130772299;
            FontFamilyFont = iArr;
            iArr = new int[11];
            iArr[0] = 16842948;
            iArr[1] = 16842993;
            iArr[2] = 2130772368;
            iArr[3] = 2130772369;
            iArr[4] = 2130772370;
            iArr[5] = 2130772371;
            iArr[6] = 2130772372;
            iArr[7] = 2130772373;
            iArr[8] = 2130772374;
            iArr[9] = 2130772375;
            iArr[10] = 2130772376;
            RecyclerView = iArr;
        }
    }

    /**
     * Holds plain named IDs with no arrays or indexes. Most are compile-time constants, and three
     * are assigned in the static block below.
     */
    public static final class a_2 {
        public static final int compat_button_inset_horizontal_material = 2131230842;
        public static final int compat_button_inset_vertical_material = 2131230843;
        public static final int compat_button_padding_horizontal_material = 2131230844;
        public static final int compat_button_padding_vertical_material = 2131230845;
        public static final int compat_control_corner_material = 2131230846;
        /**
         * The three fastscroll IDs get their values only when the class initializes, like the
         * blank indexes in b.
         */
        public static final int fastscroll_default_thickness;
        public static final int fastscroll_margin;
        public static final int fastscroll_minimum_range;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230890;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230891;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230892;
        public static final int notification_action_icon_size = 2131230896;
        public static final int notification_action_text_size = 2131230897;
        public static final int notification_big_circle_margin = 2131230898;
        public static final int notification_content_margin_start = 2131230757;
        public static final int notification_large_icon_height = 2131230899;
        public static final int notification_large_icon_width = 2131230900;
        public static final int notification_main_column_padding_top = 2131230758;
        public static final int notification_media_narrow_margin = 2131230759;
        public static final int notification_right_icon_size = 2131230901;
        public static final int notification_right_side_padding_top = 2131230755;
        public static final int notification_small_icon_background_padding = 2131230902;
        public static final int notification_small_icon_size_as_large = 2131230903;
        public static final int notification_subtext_size = 2131230904;
        public static final int notification_top_pad = 2131230905;
        public static final int notification_top_pad_large_text = 2131230906;

        static {
            // These run once, at class initialization, before any reader can see the three
            // fastscroll fields.
            fastscroll_default_thickness = 2131230880;
            fastscroll_margin = 2131230881;
            fastscroll_minimum_range = 2131230882;
        }
    }
}
