/*
 * Process-wide settings: mutable static IDs and versions that IotaLiteConfigurations.config
 * overwrites, SharedPreferences keys for stored settings and cached responses, and the JSON field
 * names DataMapper reads.
 */
package com.fenvazo.iotalite.configurations;

public class AppConfigurations {
    /**
     * These hold whatever config last passed; until then APP_VERSION and DATA_VERSION are "1".
     */
    public static String APP_ID = "", LIVE_PREVIEW = "";
    public static String APP_VERSION = "1", DATA_VERSION = "1";

    // SharedPreferences keys
    public static final String KEY_LP = "Iotalite_LP_12asdf3248734";
    public static final String KEY_APP_ID = "Iotalite_App_id_12asdf3248734";
    public static final String KEY_APP_VERSION = "Iotalite_App_version_12asdf3248734";
    public static final String KEY_DATA_VERSION = "Iotalite_Data_version_12asdf3248734";
    /**
     * NetworkManager.REQ_TYPE caches the raw version and data responses under these two keys.
     */
    public static final String KEY_CHECK_VERSION = "Iotalite_Check_version_12asdf3248734";
    public static final String KEY_APP_DATA = "Iotalite_Get_app_data_12asdf3248734";

    /**
     * These are field names in the data response, not preference keys: Entities is an array whose
     * items carry entity and Columns.
     */
    public static final String KEY_PARSER_ENTITY = "entity";
    public static final String KEY_PARSER_COLUMNS = "Columns";
    public static final String KEY_PARSER_ENTITIES = "Entities";
}
