package com.cyrotec.app.mass.baseStyle;

public final class R {
    private R() {}

    public static final class styleable {
        public static final int AutofitTextView_minTextSize = 0;

        public static final int AutofitTextView_precision = 1;

        public static final int AutofitTextView_sizeToFit = 2;

        public static final int BubbleImageView_bubble_angle = 0;

        public static final int BubbleImageView_bubble_arrowHeight = 1;

        public static final int BubbleImageView_bubble_arrowLocation = 2;

        public static final int BubbleImageView_bubble_arrowOffset = 3;

        public static final int BubbleImageView_bubble_arrowTop = 4;

        public static final int BubbleImageView_bubble_arrowWidth = 5;

        public static final int BusinessUserTypeFilterView_filter_type = 0;

        public static final int BusinessUserTypesView_viewtype = 0;

        public static final int CircleImageView_border_color = 0;

        public static final int CircleImageView_border_overlay = 1;

        public static final int CircleImageView_border_width = 2;

        public static final int CommonEmptyView_empty_button = 0;

        public static final int CommonEmptyView_empty_desc = 1;

        public static final int CommonEmptyView_empty_image = 2;

        public static final int CommonEmptyView_empty_link = 3;

        public static final int CommonEmptyView_empty_style = 4;

        public static final int CommonEmptyView_empty_title = 5;

        public static final int FilterItemView_filter_content = 0;

        public static final int FilterItemView_filter_title = 1;

        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0;

        public static final int FlowLayout_LayoutParams_layout_newLine = 1;

        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;

        public static final int FlowLayout_debugDraw = 0;

        public static final int FlowLayout_horizontalSpacing = 1;

        public static final int FlowLayout_orientation = 2;

        public static final int FlowLayout_verticalSpacing = 3;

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

        public static final int NewCategoryView_isOnlyThree = 0;

        public static final int NewCategoryView_source = 1;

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

        public static final int Panel_animationDuration = 0;

        public static final int Panel_closedHandle = 1;

        public static final int Panel_content = 2;

        public static final int Panel_handle = 3;

        public static final int Panel_linearFlying = 4;

        public static final int Panel_openedHandle = 5;

        public static final int Panel_position = 6;

        public static final int Panel_weight = 7;

        public static final int ParallaxScrollView_parallexOffset = 0;

        public static final int ParallaxScroll_alpha_factor = 0;

        public static final int ParallaxScroll_circular_parallax = 1;

        public static final int ParallaxScroll_inner_parallax_factor = 2;

        public static final int ParallaxScroll_parallax_factor = 3;

        public static final int ParallaxScroll_parallax_views_num = 4;

        public static final int RoundCornerImageView_autofitRadius = 0;

        public static final int RoundCornerImageView_cornerRadius = 1;

        public static final int RoundCornerImageView_desaturateOnPress = 2;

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

        public static final int TitleBar_action = 0;

        public static final int TitleBar_buttonText = 1;

        public static final int TitleBar_subTitle = 2;

        public static final int TitleBar_titleText = 3;

        public static final int category_view_default_displayed_rows = 0;

        public static final int category_view_enables_corner_radius = 1;

        public static final int category_view_grid_horizontal_spacing = 2;

        public static final int category_view_grid_vertical_spacing = 3;

        public static final int category_view_grid_view_background = 4;

        public static final int category_view_grid_view_num_columns = 5;

        public static final int category_view_is_setting_main_categories = 6;

        public static final int category_view_item_text_size = 7;

        public static final int city_choose_view_is_show_markets = 0;

        public static final int city_choose_view_used_scene = 1;

        public static final int square_imageview_base_on = 0;

        public static final int upload_pic_view_add_pic_drawable = 0;

        public static final int upload_pic_view_max_count = 1;

        public static final int[] AutofitTextView = {
                0x32010075, 0x3201007e, 0x3201008e
        };
        public static final int[] BubbleImageView = {
                0x32010028, 0x32010029, 0x3201002a, 0x3201002b, 0x3201002c, 0x3201002d
        };

        public static final int[] BusinessUserTypeFilterView = {
                0x3201003e
        };

        public static final int[] BusinessUserTypesView = {
                0x320100a5
        };

        public static final int[] CircleImageView = {
                0x32010006, 0x32010007, 0x32010008
        };


