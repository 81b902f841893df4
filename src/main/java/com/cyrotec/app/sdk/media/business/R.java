package com.cyrotec.app.sdk.media.business;

public final class R {
    private R(){}

    public static final class style {
		public static final int Dialog=0x420a0004;
		public static final int EditText=0x420a0005;
		public static final int GridView=0x420a0006;
		public static final int ListView=0x420a0007;
		public static final int ScrollView=0x420a0008;
		public static final int StyleProgressBarMini=0x420a0009;
		public static final int TextView=0x420a000a;
		public static final int fill_height=0x420a002a;
		public static final int fill_width=0x420a002b;
		public static final int font_11=0x420a002c;
		public static final int font_12=0x420a002d;
		public static final int font_13=0x420a002e;
		public static final int font_14=0x420a002f;
		public static final int font_15=0x420a0030;
		public static final int font_16=0x420a0031;
		public static final int font_20b1=0x420a0032;
		public static final int font_20b1_b=0x420a0033;
		public static final int font_20b1_b_s14=0x420a0034;
		public static final int font_20b1_b_s18=0x420a0035;
		public static final int font_20b1_b_s8=0x420a0036;
		public static final int font_20b1_s14=0x420a0037;
		public static final int font_20b1_s18=0x420a0038;
		public static final int font_20b1_s8=0x420a0039;
		public static final int font_20b2=0x420a003a;
		public static final int font_20b2_b=0x420a003b;
		public static final int font_20b2_b_s14=0x420a003c;
		public static final int font_20b2_b_s18=0x420a003d;
		public static final int font_20b2_b_s8=0x420a003e;
		public static final int font_20b2_s14=0x420a003f;
		public static final int font_20b2_s18=0x420a0040;
		public static final int font_20b2_s8=0x420a0041;
		public static final int font_20b3=0x420a0042;
		public static final int font_20b3_b=0x420a0043;
		public static final int font_20b3_b_s14=0x420a0044;
		public static final int font_20b3_b_s18=0x420a0045;
		public static final int font_20b3_b_s8=0x420a0046;
		public static final int font_20b3_s14=0x420a0047;
		public static final int font_20b3_s18=0x420a0048;
		public static final int font_20b3_s8=0x420a0049;
		public static final int font_20b4=0x420a004a;
		public static final int font_20b4_b=0x420a004b;
		public static final int font_20b4_b_s14=0x420a004c;
		public static final int font_20b4_b_s18=0x420a004d;
		public static final int font_20b4_b_s8=0x420a004e;
		public static final int font_20b4_s14=0x420a004f;
		public static final int font_20b4_s18=0x420a0050;
		public static final int font_20b4_s8=0x420a0051;
		public static final int font_20g=0x420a0052;
		public static final int font_20g_b=0x420a0053;
		public static final int font_20g_b_s14=0x420a0054;
		public static final int font_20g_b_s18=0x420a0055;
		public static final int font_20g_b_s8=0x420a0056;
		public static final int font_20g_s14=0x420a0057;
		public static final int font_20g_s18=0x420a0058;
		public static final int font_20g_s8=0x420a0059;
		public static final int font_20o=0x420a005a;
		public static final int font_20o_b=0x420a005b;
		public static final int font_20o_b_s14=0x420a005c;
		public static final int font_20o_b_s18=0x420a005d;
		public static final int font_20o_b_s8=0x420a005e;
		public static final int font_20o_s14=0x420a005f;
		public static final int font_20o_s18=0x420a0060;
		public static final int font_20o_s8=0x420a0061;
		public static final int font_20w=0x420a0062;
		public static final int font_20w_b=0x420a0063;
		public static final int font_20w_b_s14=0x420a0064;
		public static final int font_20w_b_s18=0x420a0065;
		public static final int font_20w_b_s8=0x420a0066;
		public static final int font_20w_s14=0x420a0067;
		public static final int font_20w_s18=0x420a0068;
		public static final int font_20w_s8=0x420a0069;
		public static final int font_21=0x420a006a;
		public static final int font_22=0x420a006b;
		public static final int font_22b1=0x420a006c;
		public static final int font_22b1_b=0x420a006d;
		public static final int font_22b1_b_s14=0x420a006e;
		public static final int font_22b1_b_s18=0x420a006f;
		public static final int font_22b1_b_s8=0x420a0070;
		public static final int font_22b1_s14=0x420a0071;
		public static final int font_22b1_s18=0x420a0072;
		public static final int font_22b1_s8=0x420a0073;
		public static final int font_22b2=0x420a0074;
		public static final int font_22b2_b=0x420a0075;
		public static final int font_22b2_b_s14=0x420a0076;
		public static final int font_22b2_b_s18=0x420a0077;
		public static final int font_22b2_b_s8=0x420a0078;
		public static final int font_22b2_s14=0x420a0079;
		public static final int font_22b2_s18=0x420a007a;
		public static final int font_22b2_s8=0x420a007b;
		public static final int font_22b3=0x420a007c;
		public static final int font_22b3_b=0x420a007d;
		public static final int font_22b3_b_s14=0x420a007e;
		public static final int font_22b3_b_s18=0x420a007f;
		public static final int font_22b3_b_s8=0x420a0080;
		public static final int font_22b3_s14=0x420a0081;
		public static final int font_22b3_s18=0x420a0082;
		public static final int font_22b3_s8=0x420a0083;
		public static final int font_22b4=0x420a0084;
		public static final int font_22b4_b=0x420a0085;
		public static final int font_22b4_b_s14=0x420a0086;
		public static final int font_22b4_b_s18=0x420a0087;
		public static final int font_22b4_b_s8=0x420a0088;
		public static final int font_22b4_s14=0x420a0089;
		public static final int font_22b4_s18=0x420a008a;
		public static final int font_22b4_s8=0x420a008b;
		public static final int font_22g=0x420a008c;
		public static final int font_22g_b=0x420a008d;
		public static final int font_22g_b_s14=0x420a008e;
		public static final int font_22g_b_s18=0x420a008f;
		public static final int font_22g_b_s8=0x420a0090;
		public static final int font_22g_s14=0x420a0091;
		public static final int font_22g_s18=0x420a0092;
		public static final int font_22g_s8=0x420a0093;
		public static final int font_22o=0x420a0094;
		public static final int font_22o_b=0x420a0095;
		public static final int font_22o_b_s14=0x420a0096;
		public static final int font_22o_b_s18=0x420a0097;
		public static final int font_22o_b_s8=0x420a0098;
		public static final int btn_1=0x420a000d;
		public static final int btn_10=0x420a000e;
		public static final int btn_11=0x420a000f;
		public static final int btn_11_X=0x420a0010;
		public static final int btn_12=0x420a0011;
		public static final int btn_12_X=0x420a0012;
		public static final int btn_12_X_O=0x420a0013;
		public static final int btn_13=0x420a0014;
		public static final int btn_13_X=0x420a0015;
		public static final int btn_14=0x420a0016;
		public static final int btn_14_X=0x420a0017;
		public static final int btn_2=0x420a0018;
		public static final int btn_3=0x420a0019;
		public static final int btn_4=0x420a001a;
		public static final int btn_5=0x420a001b;
		public static final int btn_6=0x420a001c;
		public static final int btn_7=0x420a001d;
		public static final int btn_8=0x420a001e;
		public static final int btn_9=0x420a001f;
		public static final int btn_base_style=0x420a0020;
		public static final int btn_base_style_white=0x420a0021;
		public static final int btn_style_check=0x420a0022;
		public static final int btn_style_green_1=0x420a0023;
		public static final int btn_style_grey_2=0x420a0024;
		public static final int btn_style_orange_1_v5=0x420a0025;
		public static final int btn_style_orange_3=0x420a0026;
		public static final int btn_style_orange_4=0x420a0027;
		public static final int bo_1_v5=0x420a000b;
		public static final int bo_3=0x420a000c;
		public static final int bw_3=0x420a0028;
		public static final int AlertDialog=0x420a0000;
		public static final int AnimationActivity=0x420a0001;
		public static final int AppTheme=0x420a0002;
		public static final int CategoryViewItemText=0x420a0003;
		public static final int fill=0x420a0029;
    }

