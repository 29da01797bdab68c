package com.bravonia.phantomx.util;

import java.util.Map;

/**
 * Fills the <code>${key}</code> variables of a locale message.
 */
public final class MessageFormatter {

    /**
     * @param message original message value
     * @param params the value of each variable, by its key
     * @return the message with each <code>${key}</code> replaced by its value
     */
    public static String format(String message, Map<String, String> params) {
        // A value replaces every occurrence of its ${key}. Keys absent from params stay in the
        // message as written.
        for (Map.Entry<String, String> param : params.entrySet()) {
            message = message.replace("${" + param.getKey() + "}", param.getValue());
        }
        return message;
    }
}
