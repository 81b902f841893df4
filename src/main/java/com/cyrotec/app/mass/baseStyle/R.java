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

    public static final class string {
        
        public final static int about_ymt=0x42090003;
        public final static int acre_yield=0x42090004;
        public final static int acticity_commoditydetail_string_queryprice=0x42090005;
        public final static int acticity_commoditydetail_string_queryprice_error=0x42090006;
        public final static int acticity_publish_commodity_contact=0x42090007;
        public final static int acticity_publish_commodity_cooperative_location=0x42090008;
        public final static int acticity_publish_commodity_cooperative_name=0x42090009;
        public final static int acticity_publish_commodity_cooperative_name_new=0x4209000a;
        public final static int acticity_publish_commodity_enterprise_location=0x4209000b;
        public final static int acticity_publish_commodity_enterprise_name=0x4209000c;
        public final static int acticity_publish_commodity_enterprise_tel=0x4209000d;
        public final static int acticity_publish_commodity_mobile=0x4209000e;
        public final static int acticity_publish_commodity_spec=0x4209000f;
        public final static int acticity_publish_commodity_supply_status=0x42090010;
        public final static int acticity_publish_provision_product_name=0x42090011;
        public final static int acticity_publish_purchaser_hint=0x42090012;
        public final static int acticity_publish_purchaser_name=0x42090013;
        public final static int acticity_purchase_detail_string_addr=0x42090014;
        public final static int acticity_purchase_detail_string_breed=0x42090015;
        public final static int acticity_purchase_detail_string_endtime=0x42090016;
        public final static int acticity_purchase_detail_string_other_pur=0x42090017;
        public final static int acticity_purchase_detail_string_product=0x42090018;
        public final static int acticity_purchase_detail_string_product_id=0x42090019;
        public final static int acticity_purchase_detail_string_purchaser_name=0x4209001a;
        public final static int acticity_purchase_detail_string_qty=0x4209001b;
        public final static int acticity_purchase_detail_string_quote_cnt=0x4209001c;
        public final static int acticity_purchase_detail_string_require=0x4209001d;
        public final static int acticity_purchase_detail_string_spec=0x4209001e;
        public final static int action_settings=0x4209001f;
        public final static int actionbar_activity_not_found=0x42090020;
        public final static int activity_apply_pickup_amount=0x42090021;
        public final static int activity_apply_pickup_amount_hint=0x42090022;
        public final static int activity_apply_pickup_bank=0x42090023;
        public final static int activity_apply_pickup_bank_info=0x42090024;
        public final static int activity_apply_pickup_confirm=0x42090025;
        public final static int activity_apply_pickup_desc=0x42090026;
        public final static int activity_apply_pickup_error=0x42090027;
        public final static int activity_apply_pickup_failed=0x42090028;
        public final static int activity_apply_pickup_failed2=0x42090029;
        public final static int activity_apply_pickup_input_dialog_cancel=0x4209002a;
        public final static int activity_apply_pickup_input_dialog_msg=0x4209002b;
        public final static int activity_apply_pickup_input_dialog_ok=0x4209002c;
        public final static int activity_apply_pickup_input_error=0x4209002d;
        public final static int activity_apply_pickup_input_error_2=0x4209002e;
        public final static int activity_apply_pickup_max_amount=0x4209002f;
        public final static int activity_apply_pickup_max_refund_amount=0x42090030;
        public final static int activity_apply_pickup_select_bank=0x42090031;
        public final static int activity_apply_pickup_success=0x42090032;
        public final static int activity_apply_pickup_title=0x42090033;
        public final static int activity_buyer_confirm_received_confirm=0x42090034;
        public final static int activity_buyer_confirm_received_failed=0x42090035;
        public final static int activity_buyer_confirm_received_hint=0x42090036;
        public final static int activity_buyer_confirm_received_hint_2=0x42090037;
        public final static int activity_buyer_confirm_received_success=0x42090038;
        public final static int activity_buyer_confirm_received_title=0x42090039;
        public final static int activity_cash_back_flag_pickup=0x4209003a;
        public final static int activity_cash_back_flag_refund=0x4209003b;
        public final static int activity_cash_back_no_data=0x4209003c;
        public final static int activity_cash_back_order=0x4209003d;
        public final static int activity_cash_back_title=0x4209003e;
        public final static int activity_cash_back_title_all=0x4209003f;
        public final static int activity_cash_back_title_cash_back=0x42090040;
        public final static int activity_cash_back_title_rebate=0x42090041;
        public final static int activity_cash_back_type_cash=0x42090042;
        public final static int activity_cash_back_type_pickup=0x42090043;
        public final static int activity_cash_back_type_refund=0x42090044;
        public final static int activity_complete_provision_provider_description=0x42090045;
        public final static int activity_complete_provision_provider_pic_error=0x42090046;
        public final static int activity_complete_provision_provider_pic_hint=0x42090047;
        public final static int activity_complete_provision_provider_pic_need=0x42090048;
        public final static int activity_complete_provision_provider_titile=0x42090049;
        public final static int activity_credits_rules_1=0x4209004a;
        public final static int activity_credits_rules_2=0x4209004b;
        public final static int activity_credits_rules_3=0x4209004c;
        public final static int activity_credits_rules_info=0x4209004d;
        public final static int activity_credits_rules_title=0x4209004e;
        public final static int activity_id_verify_error=0x4209004f;
        public final static int activity_id_verify_ing=0x42090050;
        public final static int activity_id_verify_net_error=0x42090051;
        public final static int activity_id_verify_not=0x42090052;
        public final static int activity_pickup_success_btn=0x42090053;
        public final static int activity_pickup_success_hint=0x42090054;
        public final static int activity_pickup_success_time_hint=0x42090055;
        public final static int activity_pickup_success_title=0x42090056;
        public final static int activity_pickup_time_hint=0x42090057;
        public final static int activity_publish_title_hint=0x42090058;
        public final static int activity_purchase_intention_tab_all=0x42090059;
        public final static int activity_purchase_intention_tab_doing=0x4209005a;
        public final static int activity_purchase_intention_title_buyer=0x4209005b;
        public final static int activity_purchase_intention_title_seller=0x4209005c;
        public final static int activity_rating_0=0x4209005d;
        public final static int activity_rating_1=0x4209005e;
        public final static int activity_rating_2=0x4209005f;
        public final static int activity_rating_3=0x42090060;
        public final static int activity_rating_4=0x42090061;
        public final static int activity_rating_5=0x42090062;
        public final static int activity_rating_btn_confirm=0x42090063;
        public final static int activity_rating_comment_error=0x42090064;
        public final static int activity_rating_comment_hint=0x42090065;
        public final static int activity_rating_content=0x42090066;
        public final static int activity_rating_error=0x42090067;
        public final static int activity_rating_fail=0x42090068;
        public final static int activity_rating_hint=0x42090069;
        public final static int activity_rating_net_error=0x4209006a;
        public final static int activity_rating_order_id_empty_hint=0x4209006b;
        public final static int activity_rating_success=0x4209006c;
        public final static int activity_rating_title_provider=0x4209006d;
        public final static int activity_rating_title_purchase=0x4209006e;
        public final static int activity_rating_title_review_rate=0x4209006f;
        public final static int activity_rating_title_review_rate_opponent=0x42090070;
        public final static int activity_refund_confirm=0x42090071;
        public final static int activity_refund_info=0x42090072;
        public final static int activity_refund_max_amount=0x42090073;
        public final static int activity_refund_min_amount=0x42090074;
        public final static int activity_refund_policy=0x42090075;
        public final static int activity_refund_rule=0x42090076;
        public final static int activity_refund_tips_1=0x42090077;
        public final static int activity_refund_tips_2=0x42090078;
        public final static int activity_refund_tips_3=0x42090079;
        public final static int activity_refund_title=0x4209007a;
        public final static int activity_refund_total_amount=0x4209007b;
        public final static int activity_title_bank=0x4209007c;
        public final static int activity_title_no=0x4209007d;
        public final static int activity_title_pos=0x4209007e;
        public final static int ad_fist_hint=0x4209007f;
        public final static int add_agen=0x42090080;
        public final static int add_another_property=0x42090081;
        public final static int add_bank_account_tip=0x42090082;
        public final static int add_bank_account_tip_refund=0x42090083;
        public final static int add_bid_act_title=0x42090084;
        public final static int add_big_customer=0x42090085;
        public final static int add_collect_succeed=0x42090086;
        public final static int add_concern=0x42090087;
        public final static int add_default_bank_account_success=0x42090088;
        public final static int add_foucs=0x42090089;
        public final static int add_ka_product=0x4209008a;
        public final static int add_more_customer=0x4209008b;
        public final static int add_more_customer_hint=0x4209008c;
        public final static int add_my_bank=0x4209008d;
        public final static int add_new_shipping_adress=0x4209008e;
        public final static int add_new_shipping_adress_home=0x4209008f;
        public final static int add_new_shipping_adress_supply=0x42090090;
        public final static int add_payee_bank=0x42090091;
        public final static int add_product_concern_format=0x42090092;
        public final static int add_product_concern_max=0x42090093;
        public final static int add_product_exmple=0x42090094;
        public final static int add_product_spec=0x42090707;
        public final static int add_receiver_info=0x42090095;
        public final static int address_choose_city=0x42090096;
        public final static int address_choose_county=0x42090097;
        public final static int address_choose_province=0x42090098;
        public final static int advertising_dun=0x42090099;
        public final static int agent_district=0x4209009a;
        public final static int agent_fee=0x4209009b;
        public final static int agent_fee_example = 0x4209009c;
        public final static int agent_fee_notice = 0x4209009d;
        public final static int agent_product = 0x4209009e;
        public final static int agricultural_news=0x4209009f;
        public final static int album = 0x420900a0;
        public final static int alipay_payee_account = 0x420900a1;
        public final static int all = 0x420900a2;
        public final static int all_Province=0x420900a3;
        public final static int all_comment=0x420900a4;
        public final static int all_location=0x420900a5;
        public final static int all_message_loaded=0x420900a6;
        public final static int all_product_loaded=0x420900a7;
        public final static int all_refresh_success=0x420900a8;
        public final static int all_refreshed=0x420900a9;
        public final static int already_bid_to=0x420900aa;
        public final static int alredy_have=0x420900ab;
        public final static int amount=0x420900ac;
        public final static int amount_input_dest=0x420900ad;
        public final static int amount_too_small_order=0x420900ae;
        public final static int apeal_comment_hint=0x420900af;
        public final static int apealed=0x420900b0;
        public final static int app_name=0x420900b1;
        public final static int area=0x420900b2;
        public final static int as=0x420900b3;
        public final static int attation=0x420900b4;
        public final static int audio_file_not_exit=0x420900b5;
        public final static int audio_file_upload_failed=0x420900b6;
        public final static int audio_file_uploaded=0x420900b7;
        public final static int audio_record_hint = 0x420900b8;
        public final static int back = 0x420900b9;
        public final static int back_photo = 0x420900ba;
        public final static int back_photo_error = 0x420900bb;
        public final static int back_to_business=0x420900bc;
        public final static int back_to_main_page=0x420900bd;
        public final static int bad_comment=0x420900be;
        public final static int bank_account_account_name_length = 0x420900bf;
        public final static int bank_account_account_no_length = 0x420900c0;
        public final static int bank_account_add_duplicated=0x420900c1;
        public final static int bank_account_add_success=0x420900c2;
        public final static int bank_account_binding_error = 0x420900c3;
        public final static int bank_account_check_status_failed = 0x420900c4;
        public final static int bank_account_choose_bank = 0x420900c5;
        public final static int bank_account_choose_location = 0x420900c6;
        public final static int bank_account_default_account = 0x420900c7;
        public final static int bank_account_delete_success=0x420900c8;
        public final static int bank_account_detail_bank_account_name_title = 0x420900c9;
        public final static int bank_account_detail_bank_branch_title = 0x420900ca;
        public final static int bank_account_detail_bank_name_title = 0x420900cb;
        public final static int bank_account_detail_card_no_title=0x420900cc;
        public final static int bank_account_fill_account_name = 0x420900cd;
        public final static int bank_account_fill_account_no = 0x420900ce;
        public final static int bank_account_fill_bank_branch = 0x420900cf;
        public final static int bank_account_fill_bank_branch_invalid = 0x420900d0;
        public final static int bank_account_real_name_verify_not_success = 0x420900d1;
        public final static int bank_account_set_default_success=0x420900d2;
        public final static int bank_list_page_reminder_top = 0x420900d3;
        public final static int bank_name=0x420900d4;
        public final static int bank_number=0x420900d5;
        public final static int bank_order=0x420900d6;
        public final static int be_more_exactly=0x420900d7;
        public final static int bid=0x420900d8;
        public final static int bid_buyer_location=0x420900d9;
        public final static int bid_cnt=0x420900da;
        public final static int bid_create_order_confirm=0x420900db;
        public final static int bid_create_order_tip=0x420900dc;
        public final static int bid_create_order_tv1=0x420900dd;
        public final static int bid_create_order_tv2=0x420900de;
        public final static int bid_detail=0x420900df;
        public final static int bid_detail_page_title=0x420900e0;
        public final static int bid_detail_pre_pay_title=0x420900e1;
        public final static int bid_err=0x420900e2;
        public final static int bid_for_purchase_amount=0x420900e3;
        public final static int bid_for_purchase_due_total_price=0x420900e4;
        public final static int bid_for_purchase_unit_price=0x420900e5;
        public final static int bid_now = 0x420900e6;
        public final static int bid_order_create_confirm=0x420900e7;
        public final static int bid_order_create_title=0x420900e8;
        public final static int bid_order_id = 0x420900e9;
        public final static int bid_price_err=0x420900ea;
        public final static int bid_purchase_desc_1=0x420900eb;
        public final static int bid_purchase_desc_2=0x420900ec;
        public final static int bid_purchase_desc_3=0x420900ed;
        public final static int bid_purchase_desc_4=0x420900ee;
        public final static int bid_purchase_description=0x420900ef;
        public final static int bid_purchase_get_detail_fail=0x420900f0;
        public final static int bid_succ=0x420900f1;
        public final static int bid_time_over_hint = 0x420900f2;
        public final static int bid_tips=0x420900f3;
        public final static int biddetail_agent_fee = 0x420900f4;
        public final static int biddetail_buy_location=0x420900f5;
        public final static int biddetail_confirm_create_order=0x420900f6;
        public final static int biddetail_continue_bid=0x420900f7;
        public final static int biddetail_general_cost = 0x420900f8;
        public final static int biddetail_labor_fee = 0x420900f9;
        public final static int biddetail_pack_fee=0x420900fa;
        public final static int biddetail_supplier_credit=0x420900fb;
        public final static int biddetail_supplier_name=0x420900fc;
        public final static int biddetail_trade_amount=0x420900fd;
        public final static int biddetail_trade_phone=0x420900fe;
        public final static int biddetail_transport_fee=0x420900ff;
        public final static int bided_forbid_bid = 0x42090100;
        public final static int bids_for_my_purchase_cnt_bid=0x42090101;
        public final static int bids_for_my_purchase_cnt_push=0x42090102;
        public final static int bids_for_my_purchase_purchase_id = 0x42090103;
        public final static int bottom_text_buy_now=0x42090104;
        public final static int bottom_text_call_phone=0x42090105;
        public final static int bottom_text_chat=0x42090106;
        public final static int bottom_text_go2shop=0x42090107;
        public final static int btn_call = 0x42090108;
        public final static int btn_call_phone=0x42090109;
        public final static int btn_cancel_call = 0x4209010a;
        public final static int btn_continue_my_purchase=0x4209010b;
        public final static int btn_finish_bidding_for_purchase=0x4209010c;
        public final static int btn_finish_bidding_for_purchase_done=0x4209010d;
        public final static int btn_finish_bidding_for_purchase_hint_message=0x4209010e;
        public final static int btn_finish_bidding_for_purchase_hint_title = 0x4209010f;
        public final static int btn_gobuy=0x42090110;
        public final static int btn_manage_my_purchase=0x42090111;
        public final static int btn_my_purchase = 0x42090112;
        public final static int btn_no_my_order=0x42090113;
        public final static int btn_other_supply=0x42090114;
        public final static int btn_publish_new_purchase=0x42090115;
        public final static int btn_publish_provider=0x42090116;
        public final static int btn_publish_provider_too = 0x42090117;
        public final static int btn_tel=0x42090118;
        public final static int btn_user_payment=0x42090119;
        public final static int btn_ymt_payment = 0x4209011a;
        public final static int business_annual_amount_title=0x4209011b;
        public final static int business_canteen_title=0x4209011c;
        public final static int business_carteen_company_photo_title=0x4209011d;
        public final static int business_carteen_license_photo_title=0x4209011e;
        public final static int business_carteen_select_company_photo=0x4209011f;
        public final static int business_carteen_select_license_photo=0x42090120;
        public final static int business_commit_info=0x42090121;
        public final static int business_company_name_title=0x42090122;
        public final static int business_main_products_title=0x42090123;
        public final static int business_market_title=0x42090124;
        public final static int business_opportunity=0x42090125;
        public final static int business_other_company_photo_title=0x42090126;
        public final static int business_other_photo_title=0x42090127;
        public final static int business_other_remarks=0x42090128;
        public final static int business_other_title=0x42090129;
        public final static int business_processor_company_photo_title=0x4209012a;
        public final static int business_processor_license_photo_title=0x4209012b;
        public final static int business_processor_title=0x4209012c;
        public final static int business_provider=0x4209012d;
        public final static int business_provider_title=0x4209012e;
        public final static int business_purchaser=0x4209012f;
        public final static int business_purchaser_annual_amount=0x42090130;
        public final static int business_purchaser_branch_address=0x42090131;
        public final static int business_purchaser_branch_address_title=0x42090132;
        public final static int business_purchaser_branch_title=0x42090133;
        public final static int business_purchaser_join_notice=0x42090134;
        public final static int business_purchaser_main_products=0x42090135;
        public final static int business_purchaser_name_hint=0x42090136;
        public final static int business_purchaser_name_title=0x42090137;
        public final static int business_scope=0x42090138;
        public final static int business_select_main_products=0x42090139;
        public final static int business_select_market=0x4209013a;
        public final static int business_stall_address_title=0x4209013b;
        public final static int business_super_market_hint=0x4209013c;
        public final static int business_super_market_title=0x4209013d;
        public final static int business_supermarket_branch_hint=0x4209013e;
        public final static int business_supermarket_company_photo_title=0x4209013f;
        public final static int business_supermarket_license_photo_title=0x42090140;
        public final static int business_supermarket_select_company_photo=0x42090141;
        public final static int business_supermarket_select_license_photo=0x42090142;
        public final static int business_talk_to_other=0x42090143;
        public final static int business_user_name_title=0x42090144;
        public final static int business_user_type_agent=0x42090145;
        public final static int business_user_type_canteen=0x42090146;
        public final static int business_user_type_characteristics_agricultural_product=0x42090147;
        public final static int business_user_type_cooperation=0x42090148;
        public final static int business_user_type_farming_market=0x42090149;
        public final static int business_user_type_other_provider=0x4209014a;
        public final static int business_user_type_other_purchaser=0x4209014b;
        public final static int business_user_type_others=0x4209014c;
        public final static int business_user_type_processing_factory=0x4209014d;
        public final static int business_user_type_production_place_consultant=0x4209014e;
        public final static int business_user_type_restaurant=0x4209014f;
        public final static int business_user_type_super_market=0x42090150;
        public final static int buy_again=0x42090151;
        public final static int buy_confirm=0x42090152;
        public final static int buy_hint=0x42090153;
        public final static int buy_prducts=0x42090154;
        public final static int buy_supply_again=0x42090155;
        public final static int buyer=0x42090156;
        public final static int buyer_accepr_bid=0x42090157;
        public final static int buyer_assessment=0x42090158;
        public final static int buyer_create_purchase_intention_act_title=0x42090159;
        public final static int buyer_create_purchase_intention_error=0x4209015a;
        public final static int buyer_create_purchase_intention_success=0x4209015b;
        public final static int buyer_create_purchase_intention_success_intro=0x4209015c;
        public final static int buyer_message=0x4209015d;
        public final static int buyer_order_time=0x4209015e;
        public final static int buyer_pay_one_off = 0x4209015f;
        public final static int buyer_remark=0x42090160;
        public final static int buyer_select_payment_way_bank=0x42090161;
        public final static int buyer_select_payment_way_page_title=0x42090162;
        public final static int buyer_select_payment_way_pos=0x42090163;
        public final static int buyer_select_payment_way_success_page_title=0x42090164;
        public final static int call_info_phone=0x42090165;
        public final static int call_out=0x42090166;
        public final static int call_phone = 0x42090167;
        public final static int call_user=0x42090168;
        public final static int call_ymt_verify = 0x42090169;
        public final static int caller_phone_fake_advise=0x4209016a;
        public final static int caller_phone_location = 0x4209016b;
        public final static int caller_phone_name_consumer = 0x4209016c;
        public final static int caller_phone_name_provider = 0x4209016d;
        public final static int caller_phone_reporter_numbers=0x4209016e;
        public final static int caller_phone_ymt_staff=0x4209016f;
        public final static int camera_picture=0x42090170;
        public final static int cancel = 0x42090171;
        public final static int cancel_del_provision_btn=0x42090172;
        public final static int cancle=0x42090173;
        public final static int cannot_buy_youself_bid=0x42090174;
        public final static int cannot_buy_youself_supply=0x42090175;
        public final static int cannot_create_record_file = 0x42090176;
        public final static int captcha_auto_input=0x42090177;
        public final static int category_aquatic_product=0x42090178;
        public final static int category_flower=0x42090179;
        public final static int category_fruit=0x4209017a;
        public final static int category_green_plant=0x4209017b;
        public final static int category_meat_egg=0x4209017c;
        public final static int category_medicine=0x4209017d;
        public final static int category_more=0x4209017e;
        public final static int category_mushroom=0x4209017f;
        public final static int category_nut=0x42090180;
        public final static int category_oil_grain=0x42090181;
        public final static int category_others=0x42090182;
        public final static int category_special_breed=0x42090183;
        public final static int category_vegetable=0x42090184;
        public final static int change_buyer=0x42090185;
    }

    public static final class dimen {
        public static final int px_474=0x42050300;
        public static final int px_475=0x42050301;
        public static final int px_476=0x42050302;
        public static final int px_477=0x42050303;
        public static final int px_478=0x42050304;
        public static final int px_479=0x42050305;
        public static final int px_48=0x42050306;
        public static final int px_480=0x42050307;
        public static final int px_481=0x42050308;
        public static final int px_482=0x42050309;
        public static final int px_483=0x4205030a;
        public static final int px_484=0x4205030b;
        public static final int px_485=0x4205030c;
        public static final int px_486=0x4205030d;
        public static final int px_487=0x4205030e;
        public static final int px_488=0x4205030f;
        public static final int px_489=0x42050310;
        public static final int px_49=0x42050311;
        public static final int px_490=0x42050312;
        public static final int px_491=0x42050313;
        public static final int px_492=0x42050314;
        public static final int px_493=0x42050315;
        public static final int px_494=0x42050316;
        public static final int px_495=0x42050317;
        public static final int px_496=0x42050318;
        public static final int px_497=0x42050319;
        public static final int px_498=0x4205031a;
        public static final int px_499=0x4205031b;
        public static final int px_5=0x4205031c;
        public static final int px_50=0x4205031d;
        public static final int px_500=0x4205031e;
        public static final int px_501=0x4205031f;
        public static final int px_502=0x42050320;
        public static final int px_503=0x42050321;
        public static final int px_504=0x42050322;
        public static final int px_505=0x42050323;
        public static final int px_506=0x42050324;
        public static final int px_507=0x42050325;
        public static final int px_508=0x42050326;
        public static final int px_509=0x42050327;
        public static final int px_51=0x42050328;
        public static final int px_510=0x42050329;
        public static final int px_511=0x4205032a;
        public static final int px_512=0x4205032b;
        public static final int px_513=0x4205032c;
        public static final int px_514=0x4205032d;
        public static final int px_515=0x4205032e;
        public static final int px_516=0x4205032f;
        public static final int px_517=0x42050330;
        public static final int px_518=0x42050331;
        public static final int px_519=0x42050332;
        public static final int px_52=0x42050333;
        public static final int px_520=0x42050334;
        public static final int px_521=0x42050335;
        public static final int px_522=0x42050336;
        public static final int px_523=0x42050337;
        public static final int px_524=0x42050338;
        public static final int px_525=0x42050339;
        public static final int px_526=0x4205033a;
        public static final int px_527=0x4205033b;
        public static final int px_528=0x4205033c;
        public static final int px_529=0x4205033d;
        public static final int px_53=0x4205033e;
        public static final int px_530=0x4205033f;
        public static final int px_531=0x42050340;
        public static final int px_532=0x42050341;
        public static final int px_533=0x42050342;
        public static final int px_534=0x42050343;
        public static final int px_535=0x42050344;
        public static final int px_536=0x42050345;
        public static final int px_537=0x42050346;
        public static final int px_538=0x42050347;
        public static final int px_539=0x42050348;
        public static final int px_54=0x42050349;
        public static final int px_540=0x4205034a;
        public static final int px_541=0x4205034b;
        public static final int px_542=0x4205034c;
        public static final int px_543=0x4205034d;
        public static final int px_544=0x4205034e;
        public static final int px_545=0x4205034f;
        public static final int px_546=0x42050350;
        public static final int px_547=0x42050351;
        public static final int px_548=0x42050352;
        public static final int px_549=0x42050353;
        public static final int px_55=0x42050354;
        public static final int px_550=0x42050355;
        public static final int px_551=0x42050356;
        public static final int px_552=0x42050357;
        public static final int px_553=0x42050358;
        public static final int px_554=0x42050359;
        public static final int px_555=0x4205035a;
        public static final int px_556=0x4205035b;
        public static final int px_557=0x4205035c;
        public static final int px_558=0x4205035d;
        public static final int px_559=0x4205035e;
        public static final int px_56=0x4205035f;
        public static final int px_560=0x42050360;
        public static final int px_561=0x42050361;
        public static final int px_562=0x42050362;
        public static final int px_563=0x42050363;
        public static final int px_564=0x42050364;
        public static final int px_565=0x42050365;
        public static final int px_566=0x42050366;
        public static final int px_567=0x42050367;
        public static final int px_568=0x42050368;
        public static final int px_569=0x42050369;
        public static final int px_57=0x4205036a;
        public static final int px_570=0x4205036b;
        public static final int px_571=0x4205036c;
        public static final int px_572=0x4205036d;
        public static final int px_573=0x4205036e;
        public static final int px_574=0x4205036f;
        public static final int px_575=0x42050370;
        public static final int px_576=0x42050371;
        public static final int px_577=0x42050372;
        public static final int px_578=0x42050373;
        public static final int px_579=0x42050374;
        public static final int px_58=0x42050375;
        public static final int px_580=0x42050376;
        public static final int px_581=0x42050377;
        public static final int px_582=0x42050378;
        public static final int px_583=0x42050379;
        public static final int px_584=0x4205037a;
        public static final int px_585=0x4205037b;
        public static final int px_586=0x4205037c;
        public static final int px_587=0x4205037d;
        public static final int px_588=0x4205037e;
        public static final int px_589=0x4205037f;
        public static final int px_59=0x42050380;
        public static final int px_590=0x42050381;
        public static final int px_591=0x42050382;
        public static final int px_592=0x42050383;
        public static final int px_593=0x42050384;
        public static final int px_594=0x42050385;
        public static final int px_595=0x42050386;
        public static final int px_596=0x42050387;
        public static final int px_597=0x42050388;
        public static final int px_598=0x42050389;
        public static final int px_599=0x4205038a;
        public static final int px_6=0x4205038b;
        public static final int px_60=0x4205038c;
        public static final int px_600=0x4205038d;
        public static final int px_601=0x4205038e;
        public static final int px_602=0x4205038f;
        public static final int px_603=0x42050390;
        public static final int px_604=0x42050391;
        public static final int px_605=0x42050392;
        public static final int px_606=0x42050393;
        public static final int px_607=0x42050394;
        public static final int px_608=0x42050395;
        public static final int px_609=0x42050396;
        public static final int px_61=0x42050397;
        public static final int px_610=0x42050398;
        public static final int px_611=0x42050399;
        public static final int px_612=0x4205039a;
        public static final int px_613=0x4205039b;
        public static final int px_614=0x4205039c;
        public static final int px_615=0x4205039d;
        public static final int px_616=0x4205039e;
        public static final int px_617=0x4205039f;
        public static final int px_618=0x420503a0;
        public static final int px_619=0x420503a1;
        public static final int px_62=0x420503a2;
        public static final int px_620=0x420503a3;
        public static final int px_621=0x420503a4;
        public static final int px_622=0x420503a5;
        public static final int px_623=0x420503a6;
        public static final int px_624=0x420503a7;
        public static final int px_625=0x420503a8;
        public static final int px_626=0x420503a9;
        public static final int px_627=0x420503aa;
        public static final int px_628=0x420503ab;
        public static final int px_629=0x420503ac;
        public static final int px_63=0x420503ad;
        public static final int px_630=0x420503ae;
        public static final int px_631=0x420503af;
        public static final int px_632=0x420503b0;
        public static final int px_633=0x420503b1;
        public static final int px_634=0x420503b2;
        public static final int px_635=0x420503b3;
        public static final int px_636=0x420503b4;
        public static final int px_637=0x420503b5;
        public static final int px_638=0x420503b6;
        public static final int px_639=0x420503b7;
        public static final int px_64=0x420503b8;
        public static final int px_640=0x420503b9;
        public static final int px_641=0x420503ba;
        public static final int px_642=0x420503bb;
        public static final int px_643=0x420503bc;
        public static final int px_644=0x420503bd;
        public static final int px_645=0x420503be;
        public static final int px_646=0x420503bf;
        public static final int px_647=0x420503c0;
        public static final int px_648=0x420503c1;
        public static final int px_649=0x420503c2;
        public static final int px_65=0x420503c3;
        public static final int px_650=0x420503c4;
        public static final int px_651=0x420503c5;
        public static final int px_652=0x420503c6;
        public static final int px_653=0x420503c7;
        public static final int px_654=0x420503c8;
        public static final int px_655=0x420503c9;
        public static final int px_656=0x420503ca;
        public static final int px_657=0x420503cb;
        public static final int px_658=0x420503cc;
        public static final int px_659=0x420503cd;
        public static final int px_66=0x420503ce;
        public static final int px_660=0x420503cf;
        public static final int px_661=0x420503d0;
        public static final int px_662=0x420503d1;
        public static final int px_663=0x420503d2;
        public static final int px_664=0x420503d3;
        public static final int px_665=0x420503d4;
        public static final int px_666=0x420503d5;
        public static final int px_667=0x420503d6;
        public static final int px_668=0x420503d7;
        public static final int px_669=0x420503d8;
        public static final int px_67=0x420503d9;
        public static final int px_670=0x420503da;
        public static final int px_671=0x420503db;
        public static final int px_672=0x420503dc;
        public static final int px_673=0x420503dd;
        public static final int px_674=0x420503de;
        public static final int px_675=0x420503df;
        public static final int px_676=0x420503e0;
        public static final int px_677=0x420503e1;
        public static final int px_678=0x420503e2;
        public static final int px_679=0x420503e3;
        public static final int px_68=0x420503e4;
        public static final int px_680=0x420503e5;
        public static final int px_681=0x420503e6;
        public static final int px_682=0x420503e7;
        public static final int px_683=0x420503e8;
        public static final int px_684=0x420503e9;
        public static final int px_685=0x420503ea;
        public static final int px_686=0x420503eb;
        public static final int px_687=0x420503ec;
        public static final int px_688=0x420503ed;
        public static final int px_689=0x420503ee;
        public static final int px_69=0x420503ef;
        public static final int px_690=0x420503f0;
        public static final int px_691=0x420503f1;
        public static final int px_692=0x420503f2;
        public static final int px_693=0x420503f3;
        public static final int px_694=0x420503f4;
        public static final int px_695=0x420503f5;
        public static final int px_696=0x420503f6;
        public static final int px_697=0x420503f7;
        public static final int px_698=0x420503f8;
        public static final int px_699=0x420503f9;
        public static final int px_7=0x420503fa;
        public static final int px_70=0x420503fb;
        public static final int px_700=0x420503fc;
        public static final int px_701=0x420503fd;
        public static final int px_702=0x420503fe;
        public static final int px_703=0x420503ff;
        public static final int px_704=0x42050400;
        public static final int px_705=0x42050401;
        public static final int px_706=0x42050402;
        public static final int px_707=0x42050403;
        public static final int px_708=0x42050404;
        public static final int px_709=0x42050405;
        public static final int px_71=0x42050406;
        public static final int px_710=0x42050407;
        public static final int px_711=0x42050408;
        public static final int px_712=0x42050409;
        public static final int px_713=0x4205040a;
        public static final int px_714=0x4205040b;
        public static final int px_715=0x4205040c;
        public static final int px_716=0x4205040d;
        public static final int px_717=0x4205040e;
        public static final int px_718=0x4205040f;
        public static final int px_719=0x42050410;
        public static final int px_72=0x42050411;
        public static final int px_720=0x42050412;
        public static final int px_721=0x42050413;
        public static final int px_722=0x42050414;
        public static final int px_723=0x42050415;
        public static final int px_724=0x42050416;
        public static final int px_725=0x42050417;
        public static final int px_726=0x42050418;
        public static final int px_727=0x42050419;
        public static final int px_728=0x4205041a;
        public static final int px_729=0x4205041b;
        public static final int px_73=0x4205041c;
        public static final int px_730=0x4205041d;
        public static final int px_731=0x4205041e;
        public static final int px_732=0x4205041f;
        public static final int px_733=0x42050420;
        public static final int px_734=0x42050421;
        public static final int px_735=0x42050422;
        public static final int px_736=0x42050423;
        public static final int px_737=0x42050424;
        public static final int px_738=0x42050425;
        public static final int px_739=0x42050426;
        public static final int px_74=0x42050427;
        public static final int px_740=0x42050428;
        public static final int px_741=0x42050429;
        public static final int px_742=0x4205042a;
        public static final int px_743=0x4205042b;
        public static final int px_744=0x4205042c;
        public static final int px_745=0x4205042d;
        public static final int px_746=0x4205042e;
        public static final int px_747=0x4205042f;
        public static final int px_748=0x42050430;
        public static final int px_749=0x42050431;
        public static final int px_75=0x42050432;
        public static final int px_750=0x42050433;
        public static final int px_751=0x42050434;
        public static final int px_752=0x42050435;
        public static final int px_753=0x42050436;
        public static final int px_754=0x42050437;
        public static final int px_755=0x42050438;
        public static final int px_756=0x42050439;
        public static final int px_757=0x4205043a;
        public static final int px_758=0x4205043b;
        public static final int px_759=0x4205043c;
        public static final int px_76=0x4205043d;
        public static final int px_760=0x4205043e;
        public static final int px_761=0x4205043f;
        public static final int px_762=0x42050440;
        public static final int px_763=0x42050441;
        public static final int px_764=0x42050442;
        public static final int px_765=0x42050443;
        public static final int px_766=0x42050444;
        public static final int px_767=0x42050445;
        public static final int px_768=0x42050446;
        public static final int px_769=0x42050447;
        public static final int px_77=0x42050448;
        public static final int px_770=0x42050449;
        public static final int px_771=0x4205044a;
        public static final int px_772=0x4205044b;
        public static final int px_773=0x4205044c;
        public static final int px_774=0x4205044d;
        public static final int px_775=0x4205044e;
        public static final int px_776=0x4205044f;
        public static final int px_777=0x42050450;
        public static final int px_778=0x42050451;
        public static final int px_779=0x42050452;
        public static final int px_78=0x42050453;
        public static final int px_780=0x42050454;
        public static final int px_781=0x42050455;
        public static final int px_782=0x42050456;
        public static final int px_783=0x42050457;
        public static final int px_784=0x42050458;
        public static final int px_785=0x42050459;
        public static final int px_786=0x4205045a;
        public static final int px_787=0x4205045b;
        public static final int px_788=0x4205045c;
        public static final int px_789=0x4205045d;
        public static final int px_79=0x4205045e;
        public static final int px_790=0x4205045f;
        public static final int px_791=0x42050460;
        public static final int px_792=0x42050461;
        public static final int px_793=0x42050462;
        public static final int px_794=0x42050463;
        public static final int px_795=0x42050464;
        public static final int px_796=0x42050465;
        public static final int px_797=0x42050466;
        public static final int px_798=0x42050467;
        public static final int px_799=0x42050468;
        public static final int px_8=0x42050469;
        public static final int px_80=0x4205046a;
        public static final int px_800=0x4205046b;
        public static final int px_801=0x4205046c;
        public static final int px_802=0x4205046d;
        public static final int px_803=0x4205046e;
        public static final int px_804=0x4205046f;
        public static final int px_805=0x42050470;
        public static final int px_806=0x42050471;
        public static final int px_807=0x42050472;
        public static final int px_808=0x42050473;
        public static final int px_809=0x42050474;
        public static final int px_81=0x42050475;
        public static final int px_810=0x42050476;
        public static final int px_811=0x42050477;
        public static final int px_812=0x42050478;
        public static final int px_813=0x42050479;
        public static final int px_814=0x4205047a;
        public static final int px_815=0x4205047b;
        public static final int px_816=0x4205047c;
        public static final int px_817=0x4205047d;
        public static final int px_818=0x4205047e;
        public static final int px_819=0x4205047f;
        public static final int px_82=0x42050480;
        public static final int px_820=0x42050481;
        public static final int px_821=0x42050482;
        public static final int px_822=0x42050483;
        public static final int px_823=0x42050484;
        public static final int px_824=0x42050485;
        public static final int px_825=0x42050486;
        public static final int px_826=0x42050487;
        public static final int px_827=0x42050488;
        public static final int px_828=0x42050489;
        public static final int px_829=0x4205048a;
        public static final int px_83=0x4205048b;
        public static final int px_830=0x4205048c;
        public static final int px_831=0x4205048d;
        public static final int px_832=0x4205048e;
        public static final int px_833=0x4205048f;
        public static final int px_834=0x42050490;
        public static final int px_835=0x42050491;
        public static final int px_836=0x42050492;
        public static final int px_837=0x42050493;
        public static final int px_838=0x42050494;
        public static final int px_839=0x42050495;
        public static final int px_84=0x42050496;
        public static final int px_840=0x42050497;
        public static final int px_841=0x42050498;
        public static final int px_842=0x42050499;
        public static final int px_843=0x4205049a;
        public static final int px_844=0x4205049b;
        public static final int px_845=0x4205049c;
        public static final int px_846=0x4205049d;
        public static final int px_847=0x4205049e;
        public static final int px_848=0x4205049f;
        public static final int px_849=0x420504a0;
        public static final int px_85=0x420504a1;
        public static final int px_850=0x420504a2;
        public static final int px_851=0x420504a3;
        public static final int px_852=0x420504a4;
        public static final int px_853=0x420504a5;
        public static final int px_854=0x420504a6;
        public static final int px_855=0x420504a7;
        public static final int px_856=0x420504a8;
        public static final int px_857=0x420504a9;
        public static final int px_858=0x420504aa;
        public static final int px_859=0x420504ab;
        public static final int px_86=0x420504ac;
        public static final int px_860=0x420504ad;
        public static final int px_861=0x420504ae;
        public static final int px_862=0x420504af;
        public static final int px_863=0x420504b0;
        public static final int px_864=0x420504b1;
        public static final int px_865=0x420504b2;
        public static final int px_866=0x420504b3;
        public static final int px_867=0x420504b4;
        public static final int px_868=0x420504b5;
        public static final int px_869=0x420504b6;
        public static final int px_87=0x420504b7;
        public static final int px_870=0x420504b8;
        public static final int px_871=0x420504b9;
        public static final int px_872=0x420504ba;
        public static final int px_873=0x420504bb;
        public static final int px_874=0x420504bc;
        public static final int px_875=0x420504bd;
        public static final int px_876=0x420504be;
        public static final int px_877=0x420504bf;
        public static final int px_878=0x420504c0;
        public static final int px_879=0x420504c1;
        public static final int px_88=0x420504c2;
        public static final int px_880=0x420504c3;
        public static final int px_881=0x420504c4;
        public static final int px_882=0x420504c5;
        public static final int px_883=0x420504c6;
        public static final int px_884=0x420504c7;
        public static final int px_885=0x420504c8;
        public static final int px_886=0x420504c9;
        public static final int px_887=0x420504ca;
        public static final int px_888=0x420504cb;
        public static final int px_889=0x420504cc;
        public static final int px_89=0x420504cd;
        public static final int px_890=0x420504ce;
        public static final int px_891=0x420504cf;
        public static final int px_892=0x420504d0;
        public static final int px_893=0x420504d1;
        public static final int px_894=0x420504d2;
        public static final int px_895=0x420504d3;
        public static final int px_896=0x420504d4;
        public static final int px_897=0x420504d5;
        public static final int px_898=0x420504d6;
        public static final int px_899=0x420504d7;
        public static final int px_9=0x420504d8;
        public static final int px_90=0x420504d9;
        public static final int px_900=0x420504da;
        public static final int px_901=0x420504db;
        public static final int px_902=0x420504dc;
        public static final int px_903=0x420504dd;
        public static final int px_904=0x420504de;
        public static final int px_905=0x420504df;
        public static final int px_906=0x420504e0;
        public static final int px_907=0x420504e1;
        public static final int px_908=0x420504e2;
        public static final int px_909=0x420504e3;
        public static final int px_91=0x420504e4;
        public static final int px_910=0x420504e5;
        public static final int px_911=0x420504e6;
        public static final int px_912=0x420504e7;
        public static final int px_913=0x420504e8;
        public static final int px_914=0x420504e9;
        public static final int px_915=0x420504ea;
        public static final int px_916=0x420504eb;
        public static final int px_917=0x420504ec;
        public static final int px_918=0x420504ed;
        public static final int px_919=0x420504ee;
        public static final int px_92=0x420504ef;
        public static final int px_920=0x420504f0;
        public static final int px_921=0x420504f1;
        public static final int px_922=0x420504f2;
        public static final int px_923=0x420504f3;
        public static final int px_924=0x420504f4;
        public static final int px_925=0x420504f5;
        public static final int px_926=0x420504f6;
        public static final int px_927=0x420504f7;
        public static final int px_928=0x420504f8;
        public static final int px_929=0x420504f9;
        public static final int px_93=0x420504fa;
        public static final int px_930=0x420504fb;
        public static final int px_931=0x420504fc;
        public static final int px_932=0x420504fd;
        public static final int px_933=0x420504fe;
        public static final int px_934=0x420504ff;
        public static final int px_935=0x42050500;
        public static final int px_936=0x42050501;
        public static final int px_937=0x42050502;
        public static final int px_938=0x42050503;
        public static final int px_939=0x42050504;
        public static final int px_94=0x42050505;
        public static final int px_940=0x42050506;
    }
}