    public static final class styleable {
		public static final int[] AutofitTextView={
			0x32010075, 0x3201007e, 0x3201008e
		};
		public static final int AutofitTextView_minTextSize=0;
		public static final int AutofitTextView_precision=1;
		public static final int AutofitTextView_sizeToFit=2;
		public static final int[] BubbleImageView={
			0x32010028, 0x32010029, 0x3201002a, 0x3201002b,
			0x3201002c, 0x3201002d
		};
		public static final int BubbleImageView_bubble_angle=0;
		public static final int BubbleImageView_bubble_arrowHeight=1;
		public static final int BubbleImageView_bubble_arrowLocation=2;
		public static final int BubbleImageView_bubble_arrowOffset=3;
		public static final int BubbleImageView_bubble_arrowTop=4;
		public static final int BubbleImageView_bubble_arrowWidth=5;
		public static final int[] BusinessUserTypeFilterView={
			0x3201003e
		};
		public static final int BusinessUserTypeFilterView_filter_type=0;
		public static final int[] BusinessUserTypesView={
			0x320100a5
		};
		public static final int BusinessUserTypesView_viewtype=0;
		public static final int[] CircleImageView={
			0x32010006, 0x32010007, 0x32010008
		};
		public static final int CircleImageView_border_color=0;
		public static final int CircleImageView_border_overlay=1;
		public static final int CircleImageView_border_width=2;
		public static final int[] CommonEmptyView={
			0x420b000b, 0x420b000c, 0x420b000d, 0x420b000e, 0x420b000f, 0x420b0010
		};
		public static final int CommonEmptyView_empty_button=0;
		public static final int CommonEmptyView_empty_desc=1;
		public static final int CommonEmptyView_empty_image=2;
		public static final int CommonEmptyView_empty_link=3;
		public static final int CommonEmptyView_empty_style=4;
		public static final int CommonEmptyView_empty_title=5;
		public static final int[] FilterItemView={
			0x3201003c, 0x3201003d
		};
		public static final int FilterItemView_filter_content=0;
		public static final int FilterItemView_filter_title=1;
		public static final int[] FlowLayout={
			0x32010038, 0x32010044, 0x32010079, 0x320100a4
		};
		public static final int FlowLayout_debugDraw=0;
		public static final int FlowLayout_horizontalSpacing=1;
		public static final int FlowLayout_orientation=2;
		public static final int FlowLayout_verticalSpacing=3;
		public static final int[] FlowLayout_LayoutParams={
			0x3201004a, 0x3201004b, 0x3201004c
		};
		public static final int FlowLayout_LayoutParams_layout_horizontalSpacing=0;
		public static final int FlowLayout_LayoutParams_layout_newLine=1;
		public static final int FlowLayout_LayoutParams_layout_verticalSpacing=2;
		public static final int[] FourButton={
			0x32010018, 0x32010019, 0x3201001a, 0x3201001b,
			0x3201001c, 0x3201001d, 0x3201001e, 0x3201001f,
			0x32010020, 0x32010021,0x32010022, 0x32010023,
			0x32010024, 0x32010025, 0x32010026, 0x32010027,
			0x32010091
		};
		public static final int FourButton_btn_1_background=0;
		public static final int FourButton_btn_1_icon=1;
		public static final int FourButton_btn_1_text=2;
		public static final int FourButton_btn_1_textColor=3;
		public static final int FourButton_btn_2_background=4;
		public static final int FourButton_btn_2_icon=5;
		public static final int FourButton_btn_2_text=6;
		public static final int FourButton_btn_2_textColor=7;
		public static final int FourButton_btn_3_background=8;
		public static final int FourButton_btn_3_icon=9;
		public static final int FourButton_btn_3_text=10;
		public static final int FourButton_btn_3_textColor=11;
		public static final int FourButton_btn_4_background=12;
		public static final int FourButton_btn_4_icon=13;
		public static final int FourButton_btn_4_text=14;
		public static final int FourButton_btn_4_textColor=15;
		public static final int FourButton_style_mode=16;
		public static final int[] MaterialEditText={
			0x32010056, 0x32010057, 0x32010058, 0x32010059,
			0x3201005a, 0x3201005b, 0x3201005c, 0x3201005d,
			0x3201005e, 0x3201005f, 0x32010060, 0x32010061,
			0x32010062, 0x32010063, 0x32010064, 0x32010065,
			0x32010066, 0x32010067, 0x32010068, 0x32010069,
			0x3201006a, 0x3201006b, 0x3201006c, 0x3201006d,
			0x3201006e, 0x3201006f, 0x32010070, 0x32010071,
			0x32010072, 0x32010073, 0x32010074
		};
		public static final int MaterialEditText_met_accentTypeface=0;
		public static final int MaterialEditText_met_autoValidate=1;
		public static final int MaterialEditText_met_baseColor=2;
		public static final int MaterialEditText_met_bottomTextSize=3;
		public static final int MaterialEditText_met_checkCharactersCountAtBeginning=4;
		public static final int MaterialEditText_met_clearButton=5;
		public static final int MaterialEditText_met_errorColor=6;
		public static final int MaterialEditText_met_floatingLabel=7;
		public static final int MaterialEditText_met_floatingLabelAlwaysShown=8;
		public static final int MaterialEditText_met_floatingLabelAnimating=9;
		public static final int MaterialEditText_met_floatingLabelPadding=10;
		public static final int MaterialEditText_met_floatingLabelText=11;
		public static final int MaterialEditText_met_floatingLabelTextColor=12;
		public static final int MaterialEditText_met_floatingLabelTextSize=13;
		public static final int MaterialEditText_met_helperText=14;
		public static final int MaterialEditText_met_helperTextAlwaysShown=15;
		public static final int MaterialEditText_met_helperTextColor=16;
		public static final int MaterialEditText_met_hideUnderline=17;
		public static final int MaterialEditText_met_iconLeft=18;
		public static final int MaterialEditText_met_iconPadding=19;
		public static final int MaterialEditText_met_iconRight=20;
		public static final int MaterialEditText_met_maxCharacters=21;
		public static final int MaterialEditText_met_minBottomTextLines=22;
		public static final int MaterialEditText_met_minCharacters=23;
		public static final int MaterialEditText_met_primaryColor=24;
		public static final int MaterialEditText_met_singleLineEllipsis=25;
		public static final int MaterialEditText_met_textColor=26;
		public static final int MaterialEditText_met_textColorHint=27;
		public static final int MaterialEditText_met_typeface=28;
		public static final int MaterialEditText_met_underlineColor=29;
		public static final int MaterialEditText_met_validateOnFocusLost=30;
		public static final int[] NewCategoryView={
			0x32010046, 0x3201008f
		};
		public static final int NewCategoryView_isOnlyThree=0;
		public static final int NewCategoryView_source=1;
		public static final int[] PagerSlidingTabStrip={
			0x3201007f, 0x32010080, 0x32010081, 0x32010082,
			0x32010083, 0x32010084, 0x32010085, 0x32010086,
			0x32010087, 0x32010088, 0x32010089, 0x3201008a
		};
		public static final int PagerSlidingTabStrip_pstsDividerColor=0;
		public static final int PagerSlidingTabStrip_pstsDividerPadding=1;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor=2;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
		public static final int PagerSlidingTabStrip_pstsScrollOffset=4;
		public static final int PagerSlidingTabStrip_pstsShouldExpand=5;
		public static final int PagerSlidingTabStrip_pstsTabBackground=6;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=7;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps=8;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor=9;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight=10;
		public static final int PagerSlidingTabStrip_pstsUnreadMsgBackground=11;
		public static final int[] Panel={
			0x32010003, 0x32010035, 0x32010036, 0x32010043,
			0x32010052, 0x32010078, 0x3201007d, 0x320100a6
		};
		public static final int Panel_animationDuration=0;
		public static final int Panel_closedHandle=1;
		public static final int Panel_content=2;
		public static final int Panel_handle=3;
		public static final int Panel_linearFlying=4;
		public static final int Panel_openedHandle=5;
		public static final int Panel_position=6;
		public static final int Panel_weight=7;
		public static final int[] ParallaxScroll={
			0x32010002, 0x32010034, 0x32010045, 0x3201007a,
			0x3201007b
		};
		public static final int ParallaxScroll_alpha_factor=0;
		public static final int ParallaxScroll_circular_parallax=1;
		public static final int ParallaxScroll_inner_parallax_factor=2;
		public static final int ParallaxScroll_parallax_factor=3;
		public static final int ParallaxScroll_parallax_views_num=4;
		public static final int[] ParallaxScrollView={
			0x3201007c
		};
		public static final int ParallaxScrollView_parallexOffset=0;
		public static final int[] RoundCornerImageView={
			0x32010004, 0x32010037, 0x3201003a
		};
		public static final int RoundCornerImageView_autofitRadius=0;
		public static final int RoundCornerImageView_cornerRadius=1;
		public static final int RoundCornerImageView_desaturateOnPress=2;
		public static final int[] RoundProgressBar={
			0x32010053, 0x32010054, 0x32010076, 0x32010077,
			0x3201008b, 0x3201008c, 0x3201008d, 0x32010090,
			0x3201009f, 0x320100a0, 0x320100a1
		};
		public static final int RoundProgressBar_marginTop=0;
		public static final int RoundProgressBar_max=1;
		public static final int RoundProgressBar_numColor=2;
		public static final int RoundProgressBar_numSize=3;
		public static final int RoundProgressBar_roundColor=4;
		public static final int RoundProgressBar_roundProgressColor=5;
		public static final int RoundProgressBar_roundWidth=6;
		public static final int RoundProgressBar_style=7;
		public static final int RoundProgressBar_textColor=8;
		public static final int RoundProgressBar_textIsDisplayable=9;
		public static final int RoundProgressBar_textSize=10;
		public static final int[] SupplyAdRelatedFieldView={
			0x3201002f, 0x32010030, 0x32010031, 0x32010032,
			0x32010033, 0x3201004d, 0x3201004e, 0x3201004f,
			0x32010050, 0x32010051
		};
		public static final int SupplyAdRelatedFieldView_centerDescription=0;
		public static final int SupplyAdRelatedFieldView_centerDrawableft=1;
		public static final int SupplyAdRelatedFieldView_centerDrawablepadding=2;
		public static final int SupplyAdRelatedFieldView_centerTextColor=3;
		public static final int SupplyAdRelatedFieldView_centerTextSize=4;
		public static final int SupplyAdRelatedFieldView_leftDescription=5;
		public static final int SupplyAdRelatedFieldView_leftDrawableLeft=6;
		public static final int SupplyAdRelatedFieldView_leftDrawablepadding=7;
		public static final int SupplyAdRelatedFieldView_leftTextColor=8;
		public static final int SupplyAdRelatedFieldView_leftTextSize=9;
		public static final int[] SwipeListView={
			0x32010093, 0x32010094, 0x32010095, 0x32010096, 0x32010097, 0x32010098, 0x32010099, 0x3201009a, 0x3201009b, 0x3201009c, 0x3201009d, 0x3201009e
		};
		public static final int SwipeListView_swipeActionLeft=0;
		public static final int SwipeListView_swipeActionRight=1;
		public static final int SwipeListView_swipeAnimationTime=2;
		public static final int SwipeListView_swipeBackView=3;
		public static final int SwipeListView_swipeCloseAllItemsWhenMoveList=4;
		public static final int SwipeListView_swipeDrawableChecked=5;
		public static final int SwipeListView_swipeDrawableUnchecked=6;
		public static final int SwipeListView_swipeFrontView=7;
		public static final int SwipeListView_swipeMode=8;
		public static final int SwipeListView_swipeOffsetLeft=9;
		public static final int SwipeListView_swipeOffsetRight=10;
		public static final int SwipeListView_swipeOpenOnLongPress=11;
		public static final int[] ThreeButton={
			0x32010009, 0x3201000a, 0x3201000b,
			0x3201000c, 0x3201000d, 0x3201000e, 0x3201000f,
			0x32010010, 0x32010011, 0x32010012, 0x32010013,
			0x32010014, 0x32010015, 0x32010016, 0x32010017
		};
		public static final int ThreeButton_btn1_background=0;
		public static final int ThreeButton_btn1_icon=1;
		public static final int ThreeButton_btn1_text=2;
		public static final int ThreeButton_btn1_text_color=3;
		public static final int ThreeButton_btn1_text_size=4;
		public static final int ThreeButton_btn2_background=5;
		public static final int ThreeButton_btn2_icon=6;
		public static final int ThreeButton_btn2_text=7;
		public static final int ThreeButton_btn2_text_color=8;
		public static final int ThreeButton_btn2_text_size=9;
		public static final int ThreeButton_btn3_background=10;
		public static final int ThreeButton_btn3_icon=11;
		public static final int ThreeButton_btn3_text=12;
		public static final int ThreeButton_btn3_text_color=13;
		public static final int ThreeButton_btn3_text_size=14;
		public static final int[] TitleBar={
			0x32010000, 0x3201002e, 0x32010092,
			0x320100a2
		};
		public static final int TitleBar_action=0;
		public static final int TitleBar_buttonText=1;
		public static final int TitleBar_subTitle=2;
		public static final int TitleBar_titleText=3;
		public static final int[] category_view={
			0x32010039, 0x3201003b, 0x3201003f, 0x32010040,
			0x32010041, 0x32010042, 0x32010047, 0x32010049
		};
		public static final int category_view_default_displayed_rows=0;
		public static final int category_view_enables_corner_radius=1;
		public static final int category_view_grid_horizontal_spacing=2;
		public static final int category_view_grid_vertical_spacing=3;
		public static final int category_view_grid_view_background=4;
		public static final int category_view_grid_view_num_columns=5;
		public static final int category_view_is_setting_main_categories=6;
		public static final int category_view_item_text_size=7;
		public static final int[] city_choose_view={
			0x32010048, 0x320100a3
		};
		public static final int city_choose_view_is_show_markets=0;
		public static final int city_choose_view_used_scene=1;
		public static final int[] square_imageview={
			0x32010005
		};
		public static final int square_imageview_base_on=0;
		public static final int[] upload_pic_view={
			0x32010001, 0x32010055
		};
		public static final int upload_pic_view_add_pic_drawable=0;
		public static final int upload_pic_view_max_count=1;
		private styleable(){}
    }

