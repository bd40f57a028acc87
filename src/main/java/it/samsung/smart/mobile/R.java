package it.samsung.smart.mobile;

public final class R {

    public static final class styleable {
        /**
         * Attributes that can be used with a TabWidget.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td>{@link #TabWidget_divider it.samsung.smart.mobile:divider}</td><td></td></tr>
         * <tr><td>{@link #TabWidget_tabStripEnabled it.samsung.smart.mobile:tabStripEnabled}</td><td></td></tr>
         * <tr><td>{@link #TabWidget_tabStripLeft it.samsung.smart.mobile:tabStripLeft}</td><td></td></tr>
         * <tr><td>{@link #TabWidget_tabStripRight it.samsung.smart.mobile:tabStripRight}</td><td></td></tr>
         * <tr><td>{@link #TabWidget_tabLayout it.samsung.smart.mobile:tabLayout}</td><td></td></tr>
         * </table>
         * @see #TabWidget_divider
         * @see #TabWidget_tabStripEnabled
         * @see #TabWidget_tabStripLeft
         * @see #TabWidget_tabStripRight
         * @see #TabWidget_tabLayout
         */
        public static final int[] TabWidget = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
         * <p>This symbol is the offset where the {@link it.samsung.smart.mobile.R.attr#divider}
         * attribute's value can be found in the {@link #TabWidget} array.
         * @attr name it.samsung.smart.mobile:divider
         */
        public static final int TabWidget_divider = 0;
        /**
         * <p>This symbol is the offset where the {@link it.samsung.smart.mobile.R.attr#tabStripEnabled}
         * attribute's value can be found in the {@link #TabWidget} array.
         * @attr name it.samsung.smart.mobile:tabStripEnabled
         */
        public static final int TabWidget_tabStripEnabled = 1;
        /**
         * <p>This symbol is the offset where the {@link it.samsung.smart.mobile.R.attr#tabStripLeft}
         * attribute's value can be found in the {@link #TabWidget} array.
         * @attr name it.samsung.smart.mobile:tabStripLeft
         */
        public static final int TabWidget_tabStripLeft = 2;
        /**
         * <p>This symbol is the offset where the {@link it.samsung.smart.mobile.R.attr#tabStripRight}
         * attribute's value can be found in the {@link #TabWidget} array.
         * @attr name it.samsung.smart.mobile:tabStripRight
         */
        public static final int TabWidget_tabStripRight = 3;
        /**
         * <p>This symbol is the offset where the {@link it.samsung.smart.mobile.R.attr#tabLayout}
         * attribute's value can be found in the {@link #TabWidget} array.
         * @attr name it.samsung.smart.mobile:tabLayout
         */
        public static final int TabWidget_tabLayout = 4;
    }

    public static final class xml {
        public static final int accessory = 0x7f050000;
        public static final int aid_list = 0x7f050001;
    }

    public static final class style {

        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f07000d;
        public static final int AutoCompleteTextViewSmartAppTheme = 0x7f070001;
        public static final int ButtonSmartAppRedTheme = 0x7f07000e;
        public static final int ButtonSmartAppTheme = 0x7f070002;
        public static final int CheckBoxSmartAppTheme = 0x7f07000f;
        public static final int EditTextSmartAppTheme = 0x7f070010;
        public static final int ImageButtonSmartAppRedTheme = 0x7f070011;
        public static final int ImageButtonSmartAppTheme = 0x7f070003;
        public static final int ListViewSmartAppTheme = 0x7f070012;
        public static final int ListViewSmartAppTheme_White = 0x7f070013;
        public static final int MultipleChoiceCABTheme = 0x7f070014;
        public static final int ProgressBarSmartAppTheme = 0x7f070004;
        public static final int RadioButtonSmartAppTheme = 0x7f070015;
        public static final int RatingBarBigSmartAppTheme = 0x7f070005;
        public static final int RatingBarSmallSmartAppTheme = 0x7f070006;
        public static final int RatingBarSmartAppTheme = 0x7f070007;
        public static final int SeekBarSmartAppTheme = 0x7f070008;
        public static final int SmartAppRedTheme = 0x7f070016;
        public static final int SmartAppTheme = 0x7f070009;
        public static final int SmartAppTheme_NoActionBar = 0x7f070017;
        public static final int SpinnerDropDownItemSmartAppTheme = 0x7f070018;
        public static final int SpinnerItemSmartAppTheme = 0x7f070019;
        public static final int SpinnerSmartAppTheme = 0x7f07000a;
        public static final int TabSmartAppTheme = 0x7f07001a;
        public static final int TabTextSmartAppTheme = 0x7f07001b;
        public static final int TabWidgetSmartAppTheme = 0x7f07000b;
        public static final int ToggleDeliveryCheckedSmartAppTheme = 0x7f07001c;
        public static final int ToggleExpandSmartAppTheme = 0x7f07001d;
        public static final int ToggleIsImportantSmartAppTheme = 0x7f07001e;
        public static final int ToggleSmartAppTheme = 0x7f07000c;
        public static final int _SmartAppRedTheme = 0x7f07001f;
    }

    public static final class string {

