// Stand-in for AgentWeb (not served here): lets the app stop an action that needs permissions.
package com.just.agentweb;

public interface PermissionInterceptor {
    /** @return true to stop the action (e.g. "download") for url */
    boolean intercept(String url, String[] permissions, String action);
}