    public static final class drawable {
        public static final int advance_verify_psw_green_bg=0x42020000;
		public static final int arrow_back=0x42020001;
		public static final int arrow_back_white = 0x42020002;
		public static final int arrow_right = 0x42020003;
		public static final int arrow_right_grey = 0x42020004;
		public static final int arrow_right_more = 0x42020005;
		public static final int assessment_star_empty_86_86 = 0x42020006;
		public static final int assessment_star_green = 0x42020007;
		public static final int assessment_star_green_86_86 = 0x42020008;
		public static final int assessment_star_grey = 0x42020009;
		public static final int avatar_img = 0x4202000a;
		public static final int background_black_08 = 0x4202000b;
		public static final int background_black_15 = 0x4202000c;
		public static final int background_tab = 0x4202000d;
		public static final int bg_blank_green_2px_corner_1px_border = 0x4202000e;
		public static final int bg_blank_with_green_corners = 0x4202000f;
		public static final int bg_blank_with_green_corners_press = 0x42020010;
		public static final int bg_blank_with_green_corners_selector = 0x42020011;
		public static final int bg_blank_with_orange_border_px2_corners = 0x42020012;
		public static final int bg_blank_with_white_corners = 0x42020013;
		public static final int bg_blank_with_white_corners_press = 0x42020014;
		public static final int bg_blank_with_white_corners_selector = 0x42020015;
		public static final int bg_bottom_corner_white_solid = 0x42020016;
		public static final int bg_corner_px_20 = 0x42020017;
		public static final int bg_evaluate_buyer = 0x42020018;
		public static final int bg_gradient_90 = 0x42020019;
		public static final int bg_green_stroke_with_corners_px_2 = 0x4202001a;
		public static final int bg_green_stroke_with_corners_px_6 = 0x4202001b;
		public static final int bg_grey_solid_with_corners_px_4 = 0x4202001c;
		public static final int bg_grey_stroke_solid_fafafa_with_corners_px_6 = 0x4202001d;
		public static final int bg_grey_stroke_white_solid_with_corners_px_2 = 0x4202001e;
		public static final int bg_grey_stroke_with_corners_px_2 = 0x4202001f;
		public static final int bg_grey_stroke_with_corners_px_6 = 0x42020020;
		public static final int bg_menu = 0x42020021;
		public static final int bg_red_circle = 0x42020022;
		public static final int bg_red_unread_dot = 0x42020023;
		public static final int bg_red_unread_dot_with_white_circle = 0x42020024;
		public static final int bg_top_corner_green_solid = 0x42020025;
		public static final int bg_white_with_corners_px_4 = 0x42020026;
		public static final int bg_withe_corner_px_20 = 0x42020027;
		public static final int btn_corner_grey_stroke_white_solid = 0x42020028;
		public static final int btn_disable_grey_bg = 0x42020029;
		public static final int btn_green_corners_enable_false_bg = 0x4202002a;
		public static final int btn_green_corners_hollow_normal = 0x4202002b;
		public static final int btn_green_corners_hollow_press = 0x4202002c;
		public static final int btn_green_corners_hollow_selector = 0x4202002d;
		public static final int btn_green_corners_normal = 0x4202002e;
		public static final int btn_green_corners_press = 0x4202002f;
		public static final int btn_green_corners_selector = 0x42020030;
		public static final int btn_green_enable_false_bg = 0x42020031;
		public static final int btn_grey_corners_bg = 0x42020032;
		public static final int btn_grey_corners_press_bg = 0x42020033;
		public static final int btn_grey_corners_px4_bg = 0x420200bb;
		public static final int btn_grey_corners_selector = 0x42020034;
		public static final int btn_orange_corners_bg = 0x42020035;
		public static final int btn_orange_corners_press_bg = 0x42020036;
		public static final int btn_orange_corners_selector = 0x42020037;
		public static final int btn_orange_selector = 0x42020038;
		public static final int btn_white_bg_normal = 0x42020039;
		public static final int btn_white_bg_press = 0x4202003a;
		public static final int btn_white_bg_r4_normal = 0x4202003b;
		public static final int btn_white_bg_r4_press = 0x4202003c;
		public static final int btn_white_bg_r4_selector = 0x4202003d;
		public static final int btn_white_bg_selector = 0x4202003e;
		public static final int call_in_missed = 0x4202003f;
		public static final int call_in_received = 0x42020040;
		public static final int call_out_missed = 0x42020041;
		public static final int call_out_received = 0x42020042;
		public static final int check_green_checked = 0x42020043;
		public static final int check_green_normal = 0x42020044;
		public static final int close_rollover = 0x42020045;
		public static final int color_cursor = 0x42020046;
		public static final int common_item_selector = 0x42020047;
		public static final int common_item_selector_light_grey = 0x42020048;
		public static final int common_item_selector_transparent = 0x42020049;
		public static final int common_view_divider = 0x4202004a;
		public static final int contacts_sync_cloud = 0x4202004b;
		public static final int default_avatar_if_name_empty = 0x4202004c;
		public static final int default_img_empty = 0x4202004d;
		public static final int default_img_load_failed = 0x4202004e;
		public static final int default_img_loading = 0x4202004f;
		public static final int default_img_uncolored = 0x42020050;
		public static final int default_supply_icon = 0x42020051;
		public static final int dialog_window_bg_app = 0x42020052;
		public static final int divider_line = 0x42020053;
		public static final int icon_bottom_chat = 0x42020054;
		public static final int icon_bottom_dial = 0x42020055;
		public static final int icon_buy = 0x42020056;
		public static final int icon_call = 0x42020057;
		public static final int icon_chat = 0x42020058;
		public static final int icon_checked_green = 0x42020059;
		public static final int icon_dial_contact = 0x4202005a;
		public static final int icon_edit_text_label = 0x4202005b;
		public static final int icon_right_more_gred = 0x4202005c;
		public static final int icon_right_more_white = 0x4202005d;
		public static final int icon_search = 0x4202005e;
		public static final int icon_search_small = 0x4202005f;
		public static final int icon_shop = 0x42020060;
		public static final int icon_user_info = 0x42020061;
		public static final int icon_user_tag_company = 0x42020062;
		public static final int list_item_normal = 0x42020063;
		public static final int list_item_pressed = 0x42020064;
		public static final int loading = 0x42020065;
		public static final int move_in_phone_book = 0x42020066;
		public static final int move_out_of_phone_book = 0x42020067;
		public static final int page_bg = 0x42020068;
		public static final int play_video = 0x42020069;
		public static final int progress_loading_app = 0x4202006a;
		public static final int pulltorefresh_gif_1 = 0x4202006c;
		public static final int pulltorefresh_gif = 0x4202006b;
		public static final int pulltorefresh_gif_2 = 0x4202006d;
		public static final int real_name_lock = 0x4202006e;
		public static final int search_grey = 0x4202006f;
		public static final int selector_00ac8b_to_018d72 = 0x42020070;
		public static final int selector_btn_1 = 0x42020071;
		public static final int selector_btn_2 = 0x42020072;
		public static final int selector_btn_3 = 0x42020073;
		public static final int selector_btn_4 = 0x42020074;
		public static final int selector_fafafa_to_ebebeb = 0x42020075;
		public static final int selector_ff7901_to_e76801 = 0x42020076;
		public static final int selector_ffffff_to_cfcfcf = 0x42020077;
		public static final int selector_green_grey_stroke_with_corners_px_2 = 0x42020078;
		public static final int selector_rb_select_tag_bg = 0x42020079;
		public static final int selector_stroke_cfcfcf_to_ffffff = 0x4202007a;
		public static final int shape_bg_circle_blue = 0x4202007b;
		public static final int shape_bg_circle_grey = 0x4202007c;
		public static final int shape_bg_circle_red = 0x4202007d;
		public static final int shape_bg_circle_red_stroke = 0x4202007e;
		public static final int shape_bg_circle_white = 0x4202007f;
		public static final int shape_bg_coner_blue_stoke = 0x42020080;
		public static final int shape_bg_coner_grey_stoke = 0x42020081;
		public static final int shape_btn_1_normal = 0x42020082;
		public static final int shape_btn_1_pressed = 0x42020083;
		public static final int shape_btn_2_normal = 0x42020084;
		public static final int shape_btn_2_pressed = 0x42020085;
		public static final int shape_btn_3_normal = 0x42020086;
		public static final int shape_btn_3_pressed = 0x42020087;
		public static final int shape_btn_4_normal = 0x42020088;
		public static final int shape_btn_4_pressed = 0x42020089;
		public static final int shape_btn_not_enable = 0x4202008a;
		public static final int shape_line_horizontal = 0x4202008b;
		public static final int shape_line_vertical = 0x4202008c;
		public static final int shape_menu_line = 0x4202008d;
		public static final int shape_progressbar_mini = 0x4202008e;
		public static final int shape_red_circle = 0x4202008f;
		public static final int shape_red_oval = 0x42020090;
		public static final int shape_red_oval_long = 0x42020091;
		public static final int shape_stroke_00ac8b = 0x42020092;
		public static final int shape_stroke_00ac8b_transparent = 0x42020093;
		public static final int shape_stroke_cfcfcf = 0x42020094;
		public static final int shape_stroke_ff7901 = 0x42020095;
		public static final int shape_stroke_ffffff = 0x42020096;
		public static final int shape_tag_00a0ff_solid = 0x42020097;
		public static final int shape_tag_00a0ff_stroke = 0x42020098;
		public static final int shape_tag_00ac8b_solid = 0x42020099;
		public static final int shape_tag_00ac8b_stroke = 0x4202009a;
		public static final int shape_tag_03d3db_solid = 0x4202009b;
		public static final int shape_tag_03d3db_stroke = 0x4202009c;
		public static final int shape_tag_2876d1_solid = 0x4202009d;
		public static final int shape_tag_2876d1_stroke = 0x4202009e;
		public static final int shape_tag_f43530_solid = 0x4202009f;
		public static final int shape_tag_ff7901_solid = 0x420200a0;
		public static final int shape_tag_ff7901_stroke = 0x420200a1;
		public static final int shape_tag_ff9c00_solid = 0x420200a2;
		public static final int shape_tag_ff9c00_stroke = 0x420200a3;
		public static final int space_line_h_color = 0x420200a4;
		public static final int text_333 = 0x420200a5;
		public static final int text_666 = 0x420200a6;
		public static final int tips_bg = 0x420200a7;

