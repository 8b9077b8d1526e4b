package com.example.cube1;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f070000;
        public static final int bb=0x7f070003;
        public static final int bbp=0x7f07000a;
        public static final int bd=0x7f070005;
        public static final int bdp=0x7f07000c;
        public static final int be=0x7f070011;
        public static final int bep=0x7f070015;
        public static final int bf=0x7f070002;
        public static final int bfp=0x7f070009;
        public static final int bg=0x7f070013;
        public static final int bgp=0x7f070017;
        public static final int bl=0x7f070006;
        public static final int blp=0x7f07000d;
        public static final int bm=0x7f070010;
        public static final int bmp=0x7f070014;
        public static final int br=0x7f070007;
        public static final int breset=0x7f070018;
        public static final int brp=0x7f07000e;
        public static final int bs=0x7f070012;
        public static final int bsp=0x7f070016;
        public static final int bu=0x7f070004;
        public static final int bup=0x7f07000b;
        public static final int by=0x7f070008;
        public static final int byp=0x7f07000f;
        public static final int cubeView=0x7f070001;
        public static final int menu_settings=0x7f07001a;
        public static final int tv=0x7f070019;
    }
    public static final class layout {
        public static final int activity_cube=0x7f030000;
    }
    public static final class menu {
        public static final int activity_cube=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
