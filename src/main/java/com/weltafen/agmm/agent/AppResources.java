/*
 * Maps named Android resources to integer identifiers, grouped into nested holder classes by kind:
 * colors, drawables, launcher mipmaps, strings, styles and XML files. None of the holders can be
 * instantiated, so they serve only as namespaces for their static fields. The fields are static
 * but not final, so they are not compile-time constants and each use reads the field's current
 * value.
 */
package com.weltafen.agmm.agent;

public final class AppResources {
    /**
     * A private constructor stops the outer holder from being created; only its nested classes
     * carry values.
     */
    private AppResources() {
    }

    /**
     * Each nested holder repeats the same pattern: a private constructor plus public static int
     * fields named after the resource.
     */
    public static final class color {
        private color() {
        }

        public static int ic_launcher_background = 2131034207;
        public static int splash_bg = 2131034878;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_foreground = 2131165330;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    /**
     * String ids are listed in alphabetical order of key, and their numbers rise in that same
     * order; related keys share a prefix such as online_, pair_ or perms_.
     */
    public static final class string {
        private string() {
        }

        public static int allowed = 2131689499;
        public static int app_name = 2131689501;
        public static int cancel = 2131689516;
        public static int connect_phone = 2131689523;
        public static int connecting = 2131689524;
        public static int continue_btn = 2131689525;
        public static int disconnect = 2131689528;
        public static int disconnect_confirm = 2131689529;
        public static int get_started = 2131689536;
        public static int grant = 2131689537;
        public static int having_trouble = 2131689538;
        public static int having_trouble_text = 2131689539;
        public static int model_label = 2131689640;
        public static int online_connected = 2131689705;
        public static int online_last_contact = 2131689706;
        public static int online_messages = 2131689707;
        public static int online_never = 2131689708;
        public static int online_offline = 2131689709;
        public static int online_queue = 2131689710;
        public static int online_sim_none = 2131689711;
        public static int open_settings = 2131689712;
        /**
         * The pair_ keys other than pair_hint, pair_subtitle and pair_title share their suffixes
         * with PairError constants, for example cert with CERTIFICATE, server with
         * SERVER_UNAVAILABLE and nointernet with NO_INTERNET.
         */
        public static int pair_cert = 2131689713;
        public static int pair_expired = 2131689714;
        public static int pair_hint = 2131689715;
        public static int pair_incomplete = 2131689716;
        public static int pair_invalid = 2131689717;
        public static int pair_nointernet = 2131689718;
        public static int pair_revoked = 2131689719;
        public static int pair_server = 2131689720;
        public static int pair_subtitle = 2131689721;
        public static int pair_title = 2131689722;
        public static int pair_unknown = 2131689723;
        public static int pair_used = 2131689724;
        public static int perms_denied_hint = 2131689730;
        public static int perms_subtitle = 2131689731;
        public static int perms_title = 2131689732;
        public static int real_sending_badge = 2131689735;
        public static int run_diagnostics = 2131689736;
        public static int settings = 2131689742;
        public static int signal_label = 2131689745;
        public static int sim_slot = 2131689746;
        public static int welcome_tagline = 2131689756;
    }

    public static final class style {
        private style() {
        }

        /**
         * Theme_AGMM_Splash has its own id, separate from Theme_AGMM, so either theme can be
         * referenced on its own.
         */
        public static int Theme_AGMM = 2131755543;
        public static int Theme_AGMM_Splash = 2131755544;
    }

    public static final class xml {
        private xml() {
        }

        public static int data_extraction_rules = 2131886080;
        public static int network_security_config = 2131886081;
    }
}