		private drawable() {
		}
    }

    public static final class dimen {
		public static final int activity_horizontal_margin = 0x42050000;
		public static final int activity_vertical_margin = 0x42050001;
		public static final int ad_signed_product_height = 0x42050002;
		public static final int ad_signed_product_width = 0x42050003;
		public static final int app_header_btn_bak_right_width = 0x42050004;
		public static final int app_header_height = 0x42050005;
		public static final int bottom_ellipsis_height = 0x42050006;
		public static final int bottom_text_size = 0x42050007;
		public static final int btn_text_size = 0x42050008;
		public static final int business_market_detail_img_height = 0x42050009;
		public static final int business_market_detail_img_width = 0x4205000a;
		public static final int business_market_list_avatar_height = 0x4205000b;
		public static final int business_market_list_avatar_width = 0x4205000c;
		public static final int commodity_detail_avatar_hight = 0x4205000d;
		public static final int commodity_detail_avatar_width = 0x4205000e;
		public static final int commodity_detail_gridview_verticalSpacing = 0x4205000f;
		public static final int commodity_detail_viewpager_hight = 0x42050010;
		public static final int common_margin_padding = 0x42050011;
		public static final int common_margin_padding_15dp = 0x42050012;
		public static final int common_padding = 0x42050013;
		public static final int common_padding_21dp = 0x42050014;
		public static final int common_padding_57dp = 0x42050015;
		public static final int common_padding_small = 0x42050016;
		public static final int common_page_edge_padding = 0x42050017;
		public static final int content_middle_text_size = 0x42050018;
		public static final int content_small_text_size = 0x42050019;
		public static final int default_common_padding = 0x4205001a;
		public static final int delegate_list_text_size = 0x4205001b;
		public static final int edit_cell_phone_height = 0x4205001c;
		public static final int edit_height = 0x4205001d;
		public static final int eidttext_height = 0x4205001e;
		public static final int floating_label_text_size = 0x4205001f;
		public static final int header_footer_left_right_padding = 0x42050020;
		public static final int header_footer_top_bottom_padding = 0x42050021;
		public static final int id_card_height = 0x42050022;
		public static final int id_card_width = 0x42050023;
		public static final int img_width = 0x42050024;
		public static final int indicator_corner_radius = 0x42050025;
		public static final int indicator_internal_padding = 0x42050026;
		public static final int indicator_right_padding = 0x42050027;
		public static final int inner_components_spacing = 0x42050028;
		public static final int list_text_size = 0x42050029;
		public static final int main_page_imgs_height = 0x4205002a;
		public static final int main_page_market_merchant_avatar_height = 0x4205002b;
		public static final int main_page_market_merchant_avatar_width = 0x4205002c;
		public static final int main_tab_height = 0x4205002d;
		public static final int main_tab_right_lay_weith = 0x4205002e;
		public static final int main_tab_text_size = 0x4205002f;
		public static final int margin = 0x42050030;
		public static final int margin_12_dp = 0x42050031;
		public static final int margin_14_dp = 0x42050032;
		public static final int margin_16_dp = 0x42050033;
		public static final int margin_20_dip = 0x42050034;
		public static final int margin_20_dp = 0x42050035;
		public static final int margin_7_dp = 0x42050036;
		public static final int margin_six_dip = 0x42050037;
		public static final int my_home_photo_height = 0x42050038;
		public static final int my_home_photo_width = 0x42050039;
		public static final int news_image_height = 0x4205003a;
		public static final int news_image_width = 0x4205003b;
		public static final int order_detail_text_size = 0x4205003c;
		public static final int pop_purchase_detail_header = 0x4205003d;
		public static final int price_unit_width = 0x4205003e;
		public static final int provision_image_height = 0x4205003f;
		public static final int provision_image_width = 0x42050040;
		public static final int provision_title_margin_top = 0x42050041;
		public static final int publish_confirm_text_size = 0x42050042;
		public static final int purchase_list_bottom_button_height = 0x42050043;
		public static final int purchase_list_item_divider_height = 0x42050044;
		public static final int purchase_list_margin_top_bottom = 0x42050045;
		public static final int purchaser_type_filter_height = 0x42050046;
		public static final int px_1 = 0x42050047;
		public static final int px_10 = 0x42050048;
		public static final int px_100 = 0x42050049;
		public static final int px_1000 = 0x4205004a;
		public static final int px_1001 = 0x4205004b;
		public static final int px_1002 = 0x4205004c;
		public static final int px_1003 = 0x4205004d;
		public static final int px_1004 = 0x4205004e;
		public static final int px_1005 = 0x4205004f;
		public static final int px_1006 = 0x42050050;
		public static final int px_1007 = 0x42050051;
		public static final int px_1008 = 0x42050052;
		public static final int px_1009 = 0x42050053;
		public static final int px_101 = 0x42050054;
		public static final int px_1010 = 0x42050055;
		public static final int px_1011 = 0x42050056;
		public static final int px_1012 = 0x42050057;
		public static final int px_1013 = 0x42050058;
		public static final int px_1014 = 0x42050059;
		public static final int px_1015 = 0x4205005a;
		public static final int px_1016 = 0x4205005b;
		public static final int px_1017 = 0x4205005c;
		public static final int px_1018 = 0x4205005d;
		public static final int px_1019 = 0x4205005e;
		public static final int px_102 = 0x4205005f;
		public static final int px_1020 = 0x42050060;
		public static final int px_1021 = 0x42050061;
		public static final int px_1022 = 0x42050062;
		public static final int px_1023 = 0x42050063;
		public static final int px_1024 = 0x42050064;
		public static final int px_1025 = 0x42050065;
		public static final int px_1026 = 0x42050066;
		public static final int px_1027 = 0x42050067;
		public static final int px_1028 = 0x42050068;
		public static final int px_1029 = 0x42050069;
		public static final int px_103 = 0x4205006a;
		public static final int px_1030 = 0x4205006b;
		public static final int px_1031 = 0x4205006c;
		public static final int px_1032 = 0x4205006d;
		public static final int px_1033 = 0x4205006e;
		public static final int px_1034 = 0x4205006f;
		public static final int px_1035 = 0x42050070;
		public static final int px_1036 = 0x42050071;
		public static final int px_1037 = 0x42050072;
		public static final int px_1038 = 0x42050073;
		public static final int px_1039 = 0x42050074;
		public static final int px_104 = 0x42050075;
		public static final int px_1040 = 0x42050076;
		public static final int px_1041 = 0x42050077;
		public static final int px_1042 = 0x42050078;
		public static final int px_1043 = 0x42050079;
		public static final int px_1044 = 0x4205007a;
		public static final int px_1045 = 0x4205007b;
		public static final int px_1046 = 0x4205007c;
		public static final int px_1047 = 0x4205007d;
		public static final int px_1048 = 0x4205007e;
		public static final int px_1049 = 0x4205007f;
		public static final int px_105 = 0x42050080;
		public static final int px_1050 = 0x42050081;
		public static final int px_1051 = 0x42050082;
		public static final int px_1052 = 0x42050083;
		public static final int px_1053 = 0x42050084;
		public static final int px_1054 = 0x42050085;
		public static final int px_1055 = 0x42050086;
		public static final int px_1056 = 0x42050087;
		public static final int px_1057 = 0x42050088;
		public static final int px_1058 = 0x42050089;
		public static final int px_1059 = 0x4205008a;
		public static final int px_106 = 0x4205008b;
		public static final int px_1060 = 0x4205008c;
		public static final int px_1061 = 0x4205008d;
		public static final int px_1062 = 0x4205008e;
		public static final int px_1063 = 0x4205008f;
		public static final int px_1064 = 0x42050090;
		public static final int px_1065 = 0x42050091;
		public static final int px_1066 = 0x42050092;
		public static final int px_1067 = 0x42050093;
		public static final int px_1068 = 0x42050094;
		public static final int px_1069 = 0x42050095;
		public static final int px_107 = 0x42050096;
		public static final int px_1070 = 0x42050097;
		public static final int px_1071 = 0x42050098;
		public static final int px_1072 = 0x42050099;
		public static final int px_1073 = 0x4205009a;
		public static final int px_1074 = 0x4205009b;
		public static final int px_1075 = 0x4205009c;
		public static final int px_1076 = 0x4205009d;
		public static final int px_1077 = 0x4205009e;
		public static final int px_1078 = 0x4205009f;
		public static final int px_1079 = 0x420500a0;
		public static final int px_108 = 0x420500a1;
		public static final int px_1080 = 0x420500a2;
		public static final int px_1081 = 0x420500a3;
		public static final int px_1082 = 0x420500a4;
		public static final int px_1083 = 0x420500a5;
		public static final int px_1084 = 0x420500a6;
		public static final int px_1085 = 0x420500a7;
		public static final int px_1086 = 0x420500a8;
		public static final int px_1087 = 0x420500a9;
		public static final int px_1088 = 0x420500aa;
		public static final int px_1089 = 0x420500ab;
		public static final int px_109 = 0x420500ac;
		public static final int px_1090 = 0x420500ad;
		public static final int px_1091 = 0x420500ae;
		public static final int px_1092 = 0x420500af;
		public static final int px_1093 = 0x420500b0;
		public static final int px_1094 = 0x420500b1;
		public static final int px_1095 = 0x420500b2;
		public static final int px_1096 = 0x420500b3;
		public static final int px_1097 = 0x420500b4;
		public static final int px_1098 = 0x420500b5;
		public static final int px_1099 = 0x420500b6;
		public static final int px_11 = 0x420500b7;
		public static final int px_110 = 0x420500b8;
		public static final int px_1100 = 0x420500b9;
		public static final int px_1101 = 0x420500ba;
		public static final int px_1102 = 0x420500bb;
		public static final int px_1103 = 0x420500bc;
		public static final int px_1104 = 0x420500bd;
		public static final int px_1105 = 0x420500be;
		public static final int px_1106 = 0x420500bf;
		public static final int px_1107 = 0x420500c0;
		public static final int px_1108 = 0x420500c1;
		public static final int px_1109 = 0x420500c2;
		public static final int px_111 = 0x420500c3;
		public static final int px_1110 = 0x420500c4;
		public static final int px_1111 = 0x420500c5;
		public static final int px_1112 = 0x420500c6;
		public static final int px_1113 = 0x420500c7;
		public static final int px_1114 = 0x420500c8;
		public static final int px_1115 = 0x420500c9;
		public static final int px_1116 = 0x420500ca;
		public static final int px_1117 = 0x420500cb;
		public static final int px_1118 = 0x420500cc;
		public static final int px_1119 = 0x420500cd;
		public static final int px_112 = 0x420500ce;
		public static final int px_1120 = 0x420500cf;
		public static final int px_1121 = 0x420500d0;
		public static final int px_1122 = 0x420500d1;
		public static final int px_1123 = 0x420500d2;
		public static final int px_1124 = 0x420500d3;
		public static final int px_1125 = 0x420500d4;
		public static final int px_1126 = 0x420500d5;
		public static final int px_1127 = 0x420500d6;
		public static final int px_1128 = 0x420500d7;
		public static final int px_1129 = 0x420500d8;
		public static final int px_113 = 0x420500d9;
		public static final int px_1130 = 0x420500da;
		public static final int px_1131 = 0x420500db;
		public static final int px_1132 = 0x420500dc;
		public static final int px_1133 = 0x420500dd;
		public static final int px_1134 = 0x420500de;
		public static final int px_1135 = 0x420500df;
		public static final int px_1136 = 0x420500e0;
		public static final int px_1137 = 0x420500e1;
		public static final int px_1138 = 0x420500e2;
		public static final int px_1139 = 0x420500e3;
		public static final int px_114 = 0x420500e4;
		public static final int px_1140 = 0x420500e5;
		public static final int px_1141 = 0x420500e6;
		public static final int px_1142 = 0x420500e7;
		public static final int px_1143 = 0x420500e8;
		public static final int px_1144 = 0x420500e9;
		public static final int px_1145 = 0x420500ea;
		public static final int px_1146 = 0x420500eb;
		public static final int px_1147 = 0x420500ec;
		public static final int px_1148 = 0x420500ed;
		public static final int px_1149 = 0x420500ee;
		public static final int px_115 = 0x420500ef;
		public static final int px_1150 = 0x420500f0;
		public static final int px_1151 = 0x420500f1;
		public static final int px_1152 = 0x420500f2;
		public static final int px_1153 = 0x420500f3;
		public static final int px_1154 = 0x420500f4;
		public static final int px_1155 = 0x420500f5;
		public static final int px_1156 = 0x420500f6;
		public static final int px_1157 = 0x420500f7;
		public static final int px_1158 = 0x420500f8;
		public static final int px_1159 = 0x420500f9;
		public static final int px_116 = 0x420500fa;
		public static final int px_1160 = 0x420500fb;
		public static final int px_1161 = 0x420500fc;
		public static final int px_1162 = 0x420500fd;
		public static final int px_1163 = 0x420500fe;
		public static final int px_1164 = 0x420500ff;
		public static final int px_941 = 0x42050507; 