        public static final int[] CommonEmptyView = {
                0x420b000b, 0x420b000c, 0x420b000d, 0x420b000e, 0x420b000f, 0x420b0010,
        };


        public static final int[] FilterItemView = {
                0x3201003c, 0x3201003d
        };

        public static final int[] FlowLayout = {
                0x32010038, 0x32010044, 0x32010079, 0x320100a4
        };

        public static final int[] FlowLayout_LayoutParams = {
                0x3201004a, 0x3201004b, 0x3201004c
        };

        public static final int[] FourButton = {
                0x32010018, 0x32010019, 0x3201001a, 0x3201001b, 0x3201001c, 0x3201001d,
                0x3201001e, 0x3201001f, 0x32010020, 0x32010021, 0x32010022, 0x32010023,
                0x32010024, 0x32010025, 0x32010026, 0x32010027, 0x32010091
        };

        public static final int[] MaterialEditText = {
                0x32010056, 0x32010057, 0x32010058, 0x32010059, 0x3201005a, 0x3201005b,
                0x3201005c, 0x3201005d, 0x3201005e, 0x3201005f, 0x32010060, 0x32010061,
                0x32010062, 0x32010063, 0x32010064, 0x32010065, 0x32010066, 0x32010067,
                0x32010068, 0x32010069, 0x3201006a, 0x3201006b, 0x3201006c, 0x3201006d,
                0x3201006e, 0x3201006f, 0x32010070, 0x32010071, 0x32010072, 0x32010073,
                0x32010074
        };

        public static final int[] NewCategoryView = {
                0x32010046, 0x3201008f
        };

        public static final int[] PagerSlidingTabStrip = {
                0x3201007f, 0x32010080, 0x32010081, 0x32010082, 0x32010083, 0x32010084,
                0x32010085, 0x32010086, 0x32010087, 0x32010088, 0x32010089, 0x3201008a
        };

        public static final int[] Panel = {
                0x32010003, 0x32010035, 0x32010036, 0x32010043, 0x32010052, 0x32010078,
                0x3201007d, 0x320100a6
        };

        public static final int[] ParallaxScroll = {
                0x32010002, 0x32010034, 0x32010045, 0x3201007a, 0x3201007b
        };

        public static final int[] ParallaxScrollView = {
                0x3201007c
        };

        public static final int[] RoundCornerImageView = {
                0x32010004, 0x32010037, 0x3201003a
        };

        public static final int[] RoundProgressBar = {
                0x32010053, 0x32010054, 0x32010076, 0x32010077, 0x3201008b, 0x3201008c,
                0x3201008d, 0x32010090, 0x3201009f, 0x320100a0, 0x320100a1
        };

        public static final int[] SupplyAdRelatedFieldView = {
                0x3201002f, 0x32010030, 0x32010031, 0x32010032, 0x32010033, 0x3201004d,
                0x3201004e, 0x3201004f, 0x32010050, 0x32010051
        };

        public static final int[] SwipeListView = {
                0x32010093, 0x32010094, 0x32010095, 0x32010096, 0x32010097, 0x32010098,
                0x32010099, 0x3201009a, 0x3201009b, 0x3201009c, 0x3201009d, 0x3201009e
        };

        public static final int[] ThreeButton = {
                0x32010009, 0x3201000a, 0x3201000b, 0x3201000c, 0x3201000d, 0x3201000e,
                0x3201000f, 0x32010010, 0x32010011, 0x32010012, 0x32010013, 0x32010014,
                0x32010015, 0x32010016, 0x32010017
        };

        public static final int[] TitleBar = {
                0x32010000, 0x3201002e, 0x32010092, 0x320100a2
        };

        public static final int[] category_view = {
                0x32010039, 0x3201003b, 0x3201003f, 0x32010040, 0x32010041, 0x32010042,
                0x32010047, 0x32010049
        };

        public static final int[] city_choose_view = {
                0x32010048, 0x320100a3
        };

        public static final int[] square_imageview = {
                0x32010005
        };

        public static final int[] upload_pic_view = {
                0x32010001, 0x32010055
        };

        private styleable() {}
    }

    public static final class style {
        public static final int AlertDialog = 0x420a0000;

        public static final int AnimationActivity = 0x420a0001;

        public static final int AppTheme = 0x420a0002;

