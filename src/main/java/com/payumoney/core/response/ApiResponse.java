package com.payumoney.core.response;

/**
 * Raw answer to a request path.
 */
public class ApiResponse {
}
