// Stand-in for AgentWeb (not served here): the WebViewClient apps give to AgentWeb's builder.
package com.just.agentweb;

public class WebViewClient extends MiddlewareWebClientBase {
}