        public static final int CategoryViewItemText = 0x420a0003;

        public static final int Dialog = 0x420a0004;

        public static final int EditText = 0x420a0005;

        public static final int GridView = 0x420a0006;

        public static final int ListView = 0x420a0007;

        public static final int ScrollView = 0x420a0008;

        public static final int StyleProgressBarMini = 0x420a0009;

        public static final int TextView = 0x420a000a;

        public static final int bo_1_v5 = 0x420a000b;

        public static final int bo_3 = 0x420a000c;

        public static final int btn_1 = 0x420a000d;

        public static final int btn_10 = 0x420a000e;

        public static final int btn_11 = 0x420a000f;

        public static final int btn_11_X = 0x420a0010;

        public static final int btn_12 = 0x420a0011;

        public static final int btn_12_X = 0x420a0012;

        public static final int btn_12_X_O = 0x420a0013;

        public static final int btn_13 = 0x420a0014;

        public static final int btn_13_X = 0x420a0015;

        public static final int btn_14 = 0x420a0016;

        public static final int btn_14_X = 0x420a0017;

        public static final int btn_2 = 0x420a0018;

        public static final int btn_3 = 0x420a0019;

        public static final int btn_4 = 0x420a001a;

        public static final int btn_5 = 0x420a001b;

        public static final int btn_6 = 0x420a001c;

        public static final int btn_7 = 0x420a001d;

        public static final int btn_8 = 0x420a001e;

        public static final int btn_9 = 0x420a001f;

        public static final int btn_base_style = 0x420a0020;

        public static final int btn_base_style_white = 0x420a0021;

        public static final int btn_style_check = 0x420a0022;

        public static final int btn_style_green_1 = 0x420a0023;

        public static final int btn_style_grey_2 = 0x420a0024;

        public static final int btn_style_orange_1_v5 = 0x420a0025;

        public static final int btn_style_orange_3 = 0x420a0026;

        public static final int btn_style_orange_4 = 0x420a0027;

        public static final int bw_3 = 0x420a0028;

        public static final int fill = 0x420a0029;

        public static final int fill_height = 0x420a002a;

        public static final int fill_width = 0x420a002b;

        public static final int font_11 = 0x420a002c;

        public static final int font_12 = 0x420a002d;

        public static final int font_13 = 0x420a002e;

        public static final int font_14 = 0x420a002f;

        public static final int font_15 = 0x420a0030;

        public static final int font_16 = 0x420a0031;

        public static final int font_20b1 = 0x420a0032;

        public static final int font_20b1_b = 0x420a0033;

        public static final int font_20b1_b_s14 = 0x420a0034;

        public static final int font_20b1_b_s18 = 0x420a0035;

        public static final int font_20b1_b_s8 = 0x420a0036;

        public static final int font_20b1_s14 = 0x420a0037;

        public static final int font_20b1_s18 = 0x420a0038;

        public static final int font_20b1_s8 = 0x420a0039;

        public static final int font_20b2 = 0x420a003a;

        public static final int font_20b2_b = 0x420a003b;

        public static final int font_20b2_b_s14 = 0x420a003c;

        public static final int font_20b2_b_s18 = 0x420a003d;

        public static final int font_20b2_b_s8 = 0x420a003e;

        public static final int font_20b2_s14 = 0x420a003f;

        public static final int font_20b2_s18 = 0x420a0040;

        public static final int font_20b2_s8 = 0x420a0041;

        public static final int font_20b3 = 0x420a0042;

        public static final int font_20b3_b = 0x420a0043;

        public static final int font_20b3_b_s14 = 0x420a0044;

        public static final int font_20b3_b_s18 = 0x420a0045;

        public static final int font_20b3_b_s8 = 0x420a0046;

        public static final int font_20b3_s14 = 0x420a0047;

        public static final int font_20b3_s18 = 0x420a0048;

        public static final int font_20b3_s8 = 0x420a0049;

        public static final int font_20b4 = 0x420a004a;

        public static final int font_20b4_b = 0x420a004b;

        public static final int font_20b4_b_s14 = 0x420a004c;

        public static final int font_20b4_b_s18 = 0x420a004d;

        public static final int font_20b4_b_s8 = 0x420a004e;

        public static final int font_20b4_s14 = 0x420a004f;