		public static final int px_942 = 0x42050508; 

		public static final int px_943 = 0x42050509; 

		public static final int px_944 = 0x4205050a; 

		public static final int px_945 = 0x4205050b; 

		public static final int px_946 = 0x4205050c; 

		public static final int px_947 = 0x4205050d; 

		public static final int px_948 = 0x4205050e; 

		public static final int px_949 = 0x4205050f; 

		public static final int px_95 = 0x42050510; 

		public static final int px_950 = 0x42050511; 

		public static final int px_951 = 0x42050512; 

		public static final int px_952 = 0x42050513; 

		public static final int px_953 = 0x42050514; 

		public static final int px_954 = 0x42050515; 

		public static final int px_955 = 0x42050516; 

		public static final int px_956 = 0x42050517; 

		public static final int px_957 = 0x42050518; 

		public static final int px_958 = 0x42050519; 

		public static final int px_959 = 0x4205051a; 

		public static final int px_96 = 0x4205051b; 

		public static final int px_960 = 0x4205051c; 

		public static final int px_961 = 0x4205051d; 

		public static final int px_962 = 0x4205051e; 

		public static final int px_963 = 0x4205051f; 

		public static final int px_964 = 0x42050520; 

		public static final int px_965 = 0x42050521; 

		public static final int px_966 = 0x42050522; 

