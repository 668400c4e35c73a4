package org.nortavo.livewallpapertulips.common;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int icon = 2131165281;

        public static final int googleplus = 2131165279;

        public static final int facebook = 2131165278;

        public static final int twitter = 2131165297;

    }
    public static final class id {
        private id() {
        }

        public static final int about_content = 2131230726;
        public static final int btnFullVersion = 0x7f080049;
        public static final int btnWebSite = 0x7f08004a;

    }

    public static final class layout {
        private layout() {
        }

        public static final int about = 2131427356;
        public static final int main = 2131427360;
    }

    public static final class string {
        private string() {
        }

        public static final int share_subject = 2131558474;
        public static final int share_text = 2131558475;
        public static final int setting_share = 2131558460;
        public static final int setting_share_description = 2131558461;
        public static final int about_title = 2131558427;
        public static final int about_value = 2131558428;
        public static final int site_url = 2131558476;

        public static final int select_wallpaper = 2131558453;
        public static final int app_name = 2131558429;

        public static final int web_site = 2131558478;

        public static final int full_version = 2131558432;

    }
}
