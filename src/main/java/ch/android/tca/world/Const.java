/*
 * Holds fixed values shared across the app: the log tag, resource type names, a request code,
 * preference keys and a view height.
 */
package ch.android.tca.world;

public class Const {

	public static final String PACKAGE = "ch.android.tca.world";

	public static final String DATA_TYPE_DRAWABLE = "drawable";

	public static final String DATA_TYPE_STRING = "string";

	public static final String DATA_TYPE_RAW = "raw";

	public static final int REQUEST_IAP = 5000;

	public static final String DB = "DB";

	public static final String SOUND = "SOUND";

	public static final int NOT_INITIALIZED = -1;

	public static final String MAP_MOVE = "MAP_MOVE";

	public static final String MULTI_TOUCH = "Multi-Touch";

	public static final String LOG_TAG = "TCA";

	public static final int INNER_VIEW_HEIGHT = 180;

}
