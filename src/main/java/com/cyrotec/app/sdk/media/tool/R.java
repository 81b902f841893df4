package com.cyrotec.app.sdk.media.tool;

public final class R {
    private R() {
    }

    public static final class style {
        // assigned in the class's static initializer
        public static final int Dialog;
        public static final int AlertDialog = 1107951616;
        public static final int AnimationActivity = 1107951617;
        public static final int AppTheme = 1107951618;
        public static final int CategoryViewItemText = 1107951619;
        public static final int EditText = 1107951621;
        public static final int GridView = 1107951622;
        public static final int ListView = 1107951623;
        public static final int ScrollView = 1107951624;
        public static final int StyleProgressBarMini = 1107951625;
        public static final int TextView = 1107951626;
        public static final int bo_1_v5 = 1107951627;
        public static final int bo_3 = 1107951628;
        public static final int btn_1 = 1107951629;
        public static final int btn_10 = 1107951630;
        public static final int btn_11 = 1107951631;
        public static final int btn_11_X = 1107951632;
        public static final int btn_12 = 1107951633;
        public static final int btn_12_X = 1107951634;
        public static final int btn_12_X_O = 1107951635;
        public static final int btn_13 = 1107951636;
        public static final int btn_13_X = 1107951637;
        public static final int btn_14 = 1107951638;
        public static final int btn_14_X = 1107951639;
        public static final int btn_2 = 1107951640;
        public static final int btn_3 = 1107951641;
        public static final int btn_4 = 1107951642;
        public static final int btn_5 = 1107951643;
        public static final int btn_6 = 1107951644;
        public static final int btn_7 = 1107951645;
        public static final int btn_8 = 1107951646;
        public static final int btn_9 = 1107951647;
        public static final int btn_base_style = 1107951648;
        public static final int btn_base_style_white = 1107951649;
        public static final int btn_style_check = 1107951650;
        public static final int btn_style_green_1 = 1107951651;
        public static final int btn_style_grey_2 = 1107951652;
        public static final int btn_style_orange_1_v5 = 1107951653;
        public static final int btn_style_orange_3 = 1107951654;
        public static final int btn_style_orange_4 = 1107951655;
        public static final int bw_3 = 1107951656;
        public static final int fill = 1107951657;
        public static final int fill_height = 1107951658;
        public static final int fill_width = 1107951659;
        public static final int font_11 = 1107951660;
        public static final int font_12 = 1107951661;
        public static final int font_13 = 1107951662;
        public static final int font_14 = 1107951663;
        public static final int font_15 = 1107951664;
        public static final int font_16 = 1107951665;
        public static final int font_20b1 = 1107951666;
        public static final int font_20b1_b = 1107951667;
        public static final int font_20b1_b_s14 = 1107951668;
        public static final int font_20b1_b_s18 = 1107951669;
        public static final int font_20b1_b_s8 = 1107951670;
        public static final int font_20b1_s14 = 1107951671;
        public static final int font_20b1_s18 = 1107951672;
        public static final int font_20b1_s8 = 1107951673;
        public static final int font_20b2 = 1107951674;
        public static final int font_20b2_b = 1107951675;
        public static final int font_20b2_b_s14 = 1107951676;
        public static final int font_20b2_b_s18 = 1107951677;
        public static final int font_20b2_b_s8 = 1107951678;
        public static final int font_20b2_s14 = 1107951679;
        public static final int font_20b2_s18 = 1107951680;
        public static final int font_20b2_s8 = 1107951681;
        public static final int font_20b3 = 1107951682;
        public static final int font_20b3_b = 1107951683;
        public static final int font_20b3_b_s14 = 1107951684;
        public static final int font_20b3_b_s18 = 1107951685;
        public static final int font_20b3_b_s8 = 1107951686;
        public static final int font_20b3_s14 = 1107951687;
        public static final int font_20b3_s18 = 1107951688;
        public static final int font_20b3_s8 = 1107951689;
        public static final int font_20b4 = 1107951690;
        public static final int font_20b4_b = 1107951691;
        public static final int font_20b4_b_s14 = 1107951692;
        public static final int font_20b4_b_s18 = 1107951693;
        public static final int font_20b4_b_s8 = 1107951694;
        public static final int font_20b4_s14 = 1107951695;
        public static final int font_20b4_s18 = 1107951696;
        public static final int font_20b4_s8 = 1107951697;
        public static final int font_20g = 1107951698;
        public static final int font_20g_b = 1107951699;
        public static final int font_20g_b_s14 = 1107951700;
        public static final int font_20g_b_s18 = 1107951701;
        public static final int font_20g_b_s8 = 1107951702;
        public static final int font_20g_s14 = 1107951703;
        public static final int font_20g_s18 = 1107951704;
        public static final int font_20g_s8 = 1107951705;
        public static final int font_20o = 1107951706;
        public static final int font_20o_b = 1107951707;
        public static final int font_20o_b_s14 = 1107951708;
        public static final int font_20o_b_s18 = 1107951709;
        public static final int font_20o_b_s8 = 1107951710;
        public static final int font_20o_s14 = 1107951711;
        public static final int font_20o_s18 = 1107951712;
        public static final int font_20o_s8 = 1107951713;
        public static final int font_20w = 1107951714;
        public static final int font_20w_b = 1107951715;
        public static final int font_20w_b_s14 = 1107951716;
        public static final int font_20w_b_s18 = 1107951717;
        public static final int font_20w_b_s8 = 1107951718;
        public static final int font_20w_s14 = 1107951719;
        public static final int font_20w_s18 = 1107951720;
        public static final int font_20w_s8 = 1107951721;
        public static final int font_21 = 1107951722;
        public static final int font_22 = 1107951723;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] ArcProgress = {
                1108017153, 1108017154, 1108017155,
                1108017162, 1108017182, 1108017185,
                1108017205
        };
        public static final int ArcProgress_arcBgColor = 0;
        public static final int ArcProgress_arcCapRound = 1;
        public static final int ArcProgress_borderWidth = 2;
        public static final int ArcProgress_degree = 3;
        public static final int ArcProgress_progressColor = 4;
        public static final int ArcProgress_radius = 5;
        public static final int ArcProgress_unProgressColor = 6;

