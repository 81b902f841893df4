package com.cyrotec.app.sdk.media.tool;

/**
 * Holds the resource identifier constants for the string, layout and integer resource types.
 */
public final class R {

    public static final class integer {
        public static final int animation_default_duration = 1107820544;
        public static final int card_flip_time_full = 1107820545;
        public static final int card_flip_time_half = 1107820546;
        public static final int et_provision_max_length = 1107820547;
        public static final int provision_product_pic_count = 1107820548;
        public static final int provision_provider_pic_count = 1107820549;
        public static final int publish_fragment_bottom_weight = 1107820550;
        public static final int publish_fragment_top_weight = 1107820551;
        public static final int supplier_ratingbar_image_height = 1107820552;
        public static final int upload_pic_preview_size = 1107820553;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_gallery;
        public static final int activity_media_record;
        public static final int activity_pic_crop;
        public static final int activity_video_draft;
        public static final int activity_video_editer;
        public static final int activity_video_player_reviewer_v2;
        public static final int activity_video_player_small_screen;
        public static final int app_header_search_with_back = 1107492864;
        public static final int app_header_search_with_back_and_right_menu = 1107492865;
        public static final int app_header_with_back = 1107492866;
        public static final int app_header_with_back_and_right_button = 1107492867;
        public static final int app_header_with_back_and_right_image = 1107492868;
        public static final int app_header_with_back_and_right_menu = 1107492869;
        public static final int dialog_music_choose;
        public static final int dialog_progress_bar;
        public static final int fragment_txplayer_layout;
        public static final int fragment_video_edit;
        public static final int item_list_music;
        public static final int item_menu = 1107492870;
        public static final int list_item_select_contacts = 1107492871;
        public static final int list_view = 1107492872;
        public static final int list_waterfull_item;
        public static final int photoalbum_gridview_item;
        public static final int photoalbum_item;
        public static final int pull_to_refresh_header_view = 1107492873;
        public static final int ucrop_view;
        public static final int video_item;
        public static final int view_bottom_record;
        public static final int view_client_no_data = 1107492874;
        public static final int view_empty_list_data = 1107492875;
        public static final int view_four_button = 1107492876;
        public static final int view_load_more = 1107492877;
        public static final int view_my_home_no_data = 1107492878;
        public static final int view_page_divier = 1107492879;
        public static final int view_panel_handle = 1107492880;
        public static final int view_pop_menu = 1107492881;
        public static final int view_progress_indeterminate_app = 1107492882;
        public static final int view_property = 1107492883;
        public static final int view_search_header = 1107492884;
        public static final int view_select_tag_checkbox = 1107492885;
        public static final int view_seller_customer_info = 1107492886;
        public static final int view_space_line = 1107492887;
        public static final int view_space_line_vertical = 1107492888;
        public static final int view_three_button = 1107492889;
        public static final int view_title_bar = 1107492890;
        public static final int view_txplayer_layout;
        public static final int view_vertical_line = 1107492891;
        public static final int view_ymt_common_title_tips = 1107492892;
        public static final int view_ymt_common_title_tips_real_content = 1107492893;

