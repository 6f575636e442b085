/*
 * Declares an empty final class with no members or behaviour.
 */
package com.cymerio.core;

public final class CoreResources {
}
