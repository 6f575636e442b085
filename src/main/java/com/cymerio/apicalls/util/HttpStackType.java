/*
 * String keys naming the selectable HTTP stacks; the interface holds only these constants.
 */
package com.cymerio.apicalls.util;

public interface HttpStackType {
    String HTTP_CLIENT_STACK = "http_client_stack";
    String HURL_STACK = "hurl_stack";
    String OK_HTTP_STACK = "ok_http_stack";
    String OK_HTTP_STACK_HTTP1_1 = "ok_http_stack_v1_1"; // Force http1.1.

}
