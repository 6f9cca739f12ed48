package com.quararen.yum.videoplayer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

    public static final class drawable {

        public static final int biz_video_expand=0x7f02006b;
        public static final int click_video_pause_selector=0x7f020094;
        public static final int click_video_play_selector=0x7f020095;
        public static final int enlarge_video=0x7f0200c3;
        public static final int ic_back_white=0x7f0200d7;
        public static final int new_pause_video=0x7f02011a;
        public static final int new_pause_video_press=0x7f02011b;
        public static final int new_play_video=0x7f02011c;
        public static final int new_play_video_press=0x7f02011d;
        public static final int seek_progress=0x7f020162;
        public static final int seek_thumb=0x7f020163;
        public static final int seek_thumb_normal=0x7f020164;
        public static final int seek_thumb_press=0x7f020165;
        public static final int shrink_video=0x7f02018b;
        public static final int title_gradient_bg=0x7f0201a2;
        public static final int video_loading=0x7f02020b;
        public static final int video_loading_icon=0x7f02020c;
        public static final int video_progress=0x7f02020d;
    }
        public static final class color {
                public static final int biz_audio_progress_bg=0x7f0d0018;
                public static final int biz_audio_progress_first=0x7f0d0019;
                public static final int biz_audio_progress_second=0x7f0d001a;
                public static final int black_a10_color=0x7f0d001c;
                public static final int default_bg=0x7f0d003a;
                public static final int white_fafaf8=0x7f0d00f8;


        }
            public static final class string {
                public static final int app_name=0x7f09004c;


        }
    public static final class style {

        public static final int AppBaseTheme=0x7f0a000c;
        public static final int AppTheme=0x7f0a00a9;
    }
    public static final class id {

        public static final int back=0x7f0e00fe;
        public static final int bottom_control=0x7f0e02ac;
        public static final int bottom_progressbar=0x7f0e02ab;
        public static final int cover=0x7f0e01ec;
        public static final int current=0x7f0e02ad;
        public static final int fullscreen=0x7f0e02af;
        public static final int jcvideoplayer=0x7f0e00df;
        public static final int loading=0x7f0e0130;
        public static final int parentview=0x7f0e02a9;
        public static final int progress=0x7f0e0103;
        public static final int start=0x7f0e0050;
        public static final int surfaceView=0x7f0e02aa;
        public static final int thumb=0x7f0e02b0;
        public static final int title=0x7f0e0091;
        public static final int title_container=0x7f0e02b1;
        public static final int total=0x7f0e02ae;


    }
        public static final class dimen {
                public static final int activity_vertical_margin=0x7f080827;
                public static final int media_controller_view_height=0x7f080869;

        }
    public static final class layout {

        public static final int activity_fullscreen=0x7f040026;
        public static final int video_control_view=0x7f0400fe;


    }
}