        public static final int action_booking = 0x7f0a0000;
        public static final int action_is_important = 0x7f0a0001;
        public static final int action_logout = 0x7f0a0002;
        public static final int action_order_search_label = 0x7f0a0003;
        public static final int action_redelivery_or_return = 0x7f0a0004;
        public static final int action_review = 0x7f0a0005;
        public static final int action_settings = 0x7f0a0006;
        public static final int aiddescription = 0x7f0a0007;
        public static final int all_multiple_orders_approved_message = 0x7f0a0008;
        public static final int all_multiple_orders_rejected_message = 0x7f0a0009;
        public static final int app_name = 0x7f0a000a;
        public static final int approval_path_sublabel = 0x7f0a000b;
        public static final int approval_paths_label = 0x7f0a000c;
        public static final int approve_activity_label = 0x7f0a000d;
        public static final int approve_click = 0x7f0a000e;
        public static final int approve_label = 0x7f0a000f;
        public static final int building_drawer_title = 0x7f0a0010;
        public static final int business_guidelines_btn_click = 0x7f0a0011;
        public static final int cancel_label = 0x7f0a0012;
        public static final int cd_drawer_user_icon = 0x7f0a0013;
        public static final int cd_footer = 0x7f0a0014;
        public static final int cd_login_password_icon = 0x7f0a0015;
        public static final int cd_login_samsung_logo = 0x7f0a0016;
        public static final int cd_login_smartapp_logo = 0x7f0a0017;
        public static final int cd_login_user_icon = 0x7f0a0018;
        public static final int close_label = 0x7f0a0019;
        public static final int comments_label = 0x7f0a001a;
        public static final int confirm_label = 0x7f0a001b;
        public static final int confirm_logout_successful = 0x7f0a001c;
        public static final int delivery_activity_redelivery_message = 0x7f0a001d;
        public static final int delivery_activity_return_message = 0x7f0a001e;
        public static final int delivery_aging = 0x7f0a001f;
        public static final int delivery_alert = 0x7f0a0020;
        public static final int delivery_booking_date = 0x7f0a0021;
        public static final int delivery_creation_date = 0x7f0a0022;
        public static final int delivery_cust_order_no = 0x7f0a0023;
        public static final int delivery_customer = 0x7f0a0024;
        public static final int delivery_delivery = 0x7f0a0025;
        public static final int delivery_detail_item = 0x7f0a0026;
        public static final int delivery_detail_loading_message = 0x7f0a0027;
        public static final int delivery_detail_material = 0x7f0a0028;
        public static final int delivery_detail_qty = 0x7f0a0029;
        public static final int delivery_details = 0x7f0a002a;
        public static final int delivery_drawer_title = 0x7f0a002b;
        public static final int delivery_giacenza = 0x7f0a002c;
        public static final int delivery_giacenza_decision_label = 0x7f0a002d;
        public static final int delivery_giacenza_expiration_date = 0x7f0a002e;
        public static final int delivery_giacenza_result_title = 0x7f0a002f;
        public static final int delivery_list_label = 0x7f0a0030;
        public static final int delivery_list_loading_message = 0x7f0a0031;
        public static final int delivery_new_delivery_date = 0x7f0a0032;
        public static final int delivery_new_delivery_date_confirm = 0x7f0a0033;
        public static final int delivery_new_delivery_date_return = 0x7f0a0034;
        public static final int delivery_please_select_booking_date = 0x7f0a0035;
        public static final int delivery_please_select_referral_name = 0x7f0a0036;
        public static final int delivery_please_select_referral_phone = 0x7f0a0037;
        public static final int delivery_please_select_return_reason = 0x7f0a0038;
        public static final int delivery_redelivery_message = 0x7f0a0039;
        public static final int delivery_return_message = 0x7f0a003a;
        public static final int delivery_status = 0x7f0a003b;
        public static final int delivery_total_qty = 0x7f0a003c;
        public static final int delivery_tpl_status = 0x7f0a003d;
        public static final int dialog_approve_confirm = 0x7f0a003e;
        public static final int dialog_approve_confirm_title = 0x7f0a003f;
        public static final int dialog_logout_confirm = 0x7f0a0040;
        public static final int dialog_manual_disc_comment_title = 0x7f0a0041;
        public static final int dialog_pricing_table_title = 0x7f0a0042;
        public static final int dialog_reject_confirm = 0x7f0a0043;
        public static final int dialog_reject_confirm_title = 0x7f0a0044;
        public static final int drawer_close = 0x7f0a0045;
        public static final int drawer_no_userid = 0x7f0a0046;
        public static final int drawer_open = 0x7f0a0047;
        public static final int empty_delivery_list_booking_warning_content = 0x7f0a0048;
        public static final int empty_delivery_list_booking_warning_title = 0x7f0a0049;
        public static final int error_login_failed = 0x7f0a004a;
        public static final int error_no_internet_connection = 0x7f0a004b;
        public static final int error_server_generic = 0x7f0a004c;
        public static final int hello_world = 0x7f0a004d;
        public static final int info_nothing_to_approve = 0x7f0a004e;
        public static final int loading_data_label = 0x7f0a004f;
        public static final int login_btn_click = 0x7f0a0050;
        public static final int login_business_guidelines_label = 0x7f0a0051;
        public static final int login_business_guidelines_url = 0x7f0a0052;
        public static final int login_button_label = 0x7f0a0053;
        public static final int login_password_hint = 0x7f0a0054;
        public static final int login_username_hint = 0x7f0a0055;
        public static final int login_wait_message = 0x7f0a0056;
        public static final int long_and_pending_menu_name = 0x7f0a0057;
        public static final int long_delivery_type_code = 0x7f0a0058;
        public static final int no_item_left_label = 0x7f0a0059;
        public static final int no_label = 0x7f0a005a;
        public static final int no_result_found_label = 0x7f0a005b;
        public static final int no_value_label = 0x7f0a005c;
        public static final int notes = 0x7f0a005d;
        public static final int order_activity_approving_message = 0x7f0a005e;
        public static final int order_activity_approving_multiple_message = 0x7f0a005f;
        public static final int order_activity_rejecting_message = 0x7f0a0060;
        public static final int order_activity_rejecting_multiple_message = 0x7f0a0061;
        public static final int order_approved_message = 0x7f0a0062;
        public static final int order_data_loading_message = 0x7f0a0063;
        public static final int order_detail_label = 0x7f0a0064;
        public static final int order_detail_loading_message = 0x7f0a0065;
        public static final int order_details = 0x7f0a0066;
        public static final int order_proposal_comments_expand_click = 0x7f0a0067;
        public static final int order_proposal_comments_header = 0x7f0a0068;
        public static final int order_proposal_comments_text = 0x7f0a0069;
        public static final int order_proposal_comments_title = 0x7f0a006a;
        public static final int order_proposal_content_account_name = 0x7f0a006b;
        public static final int order_proposal_content_agent_name = 0x7f0a006c;
        public static final int order_proposal_content_customer_name = 0x7f0a006d;
        public static final int order_proposal_content_delivery_priority = 0x7f0a006e;
        public static final int order_proposal_content_order_type = 0x7f0a006f;
        public static final int order_proposal_content_payment_type = 0x7f0a0070;
        public static final int order_proposal_content_rdd = 0x7f0a0071;
        public static final int order_proposal_content_shipping_point = 0x7f0a0072;
        public static final int order_proposal_content_shipto = 0x7f0a0073;
        public static final int order_proposal_content_shipto_address = 0x7f0a0074;
        public static final int order_proposal_details_cgs = 0x7f0a0075;
        public static final int order_proposal_details_discount_reason = 0x7f0a0076;
        public static final int order_proposal_details_excluded_pp_label = 0x7f0a0077;
        public static final int order_proposal_details_load_pricing_wait_message = 0x7f0a0078;
        public static final int order_proposal_details_manual_disc_comment_tooltip = 0x7f0a0079;
        public static final int order_proposal_details_margin = 0x7f0a007a;
        public static final int order_proposal_details_material_code = 0x7f0a007b;
        public static final int order_proposal_details_mdp = 0x7f0a007c;
        public static final int order_proposal_details_mdta = 0x7f0a007d;
        public static final int order_proposal_details_net_price = 0x7f0a007e;
        public static final int order_proposal_details_qty = 0x7f0a007f;
        public static final int order_proposal_details_receivable_amount = 0x7f0a0080;
        public static final int order_proposal_details_show_pricing_table = 0x7f0a0081;
        public static final int order_proposal_details_unit_net_price = 0x7f0a0082;
        public static final int order_proposal_drawer_title = 0x7f0a0083;
        public static final int order_proposal_footer_invoice_amnt = 0x7f0a0084;
        public static final int order_proposal_footer_margin = 0x7f0a0085;
        public static final int order_proposal_footer_total_average_percentage = 0x7f0a0086;
        public static final int order_proposal_footer_total_cgs = 0x7f0a0087;
        public static final int order_proposal_footer_total_manual_discount = 0x7f0a0088;
        public static final int order_proposal_footer_total_margin = 0x7f0a0089;
        public static final int order_proposal_footer_ytd_margin = 0x7f0a008a;
        public static final int order_proposal_label = 0x7f0a008b;
        public static final int order_proposal_list_is_important_item_click = 0x7f0a008c;
        public static final int order_proposal_sublabel = 0x7f0a008d;
        public static final int order_proposal_totals_expand_click = 0x7f0a008e;
        public static final int order_proposal_totals_header = 0x7f0a008f;
        public static final int order_proposal_totals_invoice_amount = 0x7f0a0090;
        public static final int order_proposal_totals_manual_discount_amount = 0x7f0a0091;
        public static final int order_proposal_totals_ship_year_discount = 0x7f0a0092;
        public static final int order_proposal_totals_ship_year_order = 0x7f0a0093;
        public static final int order_proposal_totals_sold_year_discount = 0x7f0a0094;
        public static final int order_proposal_totals_sold_year_order = 0x7f0a0095;
        public static final int order_proposal_totals_taxable_amount = 0x7f0a0096;
        public static final int order_proposal_totals_total_order = 0x7f0a0097;
        public static final int order_proposal_totals_total_vat = 0x7f0a0098;
        public static final int order_proposal_totals_vat_rate = 0x7f0a0099;
        public static final int order_refresh_label = 0x7f0a009a;
        public static final int order_rejected_message = 0x7f0a009b;
        public static final int pending_delivery_type_code = 0x7f0a009c;
        public static final int ph_lorem_ipsum = 0x7f0a009d;
        public static final int ph_lorem_ipsum_title = 0x7f0a009e;
        public static final int ph_order_proposal_account_name = 0x7f0a009f;
        public static final int ph_order_proposal_client_order_date = 0x7f0a00a0;
        public static final int ph_order_proposal_client_order_number = 0x7f0a00a1;
        public static final int ph_order_proposal_commercial_division = 0x7f0a00a2;
        public static final int ph_order_proposal_content_description = 0x7f0a00a3;
        public static final int ph_order_proposal_distribution_channel = 0x7f0a00a4;
        public static final int ph_order_proposal_order_proposal_date = 0x7f0a00a5;
        public static final int ph_order_proposal_order_proposal_number = 0x7f0a00a6;
        public static final int ph_order_proposal_totals = 0x7f0a00a7;
        public static final int pricing_table_amnt_title = 0x7f0a00a8;
        public static final int pricing_table_rate_title = 0x7f0a00a9;
        public static final int pricing_table_unit_amnt_title = 0x7f0a00aa;
        public static final int redelivery_label = 0x7f0a00ab;
        public static final int referral_name = 0x7f0a00ac;
        public static final int referral_phone = 0x7f0a00ad;
        public static final int reject_click = 0x7f0a00ae;
        public static final int reject_label = 0x7f0a00af;
        public static final int reject_reasons_label = 0x7f0a00b0;
        public static final int return_label = 0x7f0a00b1;
        public static final int return_reasons_label = 0x7f0a00b2;
        public static final int select_action = 0x7f0a00b3;
        public static final int select_an_item_label = 0x7f0a00b4;
        public static final int select_date = 0x7f0a00b5;
        public static final int servicedesc = 0x7f0a00b6;
        public static final int ship_to_customer_code = 0x7f0a00b7;
        public static final int ship_to_delivery_count = 0x7f0a00b8;
        public static final int ship_to_delivery_ship_to_city = 0x7f0a00b9;
        public static final int ship_to_delivery_ship_to_street = 0x7f0a00ba;
        public static final int ship_to_giacenza_delivery_count = 0x7f0a00bb;
        public static final int ship_to_list_loading_message = 0x7f0a00bc;
        public static final int ship_to_long_delivery_count = 0x7f0a00bd;
        public static final int ship_to_pending_delivery_count = 0x7f0a00be;
        public static final int ship_to_ship_to_code = 0x7f0a00bf;
        public static final int some_multiple_orders_approved_message = 0x7f0a00c0;
        public static final int some_multiple_orders_rejected_message = 0x7f0a00c1;
        public static final int steps_comment = 0x7f0a00c2;
        public static final int steps_reject_reason = 0x7f0a00c3;
        public static final int steps_step_enter = 0x7f0a00c4;
        public static final int steps_stepname = 0x7f0a00c5;
        public static final int steps_user = 0x7f0a00c6;
        public static final int title_activity_delivery = 0x7f0a00c7;
        public static final int title_activity_delivery_actions = 0x7f0a00c8;
        public static final int title_activity_main = 0x7f0a00c9;
        public static final int title_activity_redelivery_date = 0x7f0a00ca;
        public static final int toast_isimportant_added = 0x7f0a00cb;
        public static final int toast_isimportant_removed = 0x7f0a00cc;
        public static final int warn_token_expired = 0x7f0a00cd;
        public static final int yes_label = 0x7f0a00ce;
        public static final int zero_percent_label = 0x7f0a00cf;
    }