        public static final int[] AutofitTextView = {
                838926453, 838926462, 838926478
        };
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;

        public static final int[] BubbleImageView = {
                838926376, 838926377, 838926378,
                838926379, 838926380, 838926381
        };
        public static final int BubbleImageView_bubble_angle = 0;
        public static final int BubbleImageView_bubble_arrowHeight = 1;
        public static final int BubbleImageView_bubble_arrowLocation = 2;
        public static final int BubbleImageView_bubble_arrowOffset = 3;
        public static final int BubbleImageView_bubble_arrowTop = 4;
        public static final int BubbleImageView_bubble_arrowWidth = 5;

        public static final int[] BusinessUserTypeFilterView = {
                838926398
        };
        public static final int BusinessUserTypeFilterView_filter_type = 0;

        public static final int[] BusinessUserTypesView = {
                838926501
        };
        public static final int BusinessUserTypesView_viewtype = 0;

        public static final int[] CircleImageView = {
                838926342, 838926343, 838926344
        };
        public static final int CircleImageView_border_color = 0;
        public static final int CircleImageView_border_overlay = 1;
        public static final int CircleImageView_border_width = 2;

        public static final int[] CommonEmptyView = {
                1108017163, 1108017164, 1108017165,
                1108017166, 1108017167, 1108017168
        };
        public static final int CommonEmptyView_empty_button = 0;
        public static final int CommonEmptyView_empty_desc = 1;
        public static final int CommonEmptyView_empty_image = 2;
        public static final int CommonEmptyView_empty_link = 3;
        public static final int CommonEmptyView_empty_style = 4;
        public static final int CommonEmptyView_empty_title = 5;

        public static final int[] FilterItemView = {
                838926396, 838926397
        };
        public static final int FilterItemView_filter_content = 0;
        public static final int FilterItemView_filter_title = 1;