		public static final int px_967 = 0x42050523; 

		public static final int px_968 = 0x42050524; 

		public static final int px_969 = 0x42050525; 

		public static final int px_97 = 0x42050526; 

		public static final int px_970 = 0x42050527; 

		public static final int px_971 = 0x42050528; 

		public static final int px_972 = 0x42050529; 

		public static final int px_973 = 0x4205052a; 

		public static final int px_974 = 0x4205052b; 

		public static final int px_975 = 0x4205052c; 

		public static final int px_976 = 0x4205052d; 

		public static final int px_977 = 0x4205052e; 

		public static final int px_978 = 0x4205052f; 

		public static final int px_979 = 0x42050530; 

		public static final int px_98 = 0x42050531; 

		public static final int px_980 = 0x42050532; 

		public static final int px_981 = 0x42050533; 

		public static final int px_982 = 0x42050534; 

		public static final int px_983 = 0x42050535; 

		public static final int px_984 = 0x42050536; 

		public static final int px_985 = 0x42050537; 

		public static final int px_986 = 0x42050538; 

		public static final int px_987 = 0x42050539; 

		public static final int px_988 = 0x4205053a; 

		public static final int px_989 = 0x4205053b; 

		public static final int px_99 = 0x4205053c; 

		public static final int px_990 = 0x4205053d; 

		public static final int px_991 = 0x4205053e; 

		public static final int px_992 = 0x4205053f; 

		public static final int px_993 = 0x42050540; 

		public static final int px_994 = 0x42050541; 

		public static final int px_995 = 0x42050542; 

		public static final int px_996 = 0x42050543; 

		public static final int px_997 = 0x42050544; 

		public static final int px_998 = 0x42050545; 

		public static final int px_999 = 0x42050546; 

		public static final int radius = 0x42050547; 

		public static final int search_text_size = 0x42050548; 

		public static final int signed_introduce_text_size = 0x42050549; 

		public static final int small_call_icon_height = 0x4205054a; 

		public static final int small_img_height = 0x4205054b; 

		public static final int small_img_width = 0x4205054c; 

		public static final int small_product_icon_height = 0x4205054d; 

		public static final int small_product_icon_width = 0x4205054e; 

		public static final int small_search_product_icon_height = 0x4205054f; 

		public static final int small_search_product_icon_width = 0x42050550; 

		public static final int space_line_h_height = 0x42050551; 

		public static final int special_topics_height = 0x42050552; 

		public static final int tag_radius = 0x42050553; 

		public static final int text_size = 0x42050554; 

		public static final int text_size_20 = 0x42050555; 

		public static final int text_size_22 = 0x42050556; 

		public static final int text_size_24 = 0x42050557; 

		public static final int text_size_28 = 0x42050558; 

		public static final int text_size_32 = 0x42050559; 

		public static final int text_size_34 = 0x4205055a; 

		public static final int text_size_36 = 0x4205055b; 

		public static final int text_size_48 = 0x4205055c; 

		public static final int text_size_big = 0x4205055d; 

		public static final int text_size_small = 0x4205055e; 

		public static final int textview_margin_left = 0x4205055f; 

		public static final int textview_margin_right = 0x42050560; 

		public static final int view_43_dp = 0x42050561; 

		public static final int view_min_h = 0x42050562; 

		public static final int view_pager_title_height = 0x42050563; 

		private dimen(){}
    }

    public static final class color {
		public static final int app_header_bg = 0x42060000; 

		public static final int audio_file_upload_failed_color = 0x42060001; 

		public static final int audio_file_uploaded_color = 0x42060002; 

		public static final int background_tab_pressed = 0x42060003; 

		public static final int bg_pink_fff6d5 = 0x42060004; 

		public static final int black = 0x42060005; 

		public static final int btn_style_2_text_selector = 0x42060006; 

		public static final int btn_supplydetail_green = 0x42060007; 

		public static final int btn_supplydetail_green_press = 0x42060008; 

		public static final int btn_supplydetail_orange = 0x42060009; 

		public static final int btn_supplydetail_orange_press = 0x4206000a; 

		public static final int btn_white_5_text_selector = 0x4206000b; 

		public static final int btn_white_5_text_selector_2 = 0x4206000c; 

		public static final int business_location_press = 0x4206000d; 

		public static final int business_tab_title = 0x4206000e; 

		public static final int cash_back_pickup_text = 0x4206000f; 

		public static final int cash_back_refund_text = 0x42060010; 

		public static final int category_gv_space_line_color = 0x42060011; 

		public static final int cgn = 0x42060012; 

		public static final int cgy = 0x42060013; 

		public static final int cgy_2 = 0x42060014; 

		public static final int cgy_dbdbdb = 0x42060015; 

		public static final int cgy_dcdcdc = 0x42060016; 

		public static final int cgy_e7e7e7 = 0x42060017; 

		public static final int cgy_e8e8e8 = 0x42060018; 

		public static final int color_008168 = 0x42060019; 

		public static final int color_00977A = 0x4206001a; 

		public static final int color_00a0ff = 0x4206001b; 

		public static final int color_00ac8b = 0x4206001c; 

		public static final int color_00ad8b = 0x4206001d; 

		public static final int color_018d72 = 0x4206001e; 

		public static final int color_037fdf = 0x4206001f; 

		public static final int color_03d3db = 0x42060020; 

		public static final int color_121212 = 0x42060021; 

		public static final int color_15f655 = 0x42060022; 

		public static final int color_22d000 = 0x42060023; 

		public static final int color_25b7d3 = 0x42060024; 

		public static final int color_28 = 0x42060025; 

		public static final int color_2876d1 = 0x42060026; 

		public static final int color_32bea6 = 0x42060027; 

		public static final int color_333333 = 0x42060028; 

		public static final int color_3c999999 = 0x42060029; 

		public static final int color_41A5FB = 0x4206002a; 

		public static final int color_5a5a5a = 0x4206002b; 

		public static final int color_5e729a = 0x4206002c; 