    public static final class plurals {

        public static final int dialog_approve_multiple_confirm = 0x7f090000;
        public static final int dialog_reject_multiple_confirm = 0x7f090001;
        public static final int multiple_orders_approved = 0x7f090002;
        public static final int multiple_orders_rejected = 0x7f090003;
        public static final int order_proposal_multi_sublabel = 0x7f090004;
    }

    public static final class menu {
        public static final int approve = 0x7f0b0000;
        public static final int delivery = 0x7f0b0001;
        public static final int delivery_actions = 0x7f0b0002;
        public static final int door_token = 0x7f0b0003;
        public static final int login = 0x7f0b0004;
        public static final int menu_main = 0x7f0b0005;
        public static final int order = 0x7f0b0006;
        public static final int proposal_selection_menu = 0x7f0b0007;
    }

    public static final class layout {

        public static final int activity_approve = 0x7f030000;
        public static final int activity_approve_multiple = 0x7f030001;
        public static final int activity_delivery = 0x7f030002;
        public static final int activity_delivery_actions = 0x7f030003;
        public static final int activity_door_token = 0x7f030004;
        public static final int activity_login = 0x7f030005;
        public static final int activity_main = 0x7f030006;
        public static final int activity_order = 0x7f030007;
        public static final int calendar = 0x7f030008;
        public static final int calendar_item = 0x7f030009;
        public static final int dialog_fragment_manual_disc_comment = 0x7f03000a;
        public static final int dialog_fragment_pricing_table = 0x7f03000b;
        public static final int drawer_left = 0x7f03000c;
        public static final int fragment_approval_path_and_steps = 0x7f03000d;
        public static final int fragment_delivery_detail = 0x7f03000e;
        public static final int fragment_order_detail = 0x7f03000f;
        public static final int include_delivery_comments = 0x7f030010;
        public static final int include_delivery_content = 0x7f030011;
        public static final int include_delivery_details = 0x7f030012;
        public static final int include_delivery_footer = 0x7f030013;
        public static final int include_delivery_header = 0x7f030014;
        public static final int include_delivery_totals = 0x7f030015;
        public static final int include_order_comments = 0x7f030016;
        public static final int include_order_content = 0x7f030017;
        public static final int include_order_details = 0x7f030018;
        public static final int include_order_footer = 0x7f030019;
        public static final int include_order_header = 0x7f03001a;
        public static final int include_order_totals = 0x7f03001b;
        public static final int include_ship_to_content = 0x7f03001c;
        public static final int include_ship_to_footer = 0x7f03001d;
        public static final int include_ship_to_header = 0x7f03001e;
        public static final int left_menu = 0x7f03001f;
        public static final int row_approval_path = 0x7f030020;
        public static final int row_delivery_detail = 0x7f030021;
        public static final int row_delivery_list = 0x7f030022;
        public static final int row_delivery_summary = 0x7f030023;
        public static final int row_order_detail = 0x7f030024;
        public static final int row_order_proposal = 0x7f030025;
        public static final int row_pricing = 0x7f030026;
        public static final int row_ship_to_summary_list = 0x7f030027;
        public static final int smartapptheme_tab_indicator_holo = 0x7f030028;
    }

