// Stand-in for the ad SDK's service registry: it hands out a stand-in scene ad service.
package com.xm.ark.base.services

interface IModuleSceneAdService {
    fun getSDKVersionName(): String
}

object ModuleService {

    fun getService(service: Class<*>): Any = object : IModuleSceneAdService {
        override fun getSDKVersionName() = "stand-in 1.0"
    }
}
