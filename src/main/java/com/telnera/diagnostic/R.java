package com.telnera.diagnostic;

public final class R {
    private R() {
    }

    public static final class color {
        public static int splashscreen_background = 2131034879;

        private color() {
        }
    }

    public static final class drawable {
        public static int bootsplash = 2131165306;
        public static int matcotoolsdiagnosticlogo = 2131165353;
        public static int maxplus_logo = 2131165364;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131165403;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131165404;
        public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131165405;
        public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131165406;
        public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131165407;
        public static int rn_edit_text_material = 2131165425;
        public static int src_assets_icons_appupdate = 2131165427;
        public static int src_assets_icons_arrowleft = 2131165428;
        public static int src_assets_icons_checkboxactive = 2131165429;
        public static int src_assets_icons_checkboxinactive = 2131165430;
        public static int src_assets_icons_close = 2131165431;
        public static int src_assets_icons_eye = 2131165432;
        public static int src_assets_icons_eyeslash = 2131165433;
        public static int src_assets_icons_lefticon = 2131165434;
        public static int src_assets_icons_mobile = 2131165435;
        public static int src_assets_icons_profile = 2131165436;
        public static int src_assets_icons_righticon = 2131165437;
        public static int src_assets_icons_success = 2131165438;
        public static int src_assets_icons_successtick = 2131165439;
        public static int src_assets_images_headerlogo = 2131165440;
        public static int src_assets_images_maxprobanner = 2131165441;

        private drawable() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131296322;

        private integer() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689501;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755021;
        public static int BootSplashTheme = 2131755300;

        private style() {
        }
    }
}