    public static final class id {
        public static final int action_delivery_actions = 0x7f0c0090;
        public static final int action_delivery_booking = 0x7f0c008f;
        public static final int action_is_important = 0x7f0c0095;
        public static final int action_logout = 0x7f0c008e;
        public static final int action_refresh = 0x7f0c0092;
        public static final int action_review = 0x7f0c0094;
        public static final int action_search = 0x7f0c0091;
        public static final int action_settings = 0x7f0c0093;
        public static final int app_version_info = 0x7f0c002c;
        public static final int approval_paths_container = 0x7f0c0001;
        public static final int btnConfirm = 0x7f0c0018;
        public static final int btnRedelivery = 0x7f0c000a;
        public static final int btnReturn = 0x7f0c000b;
        public static final int business_guidelines_link = 0x7f0c002d;
        public static final int cancel = 0x7f0c0096;
        public static final int cbDelivery = 0x7f0c0062;
        public static final int client_content_description = 0x7f0c006d;
        public static final int comment_edit_text = 0x7f0c003a;
        public static final int comments = 0x7f0c0051;
        public static final int comments_content = 0x7f0c0056;
        public static final int comments_edittext = 0x7f0c0003;
        public static final int comments_header = 0x7f0c0055;
        public static final int commercial_division = 0x7f0c004e;
        public static final int container = 0x7f0c0021;
        public static final int content = 0x7f0c0036;
        public static final int content_frame = 0x7f0c0005;
        public static final int count = 0x7f0c0078;
        public static final int customer_order_date = 0x7f0c006c;
        public static final int customer_order_number = 0x7f0c006b;
        public static final int date = 0x7f0c0039;
        public static final int dateSelRL = 0x7f0c002e;
        public static final int deliveryActionsRoot = 0x7f0c0007;
        public static final int deliveryDetailFragment = 0x7f0c004c;
        public static final int delivery_details = 0x7f0c004f;
        public static final int detail_expandable = 0x7f0c0081;
        public static final int detail_header_content = 0x7f0c0080;
        public static final int details_container = 0x7f0c005e;
        public static final int details_title = 0x7f0c005d;
        public static final int discount_reason = 0x7f0c0082;
        public static final int discount_reason_spinner = 0x7f0c0083;
        public static final int display_color = 0x7f0c0077;
        public static final int distribution_channel = 0x7f0c0052;
        public static final int drawerLeft = 0x7f0c0006;
        public static final int drawer_layout = 0x7f0c0004;
        public static final int drawer_list = 0x7f0c0043;
        public static final int drawer_list2 = 0x7f0c0047;
        public static final int drawer_title = 0x7f0c0042;
        public static final int drawer_title2 = 0x7f0c0046;
        public static final int drawer_title3 = 0x7f0c0049;
        public static final int empty_list_message = 0x7f0c0044;
        public static final int etNewDeliveryDate = 0x7f0c000e;
        public static final int etNotes1 = 0x7f0c0011;
        public static final int etNotes2 = 0x7f0c0016;
        public static final int etReferralName = 0x7f0c000f;
        public static final int etReferralPhone = 0x7f0c0010;
        public static final int expTv = 0x7f0c001f;
        public static final int expand_button = 0x7f0c0088;
        public static final int expand_comments_toggle_button = 0x7f0c0054;
        public static final int expand_paths_toggle_button = 0x7f0c004a;
        public static final int expand_totals_toggle_button = 0x7f0c0066;
        public static final int expandable_content = 0x7f0c0085;
        public static final int footer = 0x7f0c0034;
        public static final int footer_background = 0x7f0c0020;
        public static final int footer_totals = 0x7f0c0060;
        public static final int footer_totals_labels = 0x7f0c005f;
        public static final int grIv = 0x7f0c001c;
        public static final int grTv = 0x7f0c001e;
        public static final int gridview = 0x7f0c0037;
        public static final int header = 0x7f0c0030;
        public static final int header_container = 0x7f0c007f;
        public static final int iconLayout = 0x7f0c001a;
        public static final int isimportant_button = 0x7f0c006e;
        public static final int lin = 0x7f0c007e;
        public static final int linearLayout = 0x7f0c0009;
        public static final int ll = 0x7f0c000c;
        public static final int login_button = 0x7f0c002a;
        public static final int login_footer = 0x7f0c002b;
        public static final int login_form = 0x7f0c0025;
        public static final int login_panel = 0x7f0c0024;
        public static final int manual_disc_comment = 0x7f0c0086;
        public static final int manual_disc_comment_edit_button = 0x7f0c0087;
        public static final int menuItemLine = 0x7f0c007a;
        public static final int menu_items_layout = 0x7f0c003e;
        public static final int menu_view_01 = 0x7f0c0041;
        public static final int menu_view_02 = 0x7f0c0045;
        public static final int menu_view_03 = 0x7f0c0048;
        public static final int next = 0x7f0c0033;
        public static final int orderDetailFragment = 0x7f0c0000;
        public static final int order_details = 0x7f0c0053;
        public static final int order_proposal_date = 0x7f0c0070;
        public static final int order_proposal_number = 0x7f0c006f;
        public static final int password_icon = 0x7f0c0027;
        public static final int password_text = 0x7f0c0028;
        public static final int previous = 0x7f0c0031;
        public static final int pricing_amnt = 0x7f0c008c;
        public static final int pricing_divider = 0x7f0c003c;
        public static final int pricing_header = 0x7f0c003b;
        public static final int pricing_list = 0x7f0c003d;
        public static final int pricing_rate = 0x7f0c008a;
        public static final int pricing_title = 0x7f0c0089;
        public static final int pricing_unit_amnt = 0x7f0c008b;
        public static final int reject_reasons_spinner = 0x7f0c0002;
        public static final int return_reasons_spinner = 0x7f0c0014;
        public static final int rlConfirm = 0x7f0c0017;
        public static final int rlDeliveryHeader = 0x7f0c0061;
        public static final int rlRedelivery = 0x7f0c000d;
        public static final int rlReturn = 0x7f0c0012;
        public static final int samsung_logo = 0x7f0c0023;
        public static final int selectedDate = 0x7f0c002f;
        public static final int shipToName = 0x7f0c0064;
        public static final int show_pricing_table_button = 0x7f0c0084;
        public static final int smIv = 0x7f0c001b;
        public static final int smTv = 0x7f0c001d;
        public static final int smart_logo = 0x7f0c0022;
        public static final int space = 0x7f0c0035;
        public static final int statusName = 0x7f0c005a;
        public static final int steps = 0x7f0c004b;
        public static final int subtitle = 0x7f0c0079;
        public static final int tbBookedDelivery = 0x7f0c0063;
        public static final int textView = 0x7f0c0008;
        public static final int textView2 = 0x7f0c0013;
        public static final int textView42 = 0x7f0c0015;
        public static final int title = 0x7f0c0032;
        public static final int titleLb = 0x7f0c0019;
        public static final int title_container = 0x7f0c004d;
        public static final int total_qty = 0x7f0c005c;
        public static final int totals = 0x7f0c0050;
        public static final int totals_container = 0x7f0c0068;
        public static final int totals_content = 0x7f0c006a;
        public static final int totals_content_labels = 0x7f0c0069;
        public static final int totals_header = 0x7f0c0067;
        public static final int tplStatus = 0x7f0c005b;
        public static final int tvCustOrderNo = 0x7f0c0058;
        public static final int tvCustomer = 0x7f0c0057;
        public static final int tvCustomerCode = 0x7f0c0071;
        public static final int tvCustomerName = 0x7f0c0076;
        public static final int tvDeliveryCreationDate = 0x7f0c0059;
        public static final int tvDeliveryNo = 0x7f0c0065;
        public static final int tvDeliveryShipToCityAndZipCode = 0x7f0c0074;
        public static final int tvDeliveryShipToName = 0x7f0c0075;
        public static final int tvDeliveryShipToProvince = 0x7f0c008d;
        public static final int tvDeliveryShipToStreet = 0x7f0c0073;
        public static final int tvItem = 0x7f0c007b;
        public static final int tvMaterial = 0x7f0c007c;
        public static final int tvQty = 0x7f0c007d;
        public static final int tvShipToCode = 0x7f0c0072;
        public static final int user_data = 0x7f0c003f;
        public static final int user_icon = 0x7f0c0026;
        public static final int user_text = 0x7f0c0029;
        public static final int user_title = 0x7f0c0040;
        public static final int weekNum = 0x7f0c0038;
    }