        static {
            activity_gallery = 1107492899;
            activity_media_record = 1107492902;
            activity_pic_crop = 1107492903;
            activity_video_draft = 1107492907;
            activity_video_editer = 1107492908;
            activity_video_player_reviewer_v2 = 1107492909;
            activity_video_player_small_screen = 1107492910;
            dialog_music_choose = 1107492919;
            dialog_progress_bar = 1107492920;
            fragment_txplayer_layout = 1107492924;
            fragment_video_edit = 1107492925;
            item_list_music = 1107492928;
            list_waterfull_item = 1107492932;
            photoalbum_gridview_item = 1107492939;
            photoalbum_item = 1107492940;
            ucrop_view = 1107492943;
            video_item = 1107492944;
            view_bottom_record = 1107492945;
            view_txplayer_layout = 1107492953;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int delete_video_failed;
        public static final int signed_credit_level = 1107887693;
        public static final int signed_introduce_1 = 1107887694;
        public static final int signed_introduce_2 = 1107887695;
        public static final int signed_introduce_3 = 1107887696;
        public static final int signed_introduce_4 = 1107887697;
        public static final int signed_introduce_5 = 1107887698;
        public static final int signed_supplier = 1107887699;
        public static final int sms_captcha_digits = 1107887700;
        public static final int sms_keyword = 1107887701;
        public static final int sms_prefix = 1107887702;
        public static final int source = 1107887703;
        public static final int special_intro = 1107887704;
        public static final int special_sale_purchase = 1107887705;
        public static final int special_upload_a = 1107887706;
        public static final int special_upload_b = 1107887707;
        public static final int special_upload_c = 1107887708;
        public static final int special_upload_tips = 1107887709;
        public static final int special_words_limit = 1107887710;
        public static final int stall_in_act_title = 1107887711;
        public static final int stall_in_succ = 1107887712;
        public static final int stall_position = 1107887713;
        public static final int start_update = 1107887714;
        public static final int statisticsa_ctivity_def_get = 1107887715;
        public static final int string_confirm_continue = 1107887716;
        public static final int submit_fail_retry = 1107887717;
        public static final int submit_payment = 1107887718;
        public static final int submit_payment_again = 1107887719;
        public static final int suppling_purouct = 1107887720;
        public static final int suppliy_name = 1107887721;
        public static final int supply = 1107887722;
        public static final int supply_commodity_ever = 1107887723;
        public static final int supply_commodity_now = 1107887724;
        public static final int supply_cycle = 1107887725;
        public static final int supply_detail_activityV5_additional = 1107887726;
        public static final int supply_detail_activityV5_distance = 1107887727;
        public static final int supply_detail_activityV5_supply_id = 1107887728;
        public static final int supply_detail_activityV5_title = 1107887729;
        public static final int supply_detail_activityV5_tv_order_count = 1107887730;
        public static final int supply_detail_fragmentV5_property = 1107887731;
        public static final int supply_detail_fragmentV5_property_empty = 1107887732;
        public static final int supply_detail_fragmentV5_time = 1107887733;
        public static final int supply_detail_video_error = 1107887734;
        public static final int supply_edit_price_hint = 1107887735;
        public static final int supply_edit_property = 1107887736;
        public static final int supply_hall = 1107887737;
        public static final int supply_list_activityV5_list_empty = 1107887738;
        public static final int supply_list_fragmentV5_list_empty = 1107887739;
        public static final int supply_order_create_title = 1107887740;
        public static final int supply_order_not_exit = 1107887741;
        public static final int supply_other_product_please_add = 1107887742;
        public static final int supply_price_refresh = 1107887743;
        public static final int supply_price_type_1 = 1107887744;
        public static final int supply_price_type_2 = 1107887745;
        public static final int supply_product_detail = 1107887746;
        public static final int supply_quantity = 1107887747;
        public static final int supply_sale_type_1 = 1107887748;
        public static final int supply_sale_type_2 = 1107887749;
        public static final int supply_search_hint = 1107887750;
        public static final int supply_statistics_title = 1107887751;
        public static final int supply_time_out_hint = 1107887752;
        public static final int tap_to_concern = 1107887753;
        public static final int tcp_speed = 1107887936;
        public static final int text_purchaser_a = 1107887754;
        public static final int text_purchaser_b = 1107887755;
        public static final int time_left = 1107887756;
        public static final int time_over = 1107887757;
        public static final int ting_yun_key = 1107887758;
        public static final int title_activity_select_behavior = 1107887759;
        public static final int title_activity_shop = 1107887760;
        public static final int title_activity_supply = 1107887761;
        public static final int title_publish_purchase = 1107887762;
        public static final int to_apeal = 1107887763;
        public static final int to_order_list = 1107887764;
        public static final int to_provision_status = 1107887765;
        public static final int to_publish_provision = 1107887766;
        public static final int to_see_bank = 1107887767;
        public static final int to_see_more_provision_client = 1107887768;
        public static final int to_up_photo = 1107887769;
        public static final int to_verify = 1107887770;
        public static final int to_verify_a = 1107887771;
        public static final int today_comment_title = 1107887772;
        public static final int toggle_player = 1107887937;
        public static final int toggle_ratio = 1107887938;
        public static final int toggle_render = 1107887939;
        public static final int too_short_time_clicking = 1107887773;
        public static final int total_price = 1107887774;
        public static final int total_price_title = 1107887775;
        public static final int tracks = 1107887940;
        public static final int try_hard_loading = 1107887776;
        public static final int tv_advertisement_amount_to_top = 1107887777;
        public static final int tv_advertisement_sale_market = 1107887778;
        public static final int tv_confirm_buyer_order = 1107887779;
        public static final int tv_no_my_order = 1107887780;
        public static final int tv_supply_id = 1107887781;
        public static final int tv_total_money_title = 1107887782;
        public static final int umeng_common_icon = 1107887783;
        public static final int umeng_example_fb_home_btn_simple = 1107887784;
        public static final int umeng_example_home_btn_ad = 1107887785;
        public static final int umeng_example_home_btn_analytics = 1107887786;
        public static final int umeng_example_home_btn_fb = 1107887787;
        public static final int umeng_example_home_btn_plus = 1107887788;
        public static final int umeng_example_home_btn_tools = 1107887789;
        public static final int umeng_example_home_btn_update = 1107887790;
        public static final int umeng_example_home_btn_xp = 1107887791;
        public static final int umeng_example_home_btn_xp_ufp = 1107887792;
        public static final int umeng_example_home_hint_wait = 1107887793;
        public static final int umeng_example_xp_home_btn_banner = 1107887794;
        public static final int umeng_example_xp_home_btn_banner_ufp = 1107887795;
        public static final int umeng_example_xp_home_btn_container = 1107887796;
        public static final int umeng_example_xp_home_btn_container_header = 1107887797;
        public static final int umeng_example_xp_home_btn_custom = 1107887798;
        public static final int umeng_example_xp_home_btn_handler = 1107887799;
        public static final int umeng_example_xp_home_btn_handler_ufp = 1107887800;
        public static final int umeng_example_xp_home_btn_push_header = 1107887801;
        public static final int umeng_example_xp_home_btn_tab = 1107887802;
        public static final int umeng_example_xp_home_btn_textlink = 1107887803;
        public static final int umeng_example_xp_home_btn_wap = 1107887804;
        public static final int umeng_example_xp_home_btn_wap_ufp = 1107887805;
        public static final int umeng_example_xp_home_handler_icons = 1107887806;
        public static final int umeng_fb_reply_content_default = 1107887807;
        public static final int unable_into_shop = 1107887808;
        public static final int unit_price_a = 1107887809;
        public static final int unit_select_title = 1107887810;
        public static final int up_pic = 1107887811;
        public static final int up_pic_ing = 1107887812;
        public static final int update_download = 1107887813;
        public static final int update_tips = 1107887814;
        public static final int updating_date_retry_latter = 1107887815;
        public static final int upload_img_or_video = 1107887816;
        public static final int upload_img_or_video_max_format = 1107887817;
        public static final int upload_license = 1107887818;
        public static final int upload_proved_image = 1107887819;
        public static final int user_credits = 1107887820;
        public static final int user_identity = 1107887821;
        public static final int user_login_days_credits = 1107887822;
        public static final int user_name = 1107887823;
        public static final int user_payment_intro = 1107887824;
        public static final int user_phone = 1107887825;
        public static final int v_cache = 1107887941;
        public static final int valid_input_words_limit = 1107887826;
        public static final int valid_input_words_limit_phone = 1107887827;
        public static final int vdec = 1107887942;
        public static final int verify_failure_captcha_wrong = 1107887828;
        public static final int verify_ing_text = 1107887829;
        public static final int verify_intro = 1107887830;
        public static final int verify_now = 1107887831;
        public static final int verify_real_name_before_selecting_refund_bank = 1107887832;
        public static final int verify_sms = 1107887833;
        public static final int verify_success = 1107887834;
        public static final int video_caching = 1107887835;
        public static final int video_download_failed;
        public static final int video_file_deleted;
        public static final int video_file_not_existing;
        public static final int video_loading_failed;
        public static final int video_playing_failed = 1107887840;
        public static final int view_full_provision_info = 1107887841;
        public static final int weixin_client_not_installed = 1107887842;
        public static final int whether_resent = 1107887843;
        public static final int whether_resent_audio = 1107887844;
        public static final int write_desc_and_get_personalized_service = 1107887845;
        public static final int write_product = 1107887846;
        public static final int write_user_info = 1107887847;
        public static final int yi_search = 1107887848;
        public static final int ymt_desc = 1107887849;
        public static final int ymt_payment_intro = 1107887850;
        public static final int ymt_service = 1107887851;
        public static final int you_donot_modify = 1107887852;
        public static final int your_purchase_is_in_progress = 1107887853;
        public static final int yuyin_captcha = 1107887854;

        static {
            delete_video_failed = 1107886585;
            video_download_failed = 1107887836;
            video_file_deleted = 1107887837;
            video_file_not_existing = 1107887838;
            video_loading_failed = 1107887839;
        }

        private string() {
        }
    }
}