		public static final int color_63b00c = 0x4206002d; 

		public static final int color_6600ac8b = 0x4206002e; 

		public static final int color_666666 = 0x4206002f; 

		public static final int color_6ebbac = 0x42060030; 

		public static final int color_6ed406 = 0x42060031; 

		public static final int color_888 = 0x42060032; 

		public static final int color_8957a1 = 0x42060033; 

		public static final int color_8fc31f = 0x42060034; 

		public static final int color_999999 = 0x42060035; 

		public static final int color_b3b3b3 = 0x42060036; 

		public static final int color_b7b7b7 = 0x42060037; 

		public static final int color_bfcdcdcd = 0x42060038; 

		public static final int color_bg_eee = 0x42060039; 

		public static final int color_black = 0x4206003a; 

		public static final int color_black_08 = 0x4206003b; 

		public static final int color_black_15 = 0x4206003c; 

		public static final int color_black_2 = 0x4206003d; 

		public static final int color_black_3 = 0x4206003e; 

		public static final int color_blue = 0x4206003f; 

		public static final int color_btn_yellow_normal = 0x42060040; 

		public static final int color_btn_yellow_press = 0x42060041; 

		public static final int color_c5c5c5 = 0x42060042; 

		public static final int color_c6c6c6 = 0x42060043; 

		public static final int color_ce1b1b = 0x42060044; 

		public static final int color_cfcfcf = 0x42060045; 

		public static final int color_d1d1d1 = 0x42060046; 

		public static final int color_e2011d = 0x42060047; 

		public static final int color_e2e2e2 = 0x42060048; 

		public static final int color_e5e5e5 = 0x42060049; 

		public static final int color_e6e6e6 = 0x4206004a; 

		public static final int color_e76801 = 0x4206004b; 

		public static final int color_e8e8e8 = 0x4206004c; 

		public static final int color_eb6100 = 0x4206004d; 

		public static final int color_ebebeb = 0x4206004e; 

		public static final int color_ec1b1b = 0x4206004f; 

		public static final int color_ed021f = 0x42060050; 

		public static final int color_f2f2f2 = 0x42060051; 

		public static final int color_f3f3f3 = 0x42060052; 

		public static final int color_f5f5f5 = 0x42060053; 

		public static final int color_f6f6f6 = 0x42060054; 

		public static final int color_f8f8f8 = 0x42060055; 

		public static final int color_fafafa = 0x42060056; 

		public static final int color_fafafc = 0x42060057; 

		public static final int color_fbfbfb = 0x42060058; 

		public static final int color_fcfcfc = 0x42060059; 

		public static final int color_fdfdfd = 0x4206005a; 

		public static final int color_fefbf2 = 0x4206005b; 

		public static final int color_fefefe = 0x4206005c; 

		public static final int color_ff0202 = 0x4206005d; 

		public static final int color_ff3530 = 0x4206005e; 

		public static final int color_ff6022 = 0x4206005f; 

		public static final int color_ff7901 = 0x42060060; 

		public static final int color_ff9c00 = 0x42060061; 

		public static final int color_fff2d2 = 0x42060062; 

		public static final int color_fff7e4 = 0x42060063; 

		public static final int color_ffffff = 0x42060064; 

		public static final int color_green_00ad8a = 0x42060065; 

		public static final int color_green_01a182 = 0x42060066; 

		public static final int color_green_03ab89 = 0x42060067; 

		public static final int color_green_049d7e = 0x42060068; 

		public static final int color_grey = 0x42060069; 

		public static final int color_grey_3 = 0x4206006a; 

		public static final int color_grey_press = 0x4206006b; 

		public static final int color_main_page_function_item1 = 0x4206006c; 

		public static final int color_main_page_function_item2 = 0x4206006d; 

		public static final int color_main_page_function_item3 = 0x4206006e; 

		public static final int color_main_page_function_item4 = 0x4206006f; 

		public static final int color_orange = 0x42060070; 

		public static final int color_orange_press = 0x42060071; 

		public static final int color_selector_green_grey = 0x42060072; 

		public static final int color_transparent_black = 0x42060073; 

		public static final int common_item_press = 0x42060074; 

		public static final int common_item_press_66 = 0x42060075; 

		public static final int common_item_press_light_green = 0x42060076; 

		public static final int common_text_color = 0x42060077; 

		public static final int customer_text_color = 0x42060078; 

		public static final int cw = 0x42060079; 

		public static final int cw_30 = 0x4206007a; 

		public static final int dark_gray = 0x4206007b; 

		public static final int del_pic_bg_gray = 0x4206007c; 

		public static final int green_85c43d = 0x4206007d; 

		public static final int half_transparent = 0x4206007e; 

		public static final int horizontal_line_blue_color = 0x4206007f; 

		public static final int image_bg = 0x42060080; 

		public static final int item_divider = 0x42060081; 

		public static final int light_grey = 0x42060082; 

		public static final int link_blue = 0x42060083; 

		public static final int liteDark = 0x42060084; 

		public static final int page_bg = 0x42060085; 

		public static final int price_red = 0x42060086; 

		public static final int property_btn_selector = 0x42060087; 

		public static final int property_child_text_bg = 0x42060088; 

		public static final int property_child_text_bg_pressed = 0x42060089; 

		public static final int radio_button_text_green_white_selector = 0x4206008a; 

		public static final int radio_button_text_selector = 0x4206008b; 

		public static final int radio_button_text_white_black_selector = 0x4206008c; 

		public static final int radio_button_text_white_green_selector = 0x4206008d; 

		public static final int radio_button_text_white_orange_selector = 0x4206008e; 

		public static final int red = 0x4206008f; 

		public static final int refund_bg = 0x42060090; 

		public static final int selected_text_color = 0x42060091; 

		public static final int selector_rb_select_tag_text_color_333333 = 0x42060092; 

		public static final int selector_rb_select_tag_text_color_666666 = 0x42060093; 

		public static final int selector_rb_select_tag_text_color_grey = 0x42060094; 

		public static final int signed_text_color = 0x42060095; 

		public static final int std_pro_item_gray = 0x42060096; 

		public static final int subtab_btn_color = 0x42060097; 

		public static final int tab_textGreen = 0x42060098; 

		public static final int textBgGrey = 0x42060099; 

		public static final int textBgGrey1 = 0x4206009a; 

		public static final int textBgGrey2 = 0x4206009b; 

		public static final int textBgGrey3 = 0x4206009c; 

		public static final int textGray = 0x4206009d; 

		public static final int textGrey1 = 0x4206009e; 

		public static final int textWhite = 0x4206009f; 

		public static final int text_333 = 0x420600a0; 

		public static final int text_666 = 0x420600a1; 

		public static final int text_666666_green_selector = 0x420600a2; 

		public static final int text_6f = 0x420600a3; 

		public static final int text_999 = 0x420600a4; 

		public static final int text_call_yellow = 0x420600a5; 

		public static final int text_dark_orange = 0x420600a6; 

		public static final int text_light_orange = 0x420600a7; 

		public static final int text_read_more_bg_selector = 0x420600a8; 

		public static final int text_red = 0x420600a9; 

		public static final int textview_market_choose_city = 0x420600aa; 

		public static final int title_bg_color = 0x420600ab; 

		public static final int transparent = 0x420600ac; 

		public static final int tv_line_color = 0x420600ad; 

		public static final int view_categray_item_bg_nor = 0x420600ae; 

		public static final int view_categray_item_bg_press = 0x420600af; 

		public static final int voice_chat_hold_to_record = 0x420600b0; 

		public static final int voice_chat_loose_to_stop_recording = 0x420600b1; 

		public static final int white = 0x420600b2; 

		public static final int white10 = 0x420600b3; 

		public static final int white30 = 0x420600b4; 

		public static final int white50 = 0x420600b5; 

		public static final int white90 = 0x420600b6; 

		public static final int yellow_fed328 = 0x420600b7; 

		private color(){}
    }

    public static final class attr {
		public static final int action = 0x32010000; 

		public static final int add_pic_drawable = 0x32010001; 

		public static final int alpha_factor = 0x32010002; 

		public static final int animationDuration = 0x32010003; 

		public static final int autofitRadius = 0x32010004; 

		public static final int base_on = 0x32010005; 

		public static final int border_color = 0x32010006; 

		public static final int border_overlay = 0x32010007; 

		public static final int border_width = 0x32010008; 

		public static final int btn1_background = 0x32010009; 

		public static final int btn1_icon = 0x3201000a; 

		public static final int btn1_text = 0x3201000b; 

		public static final int btn1_text_color = 0x3201000c; 

		public static final int btn1_text_size = 0x3201000d; 

		public static final int btn2_background = 0x3201000e; 

		public static final int btn2_icon = 0x3201000f; 

		public static final int btn2_text = 0x32010010; 

		public static final int btn2_text_color = 0x32010011; 

		public static final int btn2_text_size = 0x32010012; 

