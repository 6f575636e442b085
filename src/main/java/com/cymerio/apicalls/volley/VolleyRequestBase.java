/*
 * Declares an abstract class with no fields, methods or behavior.
 */
package com.cymerio.apicalls.volley;

public abstract class VolleyRequestBase {
}
