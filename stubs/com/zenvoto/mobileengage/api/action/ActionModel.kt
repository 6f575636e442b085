// Stand-in for the marketing SDK's (Zenvoto, not served) message action models
// (mobileengage.api.action): the buttons an inbox message offers.
package com.zenvoto.mobileengage.api.action

import java.net.URL

sealed class ActionModel(val id: String, val title: String)

class OpenExternalUrlActionModel(id: String, title: String, val url: URL) : ActionModel(id, title)

class AppEventActionModel(id: String, title: String, val name: String, val payload: Map<String, Any>?) :
    ActionModel(id, title)

class CustomEventActionModel(id: String, title: String, val name: String, val payload: Map<String, Any>?) :
    ActionModel(id, title)