        public static final int font_20b4_s18 = 0x420a0050;

        public static final int font_20b4_s8 = 0x420a0051;

        public static final int font_20g = 0x420a0052;

        public static final int font_20g_b = 0x420a0053;

        public static final int font_20g_b_s14 = 0x420a0054;

        public static final int font_20g_b_s18 = 0x420a0055;

        public static final int font_20g_b_s8 = 0x420a0056;

        public static final int font_20g_s14 = 0x420a0057;

        public static final int font_20g_s18 = 0x420a0058;

        public static final int font_20g_s8 = 0x420a0059;

        public static final int font_20o = 0x420a005a;

        public static final int font_20o_b = 0x420a005b;

        public static final int font_20o_b_s14 = 0x420a005c;

        public static final int font_20o_b_s18 = 0x420a005d;

        public static final int font_20o_b_s8 = 0x420a005e;

        public static final int font_20o_s14 = 0x420a005f;

        public static final int font_20o_s18 = 0x420a0060;

        public static final int font_20o_s8 = 0x420a0061;

        public static final int font_20w = 0x420a0062;

        public static final int font_20w_b = 0x420a0063;

        public static final int font_20w_b_s14 = 0x420a0064;

        public static final int font_20w_b_s18 = 0x420a0065;

        public static final int font_20w_b_s8 = 0x420a0066;

        public static final int font_20w_s14 = 0x420a0067;

        public static final int font_20w_s18 = 0x420a0068;

        public static final int font_20w_s8 = 0x420a0069;

        public static final int font_21 = 0x420a006a;

        public static final int font_22 = 0x420a006b;

        public static final int font_22b1 = 0x420a006c;

        public static final int font_22b1_b = 0x420a006d;

        public static final int font_22b1_b_s14 = 0x420a006e;

        public static final int font_22b1_b_s18 = 0x420a006f;

        public static final int font_22b1_b_s8 = 0x420a0070;

        public static final int font_22b1_s14 = 0x420a0071;

        public static final int font_22b1_s18 = 0x420a0072;

        public static final int font_22b1_s8 = 0x420a0073;

        public static final int font_22b2 = 0x420a0074;

        public static final int font_22b2_b = 0x420a0075;

        public static final int font_22b2_b_s14 = 0x420a0076;

        public static final int font_22b2_b_s18 = 0x420a0077;

        public static final int font_22b2_b_s8 = 0x420a0078;

        public static final int font_22b2_s14 = 0x420a0079;

        public static final int font_22b2_s18 = 0x420a007a;

        public static final int font_22b2_s8 = 0x420a007b;

        public static final int font_22b3 = 0x420a007c;

        public static final int font_22b3_b = 0x420a007d;

        public static final int font_22b3_b_s14 = 0x420a007e;

        public static final int font_22b3_b_s18 = 0x420a007f;

        public static final int font_22b3_b_s8 = 0x420a0080;

        public static final int font_22b3_s14 = 0x420a0081;

        public static final int font_22b3_s18 = 0x420a0082;

        public static final int font_22b3_s8 = 0x420a0083;

        public static final int font_22b4 = 0x420a0084;

        public static final int font_22b4_b = 0x420a0085;

        public static final int font_22b4_b_s14 = 0x420a0086;

        public static final int font_22b4_b_s18 = 0x420a0087;

        public static final int font_22b4_b_s8 = 0x420a0088;

        public static final int font_22b4_s14 = 0x420a0089;

        public static final int font_22b4_s18 = 0x420a008a;

        public static final int font_22b4_s8 = 0x420a008b;

        public static final int font_22g = 0x420a008c;

        public static final int font_22g_b = 0x420a008d;

        public static final int font_22g_b_s14 = 0x420a008e;

        public static final int font_22g_b_s18 = 0x420a008f;

        public static final int font_22g_b_s8 = 0x420a0090;

        public static final int font_22g_s14 = 0x420a0091;

        public static final int font_22g_s18 = 0x420a0092;

        public static final int font_22g_s8 = 0x420a0093;

        public static final int font_22o = 0x420a0094;

        public static final int font_22o_b = 0x420a0095;

        public static final int font_22o_b_s14 = 0x420a0096;

        public static final int font_22o_b_s18 = 0x420a0097;

        public static final int font_22o_b_s8 = 0x420a0098;

    }
}
