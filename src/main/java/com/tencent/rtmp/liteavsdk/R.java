package com.tencent.rtmp.liteavsdk;

public final class R {
   private R() {
   }

   public static final class id {
      public static final int none = 839319625;

      private id() {
      }
   }

   public static final class string {
      public static final int N_A = 1107887855;
      public static final int TrackType_audio = 1107887856;
      public static final int TrackType_metadata = 1107887857;
      public static final int TrackType_subtitle = 1107887858;
      public static final int TrackType_timedtext = 1107887859;
      public static final int TrackType_unknown = 1107887860;
      public static final int TrackType_video = 1107887861;
      public static final int VideoView_ar_16_9_fit_parent = 1107887862;
      public static final int VideoView_ar_4_3_fit_parent = 1107887863;
      public static final int VideoView_ar_aspect_fill_parent = 1107887864;
      public static final int VideoView_ar_aspect_fit_parent = 1107887865;
      public static final int VideoView_ar_aspect_wrap_content = 1107887866;
      public static final int VideoView_ar_match_parent = 1107887867;
      public static final int VideoView_error_button = 1107887868;
      public static final int VideoView_error_text_invalid_progressive_playback = 1107887869;
      public static final int VideoView_error_text_unknown = 1107887870;
      public static final int VideoView_player_AndroidMediaPlayer = 1107887871;
      public static final int VideoView_player_IjkExoMediaPlayer = 1107887872;
      public static final int VideoView_player_IjkMediaPlayer = 1107887873;
      public static final int VideoView_player_none = 1107887874;
      public static final int VideoView_render_none = 1107887875;
      public static final int VideoView_render_surface_view = 1107887876;
      public static final int VideoView_render_texture_view = 1107887877;
      public static final int a_cache = 1107887878;
      public static final int app_name = 1107886257;
      public static final int bit_rate = 1107887880;
      public static final int close = 1107886504;
      public static final int exit = 1107887903;
      public static final int fps = 1107887905;
      public static final int ijkplayer_dummy = 1107887906;
      public static final int load_cost = 1107887907;
      public static final int media_information = 1107887908;
      public static final int mi__selected_audio_track = 1107887909;
      public static final int mi__selected_subtitle_track = 1107887910;
      public static final int mi__selected_video_track = 1107887911;
      public static final int mi_bit_rate = 1107887912;
      public static final int mi_channels = 1107887913;
      public static final int mi_codec = 1107887914;
      public static final int mi_frame_rate = 1107887915;
      public static final int mi_language = 1107887916;
      public static final int mi_length = 1107887917;
      public static final int mi_media = 1107887918;
      public static final int mi_pixel_format = 1107887919;
      public static final int mi_player = 1107887920;
      public static final int mi_profile_level = 1107887921;
      public static final int mi_resolution = 1107887922;
      public static final int mi_sample_rate = 1107887923;
      public static final int mi_stream_fmt1 = 1107887924;
      public static final int mi_type = 1107887925;
      public static final int recent = 1107887928;
      public static final int sample = 1107887930;
      public static final int seek_cost = 1107887931;
      public static final int seek_load_cost = 1107887932;
      public static final int settings = 1107887933;
      public static final int show_info = 1107887934;
      public static final int tcp_speed = 1107887936;
      public static final int toggle_player = 1107887937;
      public static final int toggle_ratio = 1107887938;
      public static final int toggle_render = 1107887939;
      public static final int tracks = 1107887940;
      public static final int v_cache = 1107887941;
      public static final int vdec = 1107887942;

      private string() {
      }
   }
}
