package com.bradara.sdk.parser;

/**
 * Parses the operations-config replies (menu, register page, accounts of a phone).
 */
public class ConfigParser extends JsonParser {
}