        public static final int[] FlowLayout = {
                838926392, 838926404, 838926457,
                838926500
        };
        public static final int FlowLayout_debugDraw = 0;
        public static final int FlowLayout_horizontalSpacing = 1;
        public static final int FlowLayout_orientation = 2;
        public static final int FlowLayout_verticalSpacing = 3;

        public static final int[] FlowLayout_LayoutParams = {
                838926410, 838926411, 838926412
        };
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0;
        public static final int FlowLayout_LayoutParams_layout_newLine = 1;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;

        public static final int[] FourButton = {
                838926360, 838926361, 838926362,
                838926363, 838926364, 838926365,
                838926366, 838926367, 838926368,
                838926369, 838926370, 838926371,
                838926372, 838926373, 838926374,
                838926375, 838926481
        };
        public static final int FourButton_btn_1_background = 0;
        public static final int FourButton_btn_1_icon = 1;
        public static final int FourButton_btn_1_text = 2;
        public static final int FourButton_btn_1_textColor = 3;
        public static final int FourButton_btn_2_background = 4;
        public static final int FourButton_btn_2_icon = 5;
        public static final int FourButton_btn_2_text = 6;
        public static final int FourButton_btn_2_textColor = 7;
        public static final int FourButton_btn_3_background = 8;
        public static final int FourButton_btn_3_icon = 9;
        public static final int FourButton_btn_3_text = 10;
        public static final int FourButton_btn_3_textColor = 11;
        public static final int FourButton_btn_4_background = 12;
        public static final int FourButton_btn_4_icon = 13;
        public static final int FourButton_btn_4_text = 14;
        public static final int FourButton_btn_4_textColor = 15;
        public static final int FourButton_style_mode = 16;

        public static final int[] MaterialEditText = {
                838926422, 838926423, 838926424,
                838926425, 838926426, 838926427,
                838926428, 838926429, 838926430,
                838926431, 838926432, 838926433,
                838926434, 838926435, 838926436,
                838926437, 838926438, 838926439,
                838926440, 838926441, 838926442,
                838926443, 838926444, 838926445,
                838926446, 838926447, 838926448,
                838926449, 838926450, 838926451,
                838926452
        };
        public static final int MaterialEditText_met_accentTypeface = 0;
        public static final int MaterialEditText_met_autoValidate = 1;
        public static final int MaterialEditText_met_baseColor = 2;
        public static final int MaterialEditText_met_bottomTextSize = 3;
        public static final int MaterialEditText_met_checkCharactersCountAtBeginning = 4;
        public static final int MaterialEditText_met_clearButton = 5;
        public static final int MaterialEditText_met_errorColor = 6;
        public static final int MaterialEditText_met_floatingLabel = 7;
        public static final int MaterialEditText_met_floatingLabelAlwaysShown = 8;
        public static final int MaterialEditText_met_floatingLabelAnimating = 9;
        public static final int MaterialEditText_met_floatingLabelPadding = 10;
        public static final int MaterialEditText_met_floatingLabelText = 11;
        public static final int MaterialEditText_met_floatingLabelTextColor = 12;
        public static final int MaterialEditText_met_floatingLabelTextSize = 13;
        public static final int MaterialEditText_met_helperText = 14;
        public static final int MaterialEditText_met_helperTextAlwaysShown = 15;
        public static final int MaterialEditText_met_helperTextColor = 16;
        public static final int MaterialEditText_met_hideUnderline = 17;
        public static final int MaterialEditText_met_iconLeft = 18;
        public static final int MaterialEditText_met_iconPadding = 19;
        public static final int MaterialEditText_met_iconRight = 20;
        public static final int MaterialEditText_met_maxCharacters = 21;
        public static final int MaterialEditText_met_minBottomTextLines = 22;
        public static final int MaterialEditText_met_minCharacters = 23;
        public static final int MaterialEditText_met_primaryColor = 24;
        public static final int MaterialEditText_met_singleLineEllipsis = 25;
        public static final int MaterialEditText_met_textColor = 26;
        public static final int MaterialEditText_met_textColorHint = 27;
        public static final int MaterialEditText_met_typeface = 28;
        public static final int MaterialEditText_met_underlineColor = 29;
        public static final int MaterialEditText_met_validateOnFocusLost = 30;

