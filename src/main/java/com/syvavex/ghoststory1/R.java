package com.syvavex.ghoststory1;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int backgroundTransparent=0x7f010002;
        public static final int textColor=0x7f010001;
    }
    public static final class color {
        public static final int ghostred=0x7f050000;
    }
    public static final class drawable {
        public static final int app_background=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int next=0x7f020002;
        public static final int pause=0x7f020003;
        public static final int play=0x7f020004;
        public static final int player_background=0x7f020005;
        public static final int pre=0x7f020006;
        public static final int progress_arrow=0x7f020007;
        public static final int progress_background=0x7f020008;
        public static final int progress_inline=0x7f020009;
        public static final int progress_outline=0x7f02000a;
        public static final int seekbar_style=0x7f02000b;
        public static final int splash=0x7f02000c;
        public static final int storyalbum=0x7f02000d;
        public static final int storylist_bg=0x7f02000e;
        public static final int storylist_divide=0x7f02000f;
        public static final int storynotplay=0x7f020010;
        public static final int storyplay=0x7f020011;
        public static final int thumb=0x7f020012;
        public static final int toolbar_background=0x7f020013;
        public static final int toolbar_left=0x7f020014;
        public static final int toolbar_right=0x7f020015;
    }
    public static final class id {
        public static final int SecondaryProgress=0x01010000;
        public static final int adView=0x7f08000e;
        public static final int apk=0x7f080000;
        public static final int apkinstall=0x7f080002;
        public static final int apklist=0x7f080010;
        public static final int apkname=0x7f080001;
        public static final int counttime=0x7f08000d;
        public static final int currenttime=0x7f08000c;
        public static final int next=0x7f08000a;
        public static final int play=0x7f080009;
        public static final int pre=0x7f080008;
        public static final int seekbar=0x7f08000b;
        public static final int story=0x7f080003;
        public static final int storylist=0x7f08000f;
        public static final int storyname=0x7f080005;
        public static final int storyplaystate=0x7f080004;
        public static final int toolbar_left=0x7f080006;
        public static final int toolbar_right=0x7f080007;
    }
    public static final class layout {
        public static final int apklist=0x7f030000;
        public static final int list=0x7f030001;
        public static final int splash=0x7f030002;
        public static final int storydetail=0x7f030003;
        public static final int storylist=0x7f030004;
        public static final int storypromotion=0x7f030005;
    }
    public static final class raw {
        public static final int ghost1=0x7f040000;
        public static final int ghost10=0x7f040001;
        public static final int ghost11=0x7f040002;
        public static final int ghost12=0x7f040003;
        public static final int ghost13=0x7f040004;
        public static final int ghost14=0x7f040005;
        public static final int ghost15=0x7f040006;
        public static final int ghost16=0x7f040007;
        public static final int ghost2=0x7f040008;
        public static final int ghost3=0x7f040009;
        public static final int ghost4=0x7f04000a;
        public static final int ghost5=0x7f04000b;
        public static final int ghost6=0x7f04000c;
        public static final int ghost7=0x7f04000d;
        public static final int ghost8=0x7f04000e;
        public static final int ghost9=0x7f04000f;
    }
    public static final class string {
        public static final int apk_download=0x7f060007;
        public static final int apk_install=0x7f060006;
        public static final int app_1=0x7f06000e;
        public static final int app_2=0x7f06000f;
        public static final int app_3=0x7f060010;
        public static final int app_4=0x7f060011;
        public static final int app_5=0x7f060012;
        public static final int app_6=0x7f060013;
        public static final int app_7=0x7f060014;
        public static final int app_8=0x7f060015;
        public static final int app_9=0x7f060016;
        public static final int app_arrow=0x7f060005;
        public static final int app_image_desc=0x7f060004;
        public static final int app_name=0x7f060003;
        public static final int dialog_message=0x7f06000d;
        public static final int dialog_no=0x7f06000b;
        public static final int dialog_title=0x7f06000c;
        public static final int dialog_yes=0x7f06000a;
        public static final int package_1=0x7f060017;
        public static final int package_2=0x7f060018;
        public static final int package_3=0x7f060019;
        public static final int package_4=0x7f06001a;
        public static final int package_5=0x7f06001b;
        public static final int package_6=0x7f06001c;
        public static final int package_7=0x7f06001d;
        public static final int package_8=0x7f06001e;
        public static final int package_9=0x7f06001f;
        public static final int time_end=0x7f060009;
        public static final int time_start=0x7f060008;
        public static final int toolbar_allstory=0x7f060002;
        public static final int toolbar_nowplay=0x7f060001;
        public static final int toolbar_storylist=0x7f060000;
    }
    public static final class style {
        public static final int toolbar_text=0x7f070000;
    }
    public static final class styleable {
        public static final int[] net_youmi_android_AdView={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int net_youmi_android_AdView_backgroundColor=0;
        public static final int net_youmi_android_AdView_backgroundTransparent=2;
        public static final int net_youmi_android_AdView_textColor=1;
    }
}
