package app.http;

/**
 * Each level logs everything the previous level logs, plus more.
 */
public enum LogLevel {
    NONE,    // 不输出
    BASIC,   // 只输出 URL 和耗时
    HEADERS, // 输出 URL、耗时和请求/响应头
    BODY;    // 输出完整请求和响应
}
