package win.smartown.android.library.certificateCamera;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int preview_mock = 2131099800;

        private color() {
        }
    }

    public static final class id {
        public static final int camera_close = 2131296345;
        public static final int camera_crop = 2131296346;
        public static final int camera_crop_container = 2131296347;
        public static final int camera_flash = 2131296348;
        public static final int camera_option = 2131296349;
        public static final int camera_result = 2131296351;
        public static final int camera_result_cancel = 2131296352;
        public static final int camera_result_ok = 2131296353;
        public static final int camera_surface = 2131296354;
        public static final int camera_take = 2131296355;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_camera = 2131492902;
        public static final int activity_camera_protity = 2131492903;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int camera_close = 2131623938;
        public static final int camera_company = 2131623939;
        public static final int camera_company_landscape = 2131623940;
        public static final int camera_flash_off = 2131623941;
        public static final int camera_flash_on = 2131623942;
        public static final int camera_idcard_back = 2131623943;
        public static final int camera_idcard_front = 2131623944;
        public static final int camera_khxkz = 2131623945;
        public static final int camera_result_cancel = 2131623947;
        public static final int camera_result_ok = 2131623948;
        public static final int camera_take = 2131623949;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int touch_to_focus = 2131820681;

        private string() {
        }
    }
}
