/*
 * Reads app identity from the package manager: named meta-data strings from the manifest, and the
 * app's display label.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

object DataUtil {

    /** A string from the application's meta-data in the manifest. */
    fun getMetaData(context: Context, name: String): String? = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(name)

    /**
     * Null when the manifest has no CHANNEL meta-data.
     */
    fun getChannelName(context: Context) = getMetaData(context, "CHANNEL")

    fun getAppName(context: Context) = context.applicationInfo.loadLabel(context.packageManager).toString()
}
