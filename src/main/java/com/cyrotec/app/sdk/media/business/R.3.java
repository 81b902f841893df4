package com.cyrotec.app.sdk.media.business;

public final class R {

	public static final class dimen {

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
