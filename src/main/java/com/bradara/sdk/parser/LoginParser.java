package com.bradara.sdk.parser;

/**
 * Parses the login and registration replies.
 */
public class LoginParser extends JsonParser {
}