    public static final class drawable {
        public static final int arrow_left = 0x7f020000;
        public static final int arrow_right = 0x7f020001;
        public static final int background = 0x7f020002;
        public static final int bg_card = 0x7f020003;
        public static final int bg_card_active = 0x7f020004;
        public static final int bg_footer_smartapp = 0x7f020005;
        public static final int calendar_cel_disable = 0x7f020006;
        public static final int calendar_cel_selectl = 0x7f020007;
        public static final int calendar_cell = 0x7f020008;
        public static final int calendar_header = 0x7f020009;
        public static final int calendar_top = 0x7f02000a;
        public static final int calendar_top_en = 0x7f02000b;
        public static final int calendar_top_it = 0x7f02000c;
        public static final int drawer_shadow = 0x7f02000d;
        public static final int ic_accept = 0x7f02000e;
        public static final int ic_action_approve = 0x7f02000f;
        public static final int ic_action_approve_multi = 0x7f020010;
        public static final int ic_action_is_important = 0x7f020011;
        public static final int ic_action_is_not_important = 0x7f020012;
        public static final int ic_action_refresh = 0x7f020013;
        public static final int ic_action_search = 0x7f020014;
        public static final int ic_cancel = 0x7f020015;
        public static final int ic_content_edit = 0x7f020016;
        public static final int ic_done_all_black_48dp = 0x7f020017;
        public static final int ic_event = 0x7f020018;
        public static final int ic_event_available = 0x7f020019;
        public static final int ic_key = 0x7f02001a;
        public static final int ic_key_black = 0x7f02001b;
        public static final int ic_key_gray = 0x7f02001c;
        public static final int ic_key_green = 0x7f02001d;
        public static final int ic_key_red = 0x7f02001e;
        public static final int ic_launcher = 0x7f02001f;
        public static final int ic_navigation_collapse = 0x7f020020;
        public static final int ic_navigation_drawer = 0x7f020021;
        public static final int ic_navigation_expand = 0x7f020022;
        public static final int ic_pricing_table = 0x7f020023;
        public static final int ic_user = 0x7f020024;
        public static final int ic_user_inverse = 0x7f020025;
        public static final int ic_watch_black = 0x7f020026;
        public static final int ic_watch_gray = 0x7f020027;
        public static final int ic_watch_green = 0x7f020028;
        public static final int ic_watch_red = 0x7f020029;
        public static final int light_background = 0x7f02002a;
        public static final int light_calendar_cel_selectl = 0x7f02002b;
        public static final int light_calendar_cell = 0x7f02002c;
        public static final int light_calendar_cell_disable = 0x7f02002d;
        public static final int light_calendar_top = 0x7f02002e;
        public static final int list_item_background = 0x7f02002f;
        public static final int list_item_disable_background = 0x7f020030;
        public static final int list_item_disable_light_background = 0x7f020031;
        public static final int list_item_light_background = 0x7f020032;
        public static final int list_item_other_month_background = 0x7f020033;
        public static final int login_logo_samsung = 0x7f020034;
        public static final int login_logo_smart = 0x7f020035;
        public static final int othermonth_calendar_cell = 0x7f020036;
        public static final int row_order_proposal_bkgd = 0x7f020037;
        public static final int row_order_proposal_selector = 0x7f020038;
        public static final int smartappredtheme_btn_default_disabled_focused_holo_light = 0x7f020039;
        public static final int smartappredtheme_btn_default_disabled_holo_light = 0x7f02003a;
        public static final int smartappredtheme_btn_default_focused_holo_light = 0x7f02003b;
        public static final int smartappredtheme_btn_default_holo_light = 0x7f02003c;
        public static final int smartappredtheme_btn_default_normal_holo_light = 0x7f02003d;
        public static final int smartappredtheme_btn_default_pressed_holo_light = 0x7f02003e;
        public static final int smartapptheme_activated_background_holo_light = 0x7f02003f;
        public static final int smartapptheme_btn_check_holo_light = 0x7f020040;
        public static final int smartapptheme_btn_check_off_disabled_focused_holo_light = 0x7f020041;
        public static final int smartapptheme_btn_check_off_disabled_holo_light = 0x7f020042;
        public static final int smartapptheme_btn_check_off_focused_holo_light = 0x7f020043;
        public static final int smartapptheme_btn_check_off_holo_light = 0x7f020044;
        public static final int smartapptheme_btn_check_off_pressed_holo_light = 0x7f020045;
        public static final int smartapptheme_btn_check_on_disabled_focused_holo_light = 0x7f020046;
        public static final int smartapptheme_btn_check_on_disabled_holo_light = 0x7f020047;
        public static final int smartapptheme_btn_check_on_focused_holo_light = 0x7f020048;
        public static final int smartapptheme_btn_check_on_holo_light = 0x7f020049;
        public static final int smartapptheme_btn_check_on_pressed_holo_light = 0x7f02004a;
        public static final int smartapptheme_btn_default_disabled_focused_holo_light = 0x7f02004b;
        public static final int smartapptheme_btn_default_disabled_holo_light = 0x7f02004c;
        public static final int smartapptheme_btn_default_focused_holo_light = 0x7f02004d;
        public static final int smartapptheme_btn_default_holo_light = 0x7f02004e;
        public static final int smartapptheme_btn_default_normal_holo_light = 0x7f02004f;
        public static final int smartapptheme_btn_default_pressed_holo_light = 0x7f020050;
        public static final int smartapptheme_btn_radio_holo_light = 0x7f020051;
        public static final int smartapptheme_btn_radio_off_disabled_focused_holo_light = 0x7f020052;
        public static final int smartapptheme_btn_radio_off_disabled_holo_light = 0x7f020053;
        public static final int smartapptheme_btn_radio_off_focused_holo_light = 0x7f020054;
        public static final int smartapptheme_btn_radio_off_holo_light = 0x7f020055;
        public static final int smartapptheme_btn_radio_off_pressed_holo_light = 0x7f020056;
        public static final int smartapptheme_btn_radio_on_disabled_focused_holo_light = 0x7f020057;
        public static final int smartapptheme_btn_radio_on_disabled_holo_light = 0x7f020058;
        public static final int smartapptheme_btn_radio_on_focused_holo_light = 0x7f020059;
        public static final int smartapptheme_btn_radio_on_holo_light = 0x7f02005a;
        public static final int smartapptheme_btn_radio_on_pressed_holo_light = 0x7f02005b;
        public static final int smartapptheme_btn_rating_star_off_focused_holo_light = 0x7f02005c;
        public static final int smartapptheme_btn_rating_star_off_normal_holo_light = 0x7f02005d;
        public static final int smartapptheme_btn_rating_star_off_pressed_holo_light = 0x7f02005e;
        public static final int smartapptheme_btn_rating_star_on_focused_holo_light = 0x7f02005f;
        public static final int smartapptheme_btn_rating_star_on_normal_holo_light = 0x7f020060;
        public static final int smartapptheme_btn_rating_star_on_pressed_holo_light = 0x7f020061;
        public static final int smartapptheme_btn_toggle_expand_holo_light = 0x7f020062;
        public static final int smartapptheme_btn_toggle_holo_light = 0x7f020063;
        public static final int smartapptheme_btn_toggle_is_important_holo_light = 0x7f020064;
        public static final int smartapptheme_btn_toggle_off_disabled_focused_holo_light = 0x7f020065;
        public static final int smartapptheme_btn_toggle_off_disabled_holo_light = 0x7f020066;
        public static final int smartapptheme_btn_toggle_off_focused_holo_light = 0x7f020067;
        public static final int smartapptheme_btn_toggle_off_normal_holo_light = 0x7f020068;
        public static final int smartapptheme_btn_toggle_off_pressed_holo_light = 0x7f020069;
        public static final int smartapptheme_btn_toggle_on_disabled_focused_holo_light = 0x7f02006a;
        public static final int smartapptheme_btn_toggle_on_disabled_holo_light = 0x7f02006b;
        public static final int smartapptheme_btn_toggle_on_focused_holo_light = 0x7f02006c;
        public static final int smartapptheme_btn_toggle_on_normal_holo_light = 0x7f02006d;
        public static final int smartapptheme_btn_toggle_on_pressed_holo_light = 0x7f02006e;
        public static final int smartapptheme_edit_text_holo_light = 0x7f02006f;
        public static final int smartapptheme_fastscroll_thumb_default_holo = 0x7f020070;
        public static final int smartapptheme_fastscroll_thumb_holo = 0x7f020071;
        public static final int smartapptheme_fastscroll_thumb_pressed_holo = 0x7f020072;
        public static final int smartapptheme_item_background_holo_light = 0x7f020073;
        public static final int smartapptheme_list_activated_holo = 0x7f020074;
        public static final int smartapptheme_list_focused_holo = 0x7f020075;
        public static final int smartapptheme_list_longpressed_holo = 0x7f020076;
        public static final int smartapptheme_list_pressed_holo_light = 0x7f020077;
        public static final int smartapptheme_list_selector_background_transition_holo_light = 0x7f020078;
        public static final int smartapptheme_list_selector_disabled_holo_light = 0x7f020079;
        public static final int smartapptheme_list_selector_holo_light = 0x7f02007a;
        public static final int smartapptheme_progress_bg_holo_light = 0x7f02007b;
        public static final int smartapptheme_progress_horizontal_holo_light = 0x7f02007c;
        public static final int smartapptheme_progress_indeterminate_horizontal_holo_light = 0x7f02007d;
        public static final int smartapptheme_progress_primary_holo_light = 0x7f02007e;
        public static final int smartapptheme_progress_secondary_holo_light = 0x7f02007f;
        public static final int smartapptheme_progressbar_indeterminate_holo1 = 0x7f020080;
        public static final int smartapptheme_progressbar_indeterminate_holo2 = 0x7f020081;
        public static final int smartapptheme_progressbar_indeterminate_holo3 = 0x7f020082;
        public static final int smartapptheme_progressbar_indeterminate_holo4 = 0x7f020083;
        public static final int smartapptheme_progressbar_indeterminate_holo5 = 0x7f020084;
        public static final int smartapptheme_progressbar_indeterminate_holo6 = 0x7f020085;
        public static final int smartapptheme_progressbar_indeterminate_holo7 = 0x7f020086;
        public static final int smartapptheme_progressbar_indeterminate_holo8 = 0x7f020087;
        public static final int smartapptheme_rate_star_big_half_holo_light = 0x7f020088;
        public static final int smartapptheme_rate_star_big_off_holo_light = 0x7f020089;
        public static final int smartapptheme_rate_star_big_on_holo_light = 0x7f02008a;
        public static final int smartapptheme_rate_star_small_half_holo_light = 0x7f02008b;
        public static final int smartapptheme_rate_star_small_off_holo_light = 0x7f02008c;
        public static final int smartapptheme_rate_star_small_on_holo_light = 0x7f02008d;
        public static final int smartapptheme_ratingbar_full_empty_holo_light = 0x7f02008e;
        public static final int smartapptheme_ratingbar_full_filled_holo_light = 0x7f02008f;
        public static final int smartapptheme_ratingbar_full_holo_light = 0x7f020090;
        public static final int smartapptheme_ratingbar_holo_light = 0x7f020091;
        public static final int smartapptheme_ratingbar_small_holo_light = 0x7f020092;
        public static final int smartapptheme_scrubber_control_disabled_holo = 0x7f020093;
        public static final int smartapptheme_scrubber_control_focused_holo = 0x7f020094;
        public static final int smartapptheme_scrubber_control_normal_holo = 0x7f020095;
        public static final int smartapptheme_scrubber_control_pressed_holo = 0x7f020096;
        public static final int smartapptheme_scrubber_control_selector_holo_light = 0x7f020097;
        public static final int smartapptheme_scrubber_primary_holo = 0x7f020098;
        public static final int smartapptheme_scrubber_progress_horizontal_holo_light = 0x7f020099;
        public static final int smartapptheme_scrubber_secondary_holo = 0x7f02009a;
        public static final int smartapptheme_scrubber_track_holo_light = 0x7f02009b;
        public static final int smartapptheme_spinner_background_holo_light = 0x7f02009c;
        public static final int smartapptheme_spinner_default_holo_light = 0x7f02009d;
        public static final int smartapptheme_spinner_disabled_holo_light = 0x7f02009e;
        public static final int smartapptheme_spinner_focused_holo_light = 0x7f02009f;
        public static final int smartapptheme_spinner_pressed_holo_light = 0x7f0200a0;
        public static final int smartapptheme_switch_bg_disabled_holo_light = 0x7f0200a1;
        public static final int smartapptheme_switch_bg_focused_holo_light = 0x7f0200a2;
        public static final int smartapptheme_switch_bg_holo_light = 0x7f0200a3;
        public static final int smartapptheme_switch_inner_holo_light = 0x7f0200a4;
        public static final int smartapptheme_switch_thumb_activated_holo_light = 0x7f0200a5;
        public static final int smartapptheme_switch_thumb_disabled_holo_light = 0x7f0200a6;
        public static final int smartapptheme_switch_thumb_holo_light = 0x7f0200a7;
        public static final int smartapptheme_switch_thumb_pressed_holo_light = 0x7f0200a8;
        public static final int smartapptheme_switch_track_holo_light = 0x7f0200a9;
        public static final int smartapptheme_tab_indicator_holo = 0x7f0200aa;
        public static final int smartapptheme_tab_selected_focused_holo = 0x7f0200ab;
        public static final int smartapptheme_tab_selected_holo = 0x7f0200ac;
        public static final int smartapptheme_tab_selected_pressed_holo = 0x7f0200ad;
        public static final int smartapptheme_tab_unselected_focused_holo = 0x7f0200ae;
        public static final int smartapptheme_tab_unselected_holo = 0x7f0200af;
        public static final int smartapptheme_tab_unselected_pressed_holo = 0x7f0200b0;
        public static final int smartapptheme_textfield_activated_holo_light = 0x7f0200b1;
        public static final int smartapptheme_textfield_default_holo_light = 0x7f0200b2;
        public static final int smartapptheme_textfield_disabled_focused_holo_light = 0x7f0200b3;
        public static final int smartapptheme_textfield_disabled_holo_light = 0x7f0200b4;
        public static final int smartapptheme_textfield_focused_holo_light = 0x7f0200b5;
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_login_horizontal_margin = 0x7f060001;
        public static final int activity_login_vertical_margin = 0x7f060002;
        public static final int activity_vertical_margin = 0x7f060003;
        public static final int card_horizontal_padding = 0x7f060004;
        public static final int card_vertical_padding = 0x7f060005;
        public static final int ck_height = 0x7f060006;
        public static final int ck_width = 0x7f060007;
        public static final int line_height = 0x7f060008;
        public static final int tab_host_default_height = 0x7f060009;
    }

