package com.torsanor.free.neymar;

public final class R {
    public static final class array {
        public static final int ball_names=0x7f060000;
        public static final int ball_values=0x7f060001;
        public static final int pitch_names=0x7f060002;
        public static final int pitch_values=0x7f060003;
        public static final int speed_names=0x7f060004;
    }
    public static final class attr {
        public static final int icon=0x7f010000;
    }
    public static final class drawable {
        public static final int ball=0x7f020000;
        public static final int ball2=0x7f020001;
        public static final int ball3=0x7f020002;
        public static final int ball4=0x7f020003;
        public static final int ball5=0x7f020004;
        public static final int ball_norm=0x7f020005;
        public static final int grass=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int iconpref=0x7f020008;
        public static final int linkback=0x7f020009;
        public static final int pitch=0x7f02000a;
        public static final int pitch2=0x7f02000b;
        public static final int pitch3=0x7f02000c;
        public static final int pitch4=0x7f02000d;
        public static final int pitch5=0x7f02000e;
        public static final int shadow=0x7f02000f;
        public static final int sky=0x7f020010;
    }
    public static final class id {
        public static final int htmlwebview=0x7f080001;
        public static final int icon=0x7f080004;
        public static final int splashlayout=0x7f080000;
        public static final int summary=0x7f080003;
        public static final int title=0x7f080002;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int preference_icon=0x7f030001;
        public static final int splash=0x7f030002;
    }
    public static final class raw {
        public static final int models=0x7f050000;
    }
    public static final class string {
        public static final int lwp_desc=0x7f070001;
        public static final int lwp_name=0x7f070000;
        public static final int picker_toast_prefix=0x7f070002;
        public static final int picker_toast_suffix=0x7f070003;
        public static final int preference_ball_summary=0x7f070008;
        public static final int preference_ball_title=0x7f070007;
        public static final int preference_framerate_message=0x7f070016;
        public static final int preference_framerate_summary=0x7f070015;
        public static final int preference_framerate_title=0x7f070014;
        public static final int preference_normal_summary=0x7f07000c;
        public static final int preference_normal_title=0x7f07000b;
        public static final int preference_orbit_message=0x7f07000f;
        public static final int preference_orbit_summary=0x7f07000e;
        public static final int preference_orbit_title=0x7f07000d;
        public static final int preference_pitch_summary=0x7f07000a;
        public static final int preference_pitch_title=0x7f070009;
        public static final int preference_reset_default_summary=0x7f070006;
        public static final int preference_reset_default_title=0x7f070005;
        public static final int preference_swipe_summary=0x7f070011;
        public static final int preference_swipe_title=0x7f070010;
        public static final int preference_tap_summary=0x7f070013;
        public static final int preference_tap_title=0x7f070012;
        public static final int settings_title=0x7f070004;
    }
    public static final class styleable {
        public static final int[] IconPreferenceScreen = {
            0x7f010000
        };
        public static final int IconPreferenceScreen_icon = 0;
    };
    public static final class xml {
        public static final int settings=0x7f040000;
        public static final int wallpaper=0x7f040001;
    };
}
