// Stand-in for the marketing SDK's (Zenvoto, not served) core.Mockable marker annotation.
package com.zenvoto.core

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Mockable