    public static final class color {

        public static final int calendar_activity_default = 0x7f080000;
        public static final int calendar_activity_disabled_button = 0x7f080001;
        public static final int divider_line = 0x7f080002;
        public static final int divider_line_inverse = 0x7f080003;
        public static final int divider_line_medium = 0x7f080004;
        public static final int drawer_background = 0x7f080005;
        public static final int drawer_item_background = 0x7f080006;
        public static final int drawer_selected_item_background = 0x7f080007;
        public static final int expandable_background = 0x7f080008;
        public static final int footer_background = 0x7f080009;
        public static final int header_background = 0x7f08000a;
        public static final int header_text = 0x7f08000b;
        public static final int hint_text = 0x7f08000c;
        public static final int main_background = 0x7f08000d;
        public static final int small_text_light = 0x7f08000e;
        public static final int small_text_medium = 0x7f08000f;
    }

    public static final class attr {

        public static final int divider = 0x7f010000;
        public static final int tabStripEnabled = 0x7f010001;
        public static final int tabStripLeft = 0x7f010002;
        public static final int tabStripRight = 0x7f010003;
        public static final int tabLayout = 0x7f010004;
    }

    public static final class animator {
        public static final int alpha_in = 0x7f040000;
        public static final int alpha_out = 0x7f040001;
    }
}
