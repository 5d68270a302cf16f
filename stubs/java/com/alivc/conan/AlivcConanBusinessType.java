/*
 * Stand-in for the log-service SDK's business line of a reporter (not served by any registry here).
 */
package com.alivc.conan;

public enum AlivcConanBusinessType {
    AlivcConanBusinessSvideo
}