		public static final int btn3_background = 0x32010013; 

		public static final int btn3_icon = 0x32010014; 

		public static final int btn3_text = 0x32010015; 

		public static final int btn3_text_color = 0x32010016; 

		public static final int btn3_text_size = 0x32010017; 

		public static final int btn_1_background = 0x32010018; 

		public static final int btn_1_icon = 0x32010019; 

		public static final int btn_1_text = 0x3201001a; 

		public static final int btn_1_textColor = 0x3201001b; 

		public static final int btn_2_background = 0x3201001c; 

		public static final int btn_2_icon = 0x3201001d; 

		public static final int btn_2_text = 0x3201001e; 

		public static final int btn_2_textColor = 0x3201001f; 

		public static final int btn_3_background = 0x32010020; 

		public static final int btn_3_icon = 0x32010021; 

		public static final int btn_3_text = 0x32010022; 

		public static final int btn_3_textColor = 0x32010023; 

		public static final int btn_4_background = 0x32010024; 

		public static final int btn_4_icon = 0x32010025; 

		public static final int btn_4_text = 0x32010026; 

		public static final int btn_4_textColor = 0x32010027; 

		public static final int bubble_angle = 0x32010028; 

		public static final int bubble_arrowHeight = 0x32010029; 

		public static final int bubble_arrowLocation = 0x3201002a; 

		public static final int bubble_arrowOffset = 0x3201002b; 

		public static final int bubble_arrowTop = 0x3201002c; 

		public static final int bubble_arrowWidth = 0x3201002d; 

		public static final int buttonText = 0x3201002e; 

		public static final int centerDescription = 0x3201002f; 

		public static final int centerDrawableft = 0x32010030; 

		public static final int centerDrawablepadding = 0x32010031; 

		public static final int centerTextColor = 0x32010032; 

		public static final int centerTextSize = 0x32010033; 

		public static final int circular_parallax = 0x32010034; 

		public static final int closedHandle = 0x32010035; 

		public static final int content = 0x32010036; 

		public static final int cornerRadius = 0x32010037; 

		public static final int debugDraw = 0x32010038; 

		public static final int default_displayed_rows = 0x32010039; 

		public static final int desaturateOnPress = 0x3201003a; 

		public static final int enables_corner_radius = 0x3201003b; 

		public static final int empty_button = 0x420b000b; 

		public static final int empty_desc = 0x420b000c; 

		public static final int empty_image = 0x420b000d; 

		public static final int empty_link = 0x420b000e; 

		public static final int empty_style = 0x420b000f; 

		public static final int empty_title = 0x420b0010; 

		public static final int filter_content = 0x3201003c; 

		public static final int filter_title = 0x3201003d; 

		public static final int filter_type = 0x3201003e; 

		public static final int grid_horizontal_spacing = 0x3201003f; 

		public static final int grid_vertical_spacing = 0x32010040; 

		public static final int grid_view_background = 0x32010041; 

		public static final int grid_view_num_columns = 0x32010042; 

		public static final int handle = 0x32010043; 

		public static final int horizontalSpacing = 0x32010044; 

		public static final int inner_parallax_factor = 0x32010045; 

		public static final int isOnlyThree = 0x32010046; 

		public static final int is_setting_main_categories = 0x32010047; 

		public static final int is_show_markets = 0x32010048; 

		public static final int item_text_size = 0x32010049; 

		public static final int layout_horizontalSpacing = 0x3201004a; 

		public static final int layout_newLine = 0x3201004b; 

		public static final int layout_verticalSpacing = 0x3201004c; 

		public static final int leftDescription = 0x3201004d; 

		public static final int leftDrawableLeft = 0x3201004e; 

		public static final int leftDrawablepadding = 0x3201004f; 

		public static final int leftTextColor = 0x32010050; 

		public static final int leftTextSize = 0x32010051; 

		public static final int linearFlying = 0x32010052; 

		public static final int marginTop = 0x32010053; 

		public static final int max = 0x32010054; 

		public static final int max_count = 0x32010055; 

		public static final int met_accentTypeface = 0x32010056; 

		public static final int met_autoValidate = 0x32010057; 

		public static final int met_baseColor = 0x32010058; 

		public static final int met_bottomTextSize = 0x32010059; 

		public static final int met_checkCharactersCountAtBeginning = 0x3201005a; 

		public static final int met_clearButton = 0x3201005b; 

		public static final int met_errorColor = 0x3201005c; 

		public static final int met_floatingLabel = 0x3201005d; 

		public static final int met_floatingLabelAlwaysShown = 0x3201005e; 

		public static final int met_floatingLabelAnimating = 0x3201005f; 

		public static final int met_floatingLabelPadding = 0x32010060; 

		public static final int met_floatingLabelText = 0x32010061; 

		public static final int met_floatingLabelTextColor = 0x32010062; 

		public static final int met_floatingLabelTextSize = 0x32010063; 

		public static final int met_helperText = 0x32010064; 

		public static final int met_helperTextAlwaysShown = 0x32010065; 

		public static final int met_helperTextColor = 0x32010066; 

		public static final int met_hideUnderline = 0x32010067; 

		public static final int met_iconLeft = 0x32010068; 

		public static final int met_iconPadding = 0x32010069; 

		public static final int met_iconRight = 0x3201006a; 

		public static final int met_maxCharacters = 0x3201006b; 

		public static final int met_minBottomTextLines = 0x3201006c; 

		public static final int met_minCharacters = 0x3201006d; 

		public static final int met_primaryColor = 0x3201006e; 

		public static final int met_singleLineEllipsis = 0x3201006f; 

		public static final int met_textColor = 0x32010070; 

		public static final int met_textColorHint = 0x32010071; 

		public static final int met_typeface = 0x32010072; 

		public static final int met_underlineColor = 0x32010073; 

		public static final int met_validateOnFocusLost = 0x32010074; 

		public static final int minTextSize = 0x32010075; 

		public static final int numColor = 0x32010076; 

		public static final int numSize = 0x32010077; 

		public static final int openedHandle = 0x32010078; 

		public static final int orientation = 0x32010079; 

		public static final int parallax_factor = 0x3201007a; 

		public static final int parallax_views_num = 0x3201007b; 

		public static final int parallexOffset = 0x3201007c; 

		public static final int position = 0x3201007d; 

		public static final int precision = 0x3201007e; 

		public static final int pstsDividerColor = 0x3201007f; 

		public static final int pstsDividerPadding = 0x32010080; 

		public static final int pstsIndicatorColor = 0x32010081; 

		public static final int pstsIndicatorHeight = 0x32010082; 

		public static final int pstsScrollOffset = 0x32010083; 

		public static final int pstsShouldExpand = 0x32010084; 

		public static final int pstsTabBackground = 0x32010085; 

		public static final int pstsTabPaddingLeftRight = 0x32010086; 

		public static final int pstsTextAllCaps = 0x32010087; 

		public static final int pstsUnderlineColor = 0x32010088; 

		public static final int pstsUnderlineHeight = 0x32010089; 

		public static final int pstsUnreadMsgBackground = 0x3201008a; 

		public static final int roundColor = 0x3201008b; 

		public static final int roundProgressColor = 0x3201008c; 

		public static final int roundWidth = 0x3201008d; 

		public static final int sizeToFit = 0x3201008e; 

		public static final int source = 0x3201008f; 

		public static final int style = 0x32010090; 

		public static final int style_mode = 0x32010091; 

		public static final int subTitle = 0x32010092; 

		public static final int swipeActionLeft = 0x32010093; 

		public static final int swipeActionRight = 0x32010094; 

		public static final int swipeAnimationTime = 0x32010095; 

		public static final int swipeBackView = 0x32010096; 

		public static final int swipeCloseAllItemsWhenMoveList = 0x32010097; 

		public static final int swipeDrawableChecked = 0x32010098; 

		public static final int swipeDrawableUnchecked = 0x32010099; 

		public static final int swipeFrontView = 0x3201009a; 

		public static final int swipeMode = 0x3201009b; 

		public static final int swipeOffsetLeft = 0x3201009c; 

		public static final int swipeOffsetRight = 0x3201009d; 

		public static final int swipeOpenOnLongPress = 0x3201009e; 

		public static final int textColor = 0x3201009f; 

		public static final int textIsDisplayable = 0x320100a0; 

		public static final int textSize = 0x320100a1; 

		public static final int titleText = 0x320100a2; 

		public static final int used_scene = 0x320100a3; 

		public static final int verticalSpacing = 0x320100a4; 

		public static final int viewtype = 0x320100a5; 

		public static final int weight = 0x320100a6; 

		private attr(){}
    }

    public static final class anim {
		public static final int slide_in_left = 0x42040000; 

		public static final int slide_in_right = 0x42040001; 

		public static final int slide_out_left = 0x42040002; 

		public static final int slide_out_right = 0x42040003; 

		private anim(){}
    }
}