        public static final int[] NewCategoryView = {
                838926406, 838926479
        };
        public static final int NewCategoryView_isOnlyThree = 0;
        public static final int NewCategoryView_source = 1;

        public static final int[] PagerSlidingTabStrip = {
                838926463, 838926464, 838926465,
                838926466, 838926467, 838926468,
                838926469, 838926470, 838926471,
                838926472, 838926473, 838926474
        };
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
        public static final int PagerSlidingTabStrip_pstsUnreadMsgBackground = 11;

        public static final int[] Panel = {
                838926339, 838926389, 838926390,
                838926403, 838926418, 838926456,
                838926461, 838926502
        };
        public static final int Panel_animationDuration = 0;
        public static final int Panel_closedHandle = 1;
        public static final int Panel_content = 2;
        public static final int Panel_handle = 3;
        public static final int Panel_linearFlying = 4;
        public static final int Panel_openedHandle = 5;
        public static final int Panel_position = 6;
        public static final int Panel_weight = 7;

        public static final int[] ParallaxScroll = {
                838926338, 838926388, 838926405,
                838926458, 838926459
        };
        public static final int ParallaxScroll_alpha_factor = 0;
        public static final int ParallaxScroll_circular_parallax = 1;
        public static final int ParallaxScroll_inner_parallax_factor = 2;
        public static final int ParallaxScroll_parallax_factor = 3;
        public static final int ParallaxScroll_parallax_views_num = 4;

        public static final int[] ParallaxScrollView = {
                838926460
        };
        public static final int ParallaxScrollView_parallexOffset = 0;

        public static final int[] RoundCornerImageView = {
                838926340, 838926391, 838926394
        };
        public static final int RoundCornerImageView_autofitRadius = 0;
        public static final int RoundCornerImageView_cornerRadius = 1;
        public static final int RoundCornerImageView_desaturateOnPress = 2;

        public static final int[] RoundProgressBar = {
                838926419, 838926420, 838926454,
                838926455, 838926475, 838926476,
                838926477, 838926480, 838926495,
                838926496, 838926497
        };
        public static final int RoundProgressBar_marginTop = 0;
        public static final int RoundProgressBar_max = 1;
        public static final int RoundProgressBar_numColor = 2;
        public static final int RoundProgressBar_numSize = 3;
        public static final int RoundProgressBar_roundColor = 4;
        public static final int RoundProgressBar_roundProgressColor = 5;
        public static final int RoundProgressBar_roundWidth = 6;
        public static final int RoundProgressBar_style = 7;
        public static final int RoundProgressBar_textColor = 8;
        public static final int RoundProgressBar_textIsDisplayable = 9;
        public static final int RoundProgressBar_textSize = 10;

        public static final int[] SupplyAdRelatedFieldView = {
                838926383, 838926384, 838926385,
                838926386, 838926387, 838926413,
                838926414, 838926415, 838926416,
                838926417
        };
        public static final int SupplyAdRelatedFieldView_centerDescription = 0;
        public static final int SupplyAdRelatedFieldView_centerDrawableft = 1;
        public static final int SupplyAdRelatedFieldView_centerDrawablepadding = 2;
        public static final int SupplyAdRelatedFieldView_centerTextColor = 3;
        public static final int SupplyAdRelatedFieldView_centerTextSize = 4;
        public static final int SupplyAdRelatedFieldView_leftDescription = 5;
        public static final int SupplyAdRelatedFieldView_leftDrawableLeft = 6;
        public static final int SupplyAdRelatedFieldView_leftDrawablepadding = 7;
        public static final int SupplyAdRelatedFieldView_leftTextColor = 8;
        public static final int SupplyAdRelatedFieldView_leftTextSize = 9;

