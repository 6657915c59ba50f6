/*
 * The ACTIVITY_CHANNEL meta-data string from the manifest, or null when it is absent.
 */
package unnamed

import com.blankj.utilcode.util.Utils

object ActivityChannelUtil {

    fun getActivityName() = DataUtil.getMetaData(Utils.getApp(), "ACTIVITY_CHANNEL")
}
