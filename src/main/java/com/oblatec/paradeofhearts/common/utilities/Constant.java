/*
 * Holds app-wide constants that other classes read straight from the class: preference file and
 * key names, a broadcast action, package names for other apps, external links, camera and
 * thumbnail sizes, and a set of date and time formatters. TIME_ZONE and the formatters are static
 * but not final, so any caller can reassign them at run time and every other reader sees the
 * change.
 */
package com.oblatec.paradeofhearts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constant {

    /**
     * Only stored as text here; none of the formatters below is given this zone, so each one uses
     * the device's default zone unless a caller sets one.
     */
    public static String TIME_ZONE = "America/Chicago";

    public final static String CAMERA_CAPTURE_TEMP_IMAGE_NAME = "temp.jpg";

    public final static String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";
    public final static String TWITTER_PACKAGE_NAME = "com.twitter.android";
    public final static String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    public static final String CAMERA_WIDTH_KEY = "camera_width";

    public static final String CAMERA_HEIGHT_KEY = "camera_height";

    public static final String CAMERA_PREVIEW_HEIGHT_KEY = "camera_preview_height";

    public static final String SHARED_PREFERENCES_KEY_STORAGE_FOLDER = "com.oblatec.poh.StorageFolderName";

    public final static int CAMERA_ORIENTATION = 90;
    public final static int FRONT_CAMERA_ROTATION = 270;
    public final static int BACK_CAMERA_ROTATION = 90;
    public final static String HEART_SETTINGS = "HEART_SETTINGS_PRD";

    public final static int THUMBNAIL_IMAGE_HEIGHT = 100;
    public final static int THUMBNAIL_IMAGE_WIDTH  = 100;

    /**
     * Built without a Locale, so it follows the device's default locale at class load. The pattern
     * gives a four-digit year, a two-digit month and day, and a 24-hour time with seconds,
     * separated as written.
     */
    public static SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The remaining formatters fix Locale.ENGLISH, so month and weekday names and the AM/PM marker
     * stay in English on any device. In these patterns "MMMM" is the full month name, "MMM" the
     * short one, "d" the day without padding and "h" a 12-hour hour.
     */
    public static SimpleDateFormat longDateFormat = new SimpleDateFormat("EEE MMMM d", Locale.ENGLISH);
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
    public static SimpleDateFormat dateInboxFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
    /**
     * SimpleDateFormat keeps internal state and is not synchronized, so these shared instances
     * must not be used by several threads at once without outside locking.
     */
    public static SimpleDateFormat timeFormat12Hours = new SimpleDateFormat("h:mm a",Locale.ENGLISH);
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM",Locale.ENGLISH);
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("d",Locale.ENGLISH);
    public static SimpleDateFormat timeFormat12HoursOnlyDigits = new SimpleDateFormat("h:mm",Locale.ENGLISH);
    public static SimpleDateFormat timeFormat12HoursOnlyPeriod = new SimpleDateFormat("a",Locale.ENGLISH);

    public final static String SHARED_PREFERENCES = "com.oblatec.poh.sharedPreferencesCreativeCamera";

    public final static String INBOX_REFRESH_BROADCAST = "com.oblatec.poh.inboxrefresh";

    public final static String LINK_CREATE = "https://google.com";
    public final static String LINK_WEBSITE = "https://charity-art.example/";
    public final static String LINK_TWITTER = "https://twitter.com/ExampleCharity";
    public final static String LINK_FACEBOOK = "https://www.facebook.com/ExampleCharity";
    public final static String LINK_INSTA = "https://www.instagram.com/examplecharity/";
    public final static String LINK_MERCH = "https://charity-art.example/shop/";
    public final static String LINK_DONATE = "https://charity-art.example/donate/";
    public final static String LINK_HOME_VIDEO = "https://files.media-host.example/app/home_video.mp4";
    public final static String LINK_BENEFICIARIES = "https://charity-art.example/beneficiaries/";

    public final static String LINK_BCBS = "https://www.bluekc.com/";
    public final static String LINK_NBKC = "https://www.nbkc.com/";
    public final static String LINK_JEDUNN = "https://www.jedunn.com/";

    public final static String FILTER_REGION = "FILTER_REGION";

    public final static String MAP_PIN_ID = "MAP_PIN_ID";
    public final static String MAP_PIN_TITLE = "MAP_PIN_TITLE";
    public final static String SHOW_ONBOARDING = "SHOW_ONBOARDING";
    public final static String SHAREDPREF_NEWS_COUNT = "NEWS_COUNT";
    public final static String SORT_HEARTS = "SORT_HEARTS";

    public final static String API_SUFFIX = "_PRODA";

}
