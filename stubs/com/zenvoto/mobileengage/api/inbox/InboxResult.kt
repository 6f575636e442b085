// Stand-in for the marketing SDK's (Zenvoto, not served) answer to an inbox fetch.
package com.zenvoto.mobileengage.api.inbox

class InboxResult(val messages: List<Message>)
