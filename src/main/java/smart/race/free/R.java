package smart.race.free;

public final class R {
    public static final class anim {
        public static final int start_alpha=0x7f040000;
        public static final int start_translate=0x7f040001;
    }
    public static final class attr {
        public static final int confirm_logout=0x7f01000c;
        public static final int done_button_background=0x7f010006;
        public static final int done_button_text=0x7f010004;
        public static final int extra_fields=0x7f010001;
        public static final int fetch_user_info=0x7f01000d;
        public static final int is_cropped=0x7f010011;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int multi_select=0x7f010007;
        public static final int preset_size=0x7f010010;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int show_pictures=0x7f010000;
        public static final int show_search_box=0x7f01000b;
        public static final int show_title_bar=0x7f010002;
        public static final int title_bar_background=0x7f010005;
        public static final int title_text=0x7f010003;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f080000;
        public static final int com_facebook_loginfragment_connected_shadow_color=0x7f080002;
        public static final int com_facebook_loginfragment_connected_text_color=0x7f080001;
        public static final int com_facebook_loginfragment_not_connected_text_color=0x7f080003;
        public static final int com_facebook_loginview_text_color=0x7f080004;
    }
    public static final class dimen {
        public static final int com_facebook_loginfragment_profile_picture_height=0x7f090001;
        public static final int com_facebook_loginfragment_profile_picture_width=0x7f090000;
        public static final int com_facebook_loginview_height=0x7f090007;
        public static final int com_facebook_loginview_padding_bottom=0x7f090005;
        public static final int com_facebook_loginview_padding_left=0x7f090002;
        public static final int com_facebook_loginview_padding_right=0x7f090003;
        public static final int com_facebook_loginview_padding_top=0x7f090004;
        public static final int com_facebook_loginview_text_size=0x7f090008;
        public static final int com_facebook_loginview_width=0x7f090006;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f09000b;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f09000a;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f090009;
    }
    public static final class drawable {
        public static final int accelerometro_button=0x7f020000;
        public static final int achievement_done=0x7f020001;
        public static final int achievement_undone=0x7f020002;
        public static final int background_metal=0x7f020003;
        public static final int background_metal_smart_race=0x7f020004;
        public static final int car_bianca_1=0x7f020005;
        public static final int car_bianca_2=0x7f020006;
        public static final int car_bianca_3=0x7f020007;
        public static final int car_bianca_4=0x7f020008;
        public static final int car_bianca_icon=0x7f020009;
        public static final int car_fb_2012_1=0x7f02000a;
        public static final int car_fb_2012_2=0x7f02000b;
        public static final int car_fb_2012_3=0x7f02000c;
        public static final int car_fb_2012_4=0x7f02000d;
        public static final int car_fb_2012_icon=0x7f02000e;
        public static final int car_luca_blu_lw=0x7f02000f;
        public static final int car_luca_lw=0x7f020010;
        public static final int car_mattia_lw=0x7f020011;
        public static final int car_nera_1=0x7f020012;
        public static final int car_nera_2=0x7f020013;
        public static final int car_nera_3=0x7f020014;
        public static final int car_nera_4=0x7f020015;
        public static final int car_nera_icon=0x7f020016;
        public static final int car_rossa_1=0x7f020017;
        public static final int car_rossa_2=0x7f020018;
        public static final int car_rossa_3=0x7f020019;
        public static final int car_rossa_4=0x7f02001a;
        public static final int car_rossa_icon=0x7f02001b;
        public static final int car_truck_lw=0x7f02001c;
        public static final int car_verde_1=0x7f02001d;
        public static final int car_verde_2=0x7f02001e;
        public static final int car_verde_3=0x7f02001f;
        public static final int car_verde_4=0x7f020020;
        public static final int car_verde_icon=0x7f020021;
        public static final int challages_button=0x7f020022;
        public static final int com_facebook_button_check=0x7f020023;
        public static final int com_facebook_button_check_off=0x7f020024;
        public static final int com_facebook_button_check_on=0x7f020025;
        public static final int com_facebook_button_grey_focused=0x7f020026;
        public static final int com_facebook_button_grey_normal=0x7f020027;
        public static final int com_facebook_button_grey_pressed=0x7f020028;
        public static final int com_facebook_close=0x7f020029;
        public static final int com_facebook_icon=0x7f02002a;
        public static final int com_facebook_list_divider=0x7f02002b;
        public static final int com_facebook_list_section_header_background=0x7f02002c;
        public static final int com_facebook_loginbutton_blue=0x7f02002d;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02002e;
        public static final int com_facebook_loginbutton_blue_normal=0x7f02002f;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f020030;
        public static final int com_facebook_loginbutton_silver=0x7f020031;
        public static final int com_facebook_loginfragment_background_gradient=0x7f020032;
        public static final int com_facebook_logo=0x7f020033;
        public static final int com_facebook_picker_item_background=0x7f020034;
        public static final int com_facebook_picker_list_focused=0x7f020035;
        public static final int com_facebook_picker_list_longpressed=0x7f020036;
        public static final int com_facebook_picker_list_pressed=0x7f020037;
        public static final int com_facebook_picker_list_selector=0x7f020038;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020039;
        public static final int com_facebook_picker_list_selector_disabled=0x7f02003a;
        public static final int com_facebook_picker_top_button=0x7f02003b;
        public static final int com_facebook_place_default_icon=0x7f02003c;
        public static final int com_facebook_profile_default_icon=0x7f02003d;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02003e;
        public static final int com_facebook_profile_picture_blank_square=0x7f02003f;
        public static final int com_facebook_top_background=0x7f020040;
        public static final int com_facebook_top_button=0x7f020041;
        public static final int go_save=0x7f020042;
        public static final int go_save_online=0x7f020043;
        public static final int go_to_home=0x7f020044;
        public static final int go_to_retry=0x7f020045;
        public static final int help_auto=0x7f020046;
        public static final int help_circuito=0x7f020047;
        public static final int help_disegna=0x7f020048;
        public static final int help_gara=0x7f020049;
        public static final int help_n_giri=0x7f02004a;
        public static final int help_n_player=0x7f02004b;
        public static final int ic_launcher=0x7f02004c;
        public static final int ic_launcher_beta=0x7f02004d;
        public static final int icona_accelerometro=0x7f02004e;
        public static final int icona_accelerometro_hover=0x7f02004f;
        public static final int icona_challages=0x7f020050;
        public static final int icona_challages_hover=0x7f020051;
        public static final int icona_tutorial=0x7f020052;
        public static final int icona_tutorial_hover=0x7f020053;
        public static final int icona_vs=0x7f020054;
        public static final int icona_vs_hover=0x7f020055;
        public static final int lobofun_logo=0x7f020056;
        public static final int main_menu=0x7f020057;
        public static final int menu_auto=0x7f020058;
        public static final int n0_giri=0x7f020059;
        public static final int n0_giri_button=0x7f02005a;
        public static final int n0_giri_hover=0x7f02005b;
        public static final int n1_giocatori=0x7f02005c;
        public static final int n1_giocatori_button=0x7f02005d;
        public static final int n1_giocatori_hover=0x7f02005e;
        public static final int n1_giri=0x7f02005f;
        public static final int n1_giri_button=0x7f020060;
        public static final int n1_giri_hover=0x7f020061;
        public static final int n2_giocatori=0x7f020062;
        public static final int n2_giocatori_button=0x7f020063;
        public static final int n2_giocatori_hover=0x7f020064;
        public static final int n3_giocatori=0x7f020065;
        public static final int n3_giocatori_button=0x7f020066;
        public static final int n3_giocatori_hover=0x7f020067;
        public static final int n3_giri=0x7f020068;
        public static final int n3_giri_button=0x7f020069;
        public static final int n3_giri_hover=0x7f02006a;
        public static final int n4_giocatori=0x7f02006b;
        public static final int n4_giocatori_button=0x7f02006c;
        public static final int n4_giocatori_hover=0x7f02006d;
        public static final int n5_giri=0x7f02006e;
        public static final int n5_giri_button=0x7f02006f;
        public static final int n5_giri_hover=0x7f020070;
        public static final int pause=0x7f020071;
        public static final int pista_basic=0x7f020072;
        public static final int pista_basic_icon=0x7f020073;
        public static final int pista_basic_schema=0x7f020074;
        public static final int pista_deserto=0x7f020075;
        public static final int pista_deserto_icon=0x7f020076;
        public static final int pista_deserto_schema=0x7f020077;
        public static final int pista_dirt=0x7f020078;
        public static final int pista_dirt_icon=0x7f020079;
        public static final int pista_dirt_schema=0x7f02007a;
        public static final int pista_speedway=0x7f02007b;
        public static final int pista_speedway_icon=0x7f02007c;
        public static final int pista_speedway_schema=0x7f02007d;
        public static final int pista_unknow=0x7f02007e;
        public static final int scelta_pista=0x7f02007f;
        public static final int tutorial_button=0x7f020080;
        public static final int vs_button=0x7f020081;
    }
    public static final class id {
        public static final int achievementDes=0x7f060005;
        public static final int achievementImage=0x7f060003;
        public static final int achievementListView=0x7f060028;
        public static final int achievementName=0x7f060004;
        public static final int achievement_title=0x7f060029;
        public static final int btn0Lap=0x7f060033;
        public static final int btn1Lap=0x7f060030;
        public static final int btn1Player=0x7f060035;
        public static final int btn2Player=0x7f060036;
        public static final int btn3Lap=0x7f060031;
        public static final int btn3Player=0x7f060037;
        public static final int btn4Player=0x7f060038;
        public static final int btn5Lap=0x7f060032;
        public static final int btnAccelerometro=0x7f06002d;
        public static final int btnCar5=0x7f060043;
        public static final int btnCar6=0x7f06003f;
        public static final int btnCar7=0x7f060040;
        public static final int btnCar8=0x7f060042;
        public static final int btnCarBlu=0x7f06003d;
        public static final int btnCarMattia=0x7f06003e;
        public static final int btnCarRossa=0x7f06003c;
        public static final int btnCarTruck=0x7f060044;
        public static final int btnChallanges=0x7f06002c;
        public static final int btnCondividi=0x7f06001d;
        public static final int btnInfo=0x7f06002e;
        public static final int btnVs=0x7f06002b;
        public static final int circuitDes=0x7f060047;
        public static final int circuitImage=0x7f060045;
        public static final int circuitListView=0x7f06003a;
        public static final int circuitName=0x7f060046;
        public static final int com_facebook_loginfragment_login_button=0x7f06000a;
        public static final int com_facebook_loginfragment_logo_image=0x7f060008;
        public static final int com_facebook_loginfragment_profile_name=0x7f060009;
        public static final int com_facebook_picker_activity_circle=0x7f060007;
        public static final int com_facebook_picker_checkbox=0x7f06000c;
        public static final int com_facebook_picker_checkbox_stub=0x7f060010;
        public static final int com_facebook_picker_divider=0x7f060014;
        public static final int com_facebook_picker_done_button=0x7f060013;
        public static final int com_facebook_picker_image=0x7f06000d;
        public static final int com_facebook_picker_list_section_header=0x7f060011;
        public static final int com_facebook_picker_list_view=0x7f060006;
        public static final int com_facebook_picker_profile_pic_stub=0x7f06000e;
        public static final int com_facebook_picker_row_activity_circle=0x7f06000b;
        public static final int com_facebook_picker_title=0x7f06000f;
        public static final int com_facebook_picker_title_bar=0x7f060016;
        public static final int com_facebook_picker_title_bar_stub=0x7f060015;
        public static final int com_facebook_picker_top_bar=0x7f060012;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f060017;
        public static final int condividi_dialog_image=0x7f060020;
        public static final int finish_dialog_image=0x7f06001f;
        public static final int finish_dialog_layout=0x7f06001a;
        public static final int fragment_container=0x7f06004e;
        public static final int frameMenuMain=0x7f06002a;
        public static final int frameNLaps=0x7f06002f;
        public static final int frameNPlayer=0x7f060034;
        public static final int gara_view=0x7f060048;
        public static final int generic_horizontal_main_view=0x7f060022;
        public static final int generic_horizontal_scroll_linear_layout=0x7f060025;
        public static final int generic_horizontal_scroll_title=0x7f060023;
        public static final int generic_horizontal_scroll_view=0x7f060024;
        public static final int greeting=0x7f06004b;
        public static final int large=0x7f060002;
        public static final int leggiGara_view=0x7f060026;
        public static final int lin_lay=0x7f060051;
        public static final int lista_achievement_title=0x7f060027;
        public static final int login_button=0x7f06004a;
        public static final int logo=0x7f060052;
        public static final int main_ui_container=0x7f060049;
        public static final int menu_scelta_auto_layout=0x7f06003b;
        public static final int normal=0x7f060001;
        public static final int picker_subtitle=0x7f060019;
        public static final int postStatusUpdateButton=0x7f06004d;
        public static final int profilePicture=0x7f06004c;
        public static final int restart_dialog_image=0x7f06001e;
        public static final int scegli_pista_title=0x7f060039;
        public static final int search_box=0x7f060018;
        public static final int small=0x7f060000;
        public static final int splash_bar=0x7f06004f;
        public static final int txtAchievementCompletati=0x7f060021;
        public static final int txtCarPlayer=0x7f060041;
        public static final int txtCondividi=0x7f06001b;
        public static final int txtConsigli=0x7f060050;
        public static final int txtPlayerName=0x7f06001c;
    }
    public static final class layout {
        public static final int achievement_row_item=0x7f030000;
        public static final int com_facebook_friendpickerfragment=0x7f030001;
        public static final int com_facebook_loginfragment=0x7f030002;
        public static final int com_facebook_picker_activity_circle_row=0x7f030003;
        public static final int com_facebook_picker_checkbox=0x7f030004;
        public static final int com_facebook_picker_image=0x7f030005;
        public static final int com_facebook_picker_list_row=0x7f030006;
        public static final int com_facebook_picker_list_section_header=0x7f030007;
        public static final int com_facebook_picker_search_box=0x7f030008;
        public static final int com_facebook_picker_title_bar=0x7f030009;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000a;
        public static final int com_facebook_placepickerfragment=0x7f03000b;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000c;
        public static final int condividi_dialogo=0x7f03000d;
        public static final int finish_dialogo=0x7f03000e;
        public static final int generic_horizontal_scroll=0x7f03000f;
        public static final int leggi_gara=0x7f030010;
        public static final int lista_achievement=0x7f030011;
        public static final int menu_achievement=0x7f030012;
        public static final int menu_main=0x7f030013;
        public static final int menu_n_laps=0x7f030014;
        public static final int menu_n_player=0x7f030015;
        public static final int menu_pista=0x7f030016;
        public static final int menu_scelta_auto=0x7f030017;
        public static final int pista_row_item=0x7f030018;
        public static final int riproduci_gara=0x7f030019;
        public static final int share_facebook_layout=0x7f03001a;
        public static final int splash_screen=0x7f03001b;
        public static final int start_splash_screen=0x7f03001c;
    }
    public static final class raw {
        public static final int car_door_close_1=0x7f050000;
        public static final int car_door_open_1=0x7f050001;
        public static final int car_ignition_2=0x7f050002;
        public static final int car_ignition_2_long=0x7f050003;
        public static final int car_stick_shift_1=0x7f050004;
        public static final int key_ignition_insert_1=0x7f050005;
    }
    public static final class string {
        public static final int PAUSA=0x7f070022;
        public static final int app_id=0x7f07002b;
        public static final int app_name=0x7f070013;
        public static final int com_facebook_choose_friends=0x7f07000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f070000;
        public static final int com_facebook_loading=0x7f070011;
        public static final int com_facebook_loginfragment_log_in_button=0x7f070008;
        public static final int com_facebook_loginfragment_logged_in=0x7f070009;
        public static final int com_facebook_loginfragment_not_logged_in=0x7f07000a;
        public static final int com_facebook_loginview_cancel_action=0x7f070006;
        public static final int com_facebook_loginview_log_in_button=0x7f070002;
        public static final int com_facebook_loginview_log_out_action=0x7f070005;
        public static final int com_facebook_loginview_log_out_button=0x7f070001;
        public static final int com_facebook_loginview_logged_in_as=0x7f070003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f070004;
        public static final int com_facebook_logo_content_description=0x7f070007;
        public static final int com_facebook_nearby=0x7f070010;
        public static final int com_facebook_picker_done_button_text=0x7f07000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f07000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f07000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f07000d;
        public static final int condivisioneOnline=0x7f070027;
        public static final int consiglio_0=0x7f07001f;
        public static final int consiglio_1=0x7f07001c;
        public static final int consiglio_2=0x7f07001d;
        public static final int consiglio_3=0x7f07001e;
        public static final int continua=0x7f070023;
        public static final int disegna_traiettoria=0x7f070017;
        public static final int erroreDownoloadClassifica=0x7f07002a;
        public static final int giro_non_valido=0x7f070018;
        public static final int hello=0x7f070012;
        public static final int nomeNonValido=0x7f070028;
        public static final int numero_giri_non_valido=0x7f07001a;
        public static final int ok=0x7f070033;
        public static final int recordGiaSalvato=0x7f070029;
        public static final int salvataggio=0x7f070024;
        public static final int salvataggioFallito=0x7f070026;
        public static final int salvato=0x7f070025;
        public static final int scegli_auto=0x7f070014;
        public static final int scegli_pista=0x7f070016;
        public static final int scegli_tipo_gara=0x7f070015;
        public static final int share_btn_text=0x7f07002c;
        public static final int share_cancelled=0x7f070031;
        public static final int share_condividi_per_sbloccare=0x7f070039;
        public static final int share_error=0x7f070038;
        public static final int share_hello_user=0x7f070034;
        public static final int share_mex_caption=0x7f07002d;
        public static final int share_mex_description=0x7f07002e;
        public static final int share_mex_link=0x7f07002f;
        public static final int share_mex_photo=0x7f070030;
        public static final int share_permission_not_granted=0x7f070032;
        public static final int share_success=0x7f070035;
        public static final int share_successfully_posted_post=0x7f070036;
        public static final int share_successfully_posted_post_thanks=0x7f070037;
        public static final int tocca=0x7f07001b;
        public static final int traguardo_non_superato=0x7f070019;
        public static final int trofei=0x7f070021;
        public static final int trofei_richiesti=0x7f070020;
    }
    public static final class style {
        public static final int AccelerometroButton_Button=0x7f0a0004;
        public static final int ChallagesButton_Button=0x7f0a0003;
        public static final int N0GiriButton_Button=0x7f0a000a;
        public static final int N1GiocaotoriButton_Button=0x7f0a0006;
        public static final int N1GiriButton_Button=0x7f0a000b;
        public static final int N2GiocaotoriButton_Button=0x7f0a0007;
        public static final int N3GiocaotoriButton_Button=0x7f0a0008;
        public static final int N3GiriButton_Button=0x7f0a000c;
        public static final int N4GiocaotoriButton_Button=0x7f0a0009;
        public static final int N5GiriButton_Button=0x7f0a000d;
        public static final int TutorialButton_Button=0x7f0a0005;
        public static final int VsButton_Button=0x7f0a0002;
        public static final int com_facebook_loginview_default_style=0x7f0a0000;
        public static final int com_facebook_loginview_silver_style=0x7f0a0001;
    }
    public static final class styleable {
        public static final int[] com_facebook_friend_picker_fragment={
            0x7f010007
        };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_login_view={
            0x7f01000c,
            0x7f01000d,
            0x7f01000e,
            0x7f01000f
        };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_picker_fragment={
            0x7f010000,
            0x7f010001,
            0x7f010002,
            0x7f010003,
            0x7f010004,
            0x7f010005,
            0x7f010006
        };
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int[] com_facebook_place_picker_fragment={
            0x7f010008,
            0x7f010009,
            0x7f01000a,
            0x7f01000b
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_profile_picture_view={
            0x7f010010,
            0x7f010011
        };
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    };
}