        public static final int[] SwipeListView = {
                838926483, 838926484, 838926485,
                838926486, 838926487, 838926488,
                838926489, 838926490, 838926491,
                838926492, 838926493, 838926494
        };
        public static final int SwipeListView_swipeActionLeft = 0;
        public static final int SwipeListView_swipeActionRight = 1;
        public static final int SwipeListView_swipeAnimationTime = 2;
        public static final int SwipeListView_swipeBackView = 3;
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
        public static final int SwipeListView_swipeDrawableChecked = 5;
        public static final int SwipeListView_swipeDrawableUnchecked = 6;
        public static final int SwipeListView_swipeFrontView = 7;
        public static final int SwipeListView_swipeMode = 8;
        public static final int SwipeListView_swipeOffsetLeft = 9;
        public static final int SwipeListView_swipeOffsetRight = 10;
        public static final int SwipeListView_swipeOpenOnLongPress = 11;

        public static final int[] ThreeButton = {
                838926345, 838926346, 838926347,
                838926348, 838926349, 838926350,
                838926351, 838926352, 838926353,
                838926354, 838926355, 838926356,
                838926357, 838926358, 838926359
        };
        public static final int ThreeButton_btn1_background = 0;
        public static final int ThreeButton_btn1_icon = 1;
        public static final int ThreeButton_btn1_text = 2;
        public static final int ThreeButton_btn1_text_color = 3;
        public static final int ThreeButton_btn1_text_size = 4;
        public static final int ThreeButton_btn2_background = 5;
        public static final int ThreeButton_btn2_icon = 6;
        public static final int ThreeButton_btn2_text = 7;
        public static final int ThreeButton_btn2_text_color = 8;
        public static final int ThreeButton_btn2_text_size = 9;
        public static final int ThreeButton_btn3_background = 10;
        public static final int ThreeButton_btn3_icon = 11;
        public static final int ThreeButton_btn3_text = 12;
        public static final int ThreeButton_btn3_text_color = 13;
        public static final int ThreeButton_btn3_text_size = 14;

        public static final int[] TitleBar = {
                838926336, 838926382, 838926482,
                838926498
        };
        public static final int TitleBar_action = 0;
        public static final int TitleBar_buttonText = 1;
        public static final int TitleBar_subTitle = 2;
        public static final int TitleBar_titleText = 3;

        public static final int[] category_view = {
                838926393, 838926395, 838926399,
                838926400, 838926401, 838926402,
                838926407, 838926409
        };
        public static final int category_view_default_displayed_rows = 0;
        public static final int category_view_enables_corner_radius = 1;
        public static final int category_view_grid_horizontal_spacing = 2;
        public static final int category_view_grid_vertical_spacing = 3;
        public static final int category_view_grid_view_background = 4;
        public static final int category_view_grid_view_num_columns = 5;
        public static final int category_view_is_setting_main_categories = 6;
        public static final int category_view_item_text_size = 7;

        public static final int[] city_choose_view = {
                838926408, 838926499
        };
        public static final int city_choose_view_is_show_markets = 0;
        public static final int city_choose_view_used_scene = 1;

        public static final int[] square_imageview = {
                838926341
        };
        public static final int square_imageview_base_on = 0;

        public static final int[] ucrop_UCropView = {
                1108017192, 1108017193, 1108017194,
                1108017195, 1108017196, 1108017197,
                1108017198, 1108017199, 1108017200,
                1108017201, 1108017202, 1108017203,
                1108017204
        };
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 1;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 2;
        public static final int ucrop_UCropView_ucrop_frame_color = 3;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 4;
        public static final int ucrop_UCropView_ucrop_grid_color = 5;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 6;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 7;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 8;
        public static final int ucrop_UCropView_ucrop_oval_dimmed_layer = 9;
        public static final int ucrop_UCropView_ucrop_show_frame = 10;
        public static final int ucrop_UCropView_ucrop_show_grid = 11;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

        public static final int[] upload_pic_view = {
                838926337, 838926421
        };
        public static final int upload_pic_view_add_pic_drawable = 0;
        public static final int upload_pic_view_max_count = 1;
    }
}
